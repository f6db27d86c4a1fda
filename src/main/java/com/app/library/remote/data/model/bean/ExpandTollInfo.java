/*
 * Serializable record of a single toll charge, with a place name, transaction type, time and long
 * fee, plus a debug toString.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class ExpandTollInfo implements Serializable {
    /**
     * This is a fixed stream identifier. Changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 5863222535445060721L;
    private long fee;
    private String placeName;
    private String transTime;
    private String transType;

    public long getFee() {
        return this.fee;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public String getTransTime() {
        return this.transTime;
    }

    public String getTransType() {
        return this.transType;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Example: placeName "A" and fee 500, with the other fields null, print
     * "ExpandTollInfo{placeName='A', transType='null', transTime='null', fee=500}".
     */
    @Override
    public String toString() {
        return "ExpandTollInfo{placeName='" + this.placeName + '\'' + ", transType='" + this.transType + '\'' + ", transTime='" + this.transTime + '\'' + ", fee=" + this.fee + '}';
    }
}
