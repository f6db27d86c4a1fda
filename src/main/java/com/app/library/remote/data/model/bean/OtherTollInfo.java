/*
 * Holds a transaction type, time and fee, and is Serializable with a fixed serialVersionUID so
 * serialized instances stay readable.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class OtherTollInfo  implements Serializable{
    private static final long serialVersionUID = 7738153448435745910L;
    private String transType;
    private String transTime;
    /**
     * fee is a primitive long, so it reads 0 when never set and cannot be null; transTime is kept
     * as an unparsed string.
     */
    private long   fee;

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
        final StringBuilder sb = new StringBuilder("OtherTollInfo{");
        sb.append("transType='").append(transType).append('\'');
        sb.append(", transTime='").append(transTime).append('\'');
        sb.append(", fee=").append(fee);
        sb.append('}');
        return sb.toString();
    }
}
