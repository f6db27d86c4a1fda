/*
 * Serializable monthly bill for one user, split into three categories (high, expand and other).
 * Each category has its own list of entries, a count and a fee. Setters store each list, count and
 * fee independently. Nothing here checks that a count matches its list size or that a fee equals
 * the sum of the entries' fees.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class MonthBillInfo implements Serializable {
    /**
     * This is a fixed stream identifier; altering it makes older serialized bills fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2405954175999462816L;
    /**
     * Serializing a bill writes all three lists and their elements. Every runtime list and element
     * must therefore be serializable, or the write fails with NotSerializableException.
     */
    private List<ExpandTollInfo> expand;
    private long expandCount;
    private long expandFee;
    private List<HighwayTollInfo> high;
    private long highCount;
    private long highFee;
    private List<OtherTollInfo> other;
    private long otherCount;
    private long otherFee;
    private String userName;

    public List<ExpandTollInfo> getExpand() {
        return this.expand;
    }

    public long getExpandCount() {
        return this.expandCount;
    }

    public long getExpandFee() {
        return this.expandFee;
    }

    public List<HighwayTollInfo> getHigh() {
        return this.high;
    }

    public long getHighCount() {
        return this.highCount;
    }

    public long getHighFee() {
        return this.highFee;
    }

    public List<OtherTollInfo> getOther() {
        return this.other;
    }

    public long getOtherCount() {
        return this.otherCount;
    }

    public long getOtherFee() {
        return this.otherFee;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setExpand(List<ExpandTollInfo> expand) {
        this.expand = expand;
    }

    public void setExpandCount(long expandCount) {
        this.expandCount = expandCount;
    }

    public void setExpandFee(long expandFee) {
        this.expandFee = expandFee;
    }

    public void setHigh(List<HighwayTollInfo> high) {
        this.high = high;
    }

    public void setHighCount(long highCount) {
        this.highCount = highCount;
    }

    public void setHighFee(long highFee) {
        this.highFee = highFee;
    }

    public void setOther(List<OtherTollInfo> other) {
        this.other = other;
    }

    public void setOtherCount(long otherCount) {
        this.otherCount = otherCount;
    }

    public void setOtherFee(long otherFee) {
        this.otherFee = otherFee;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Includes the full contents of all three lists through their toString methods, so the output
     * grows with the number of entries.
     */
    @Override
    public String toString() {
        return "MonthBillInfo{userName='" + this.userName + '\'' + ", highFee=" + this.highFee + ", highCount=" + this.highCount + ", high=" + this.high + ", expandFee=" + this.expandFee + ", expandCount=" + this.expandCount + ", expand=" + this.expand + ", otherFee=" + this.otherFee + ", otherCount=" + this.otherCount + ", other=" + this.other + '}';
    }
}
