/*
 * Records one highway road segment with a fee, a road name and a transaction time, all stored as
 * strings. It is Serializable, so a HighwayTollInfo that holds a list of these can be serialized.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;

/**
 * description:高速具体路段花费
 */
public class RoadDetailed  implements Serializable {

    /**
     * This value pins the serialized form. Changing it breaks deserialization of data serialized
     * earlier.
     */
    private static final long serialVersionUID = 883431868055488801L;

    /**
     * The fee is a string, so summing segments, for example to compare them with the long totalFee
     * in HighwayTollInfo, first needs parsing.
     */
    private String fee;
    private String roadName;
    private String transTime;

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
        return "RoadDetailed{" +
                "fee='" + fee + '\'' +
                ", roadName='" + roadName + '\'' +
                ", transTime='" + transTime + '\'' +
                '}';
    }
}
