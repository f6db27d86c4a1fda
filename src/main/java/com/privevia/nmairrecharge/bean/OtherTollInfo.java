/*
 * Records one transaction in the other category: a type string, a time string and a long fee. It
 * is Serializable, so it can be serialized inside the other list of MonthBillInfo.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;

/**
 * description:其他交易类型，加油实体卡
 */
public class OtherTollInfo implements Serializable {

    /**
     * This value pins the serialized form. Changing it breaks deserialization of data serialized
     * earlier.
     */
    private static final long serialVersionUID = 7738153448435745910L;

    private String transType; //消费类型
    private String transTime; //消费时间
    /**
     * The fee is a long here, unlike the string fee in RoadDetailed, so it can be summed directly.
     */
    private long fee;               //消费金额

    public long getFee() {
        return fee;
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

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    @Override
    public String toString() {
        return "OtherTollInfo{" +
                "transType='" + transType + '\'' +
                ", transTime='" + transTime + '\'' +
                ", fee=" + fee +
                '}';
    }
}
