/*
 * Serializable per-month summary, keyed by a month id string. It gives a total fee and count, plus
 * a fee and count for each of the high, expand and other categories. Each value is stored as set,
 * and the totals are not computed from the categories. A caller that needs them to agree must set
 * them consistently, for example highFee 300, expandFee 200 and otherFee 0 with monthTotalFee 500.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class MonthSummaryInfo implements Serializable {
    /**
     * This is a fixed stream identifier; changing it breaks deserialization of summaries
     * serialized before the change.
     */
    private static final long serialVersionUID = 865194419694357034L;
    private long expandCount;
    private long expandFee;
    private long highCount;
    private long highFee;
    /**
     * The month id is kept as a string with no format check here.
     */
    private String monthID;
    private long monthTotalCount;
    private long monthTotalFee;
    private long otherCount;
    private long otherFee;

    public long getExpandCount() {
        return this.expandCount;
    }

    public long getExpandFee() {
        return this.expandFee;
    }

    public long getHighCount() {
        return this.highCount;
    }

    public long getHighFee() {
        return this.highFee;
    }

    public String getMonthID() {
        return this.monthID;
    }

    public long getMonthTotalCount() {
        return this.monthTotalCount;
    }

    public long getMonthTotalFee() {
        return this.monthTotalFee;
    }

    public long getOtherCount() {
        return this.otherCount;
    }

    public long getOtherFee() {
        return this.otherFee;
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

    /**
     * Prints the month id and the totals first, then each category's fee and count.
     */
    @Override
    public String toString() {
        return "MonthSummaryInfo{monthID='" + this.monthID + '\'' + ", monthTotalFee=" + this.monthTotalFee + ", monthTotalCount=" + this.monthTotalCount + ", highFee=" + this.highFee + ", highCount=" + this.highCount + ", expandFee=" + this.expandFee + ", expandCount=" + this.expandCount + ", otherFee=" + this.otherFee + ", otherCount=" + this.otherCount + '}';
    }
}
