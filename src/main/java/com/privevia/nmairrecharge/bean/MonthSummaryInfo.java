/*
 * Summarises one month's transactions with an id string, a month total fee and count, and a fee
 * and count for each of the highway, extended and other categories. All the amounts and counts are
 * longs and are stored exactly as set. The class is Serializable and has only flat fields, so it
 * serializes without needing any other types to support it.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;

/**
 * description:月度交易简介
 */

public class MonthSummaryInfo implements Serializable {
    /**
     * This value pins the serialized form. Changing it makes previously serialized summaries fail
     * to deserialize.
     */
    private static final long serialVersionUID = 865194419694357034L;

    /**
     * The month id is kept as an opaque string, and this class applies no format check to it.
     */
    private String monthID;
    /**
     * This total is not derived from the category fields. For example, with highFee 100, expandFee
     * 20 and otherFee 5, this field still holds whatever was passed to setMonthTotalFee, not 125.
     */
    private long monthTotalFee;
    /**
     * The same holds for the count: it is kept apart from highCount + expandCount + otherCount.
     */
    private long monthTotalCount;
    private long highFee;
    private long highCount;
    private long expandFee;
    private long expandCount;
    private long otherFee;
    private long otherCount;

    public long getExpandCount() {
        return expandCount;
    }

    public long getExpandFee() {
        return expandFee;
    }

    public long getHighCount() {
        return highCount;
    }

    public long getHighFee() {
        return highFee;
    }

    public String getMonthID() {
        return monthID;
    }

    public long getMonthTotalCount() {
        return monthTotalCount;
    }

    public long getMonthTotalFee() {
        return monthTotalFee;
    }

    public long getOtherCount() {
        return otherCount;
    }

    public long getOtherFee() {
        return otherFee;
    }

    public void setExpandCount(long expandCount) {
        this.expandCount = expandCount;
    }

    public void setExpandFee(long expandFee) {
        this.expandFee = expandFee;
    }

    public void setHighCount(long highCount) {
        this.highCount = highCount;
    }

    public void setHighFee(long highFee) {
        this.highFee = highFee;
    }

    public void setMonthID(String monthID) {
        this.monthID = monthID;
    }

    public void setMonthTotalCount(long monthTotalCount) {
        this.monthTotalCount = monthTotalCount;
    }

    public void setMonthTotalFee(long monthTotalFee) {
        this.monthTotalFee = monthTotalFee;
    }

    public void setOtherCount(long otherCount) {
        this.otherCount = otherCount;
    }

    public void setOtherFee(long otherFee) {
        this.otherFee = otherFee;
    }

    @Override
    public String toString() {
        return "MonthSummaryInfo{" +
                "monthID='" + monthID + '\'' +
                ", monthTotalFee=" + monthTotalFee +
                ", monthTotalCount=" + monthTotalCount +
                ", highFee=" + highFee +
                ", highCount=" + highCount +
                ", expandFee=" + expandFee +
                ", expandCount=" + expandCount +
                ", otherFee=" + otherFee +
                ", otherCount=" + otherCount +
                '}';
    }
}
