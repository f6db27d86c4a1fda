/*
 * Describes one road segment by name, transit time and fee, all kept as Strings, and renders them
 * through toString.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

/**
 * 高速路网的详细
 */
public class RoadDetailed implements Serializable {
    /**
     * Fixed serialization id; keep it unchanged so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 883431868055488801L;

    private String roadName;
    private String transTime;
    private String fee;

    public String getFee() {
        return fee;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    @Override
    public String toString() {
        // For fee "5", no roadName and transTime "t" this builds RoadDetailed{fee='5',
        // roadName='null', transTime='t'}: a null field prints as the text null inside its quotes.
        StringBuilder sb = new StringBuilder("RoadDetailed{fee='");
        sb.append(fee).append('\'').append(", roadName='");
        sb.append(roadName).append('\'').append(", transTime='");
        return sb.append(transTime).append('\'').append('}').toString();
    }
}
