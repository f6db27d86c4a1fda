/*
 * Wraps a single list of Npoint values and prints it for debugging.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class Conditions {
    private List<Npoint> npointList;

    public List<Npoint>getNpointList(){
        return npointList;
    }

    public void setNpointList(List<Npoint>npointList){
        this.npointList=npointList;
    }

    /**
     * Builds "Conditions{npointList=...}" from the list's own toString. A null list prints as
     * "null", and an empty standard list prints as "[]".
     */
    @Override
    public String toString(){
        return new StringBuilder()
                .append("Conditions{")
                .append("npointList=").append(npointList)
                .append('}')
                .toString();
    }
}
