/*
 * One toll entry with place name, transaction type, transaction time text and fee. It is
 * Serializable, so lists of entries can be passed whole between components.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;

public class ExpandTollInfo implements Serializable {
    /**
     * The fixed id keeps serialized forms readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 5863222535445060721L;

    private String placeName;
    private String transType;
    private String transTime;
    /**
     * A long, wider than the int amounts in the other records, so large fees do not overflow while
     * stored here.
     */
    private long fee;

    public long getFee() {
        return fee;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getTransType() {
        return transType;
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

    @Override
    public String toString() {
        return "ExpandTollInfo{" +
                "placeName='" + placeName + '\'' +
                ", transType='" + transType + '\'' +
                ", transTime='" + transTime + '\'' +
                ", fee=" + fee +
                '}';
    }
}
