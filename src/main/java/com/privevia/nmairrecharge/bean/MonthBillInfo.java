/*
 * Describes one user's bill, split into three categories: highway, extended and other. Each
 * category has a long total fee, a long count and a list of detail records. The totals and counts
 * are stored separately from the lists, so nothing here keeps highCount equal to high.size() or
 * highFee equal to the sum of the list's totalFee values. For example, a bill could report
 * highCount 3 with a two-item list, and this class would not notice. The class is Serializable, so
 * its list contents must be serializable as well.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description:用户账单消息
 */
public class MonthBillInfo implements Serializable {
    /**
     * This value pins the serialized form. Changing it makes previously serialized bills fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2405954175999462816L;

    private String userName; //用户昵称

    private long highFee;//高速交易总花费
    private long highCount;//高速交易总笔数

    /**
     * HighwayTollInfo is Serializable, so these elements serialize. The List implementation that
     * is set here must also be serializable.
     */
    private List<HighwayTollInfo> high;//高速交易具体消息

    private long expandFee;//延伸类交易总花费
    private long expandCount;//延伸类交易总笔数

    private List<ExpandTollInfo> expand; //延伸类交易情况

    private long otherFee; //其他交易消费
    private long otherCount; //其他交易总笔数
    /**
     * The elements are OtherTollInfo, which is Serializable.
     */
    private List<OtherTollInfo> other;//加油实体卡消费情况

    public List<ExpandTollInfo> getExpand() {
        return expand;
    }

    public long getExpandCount() {
        return expandCount;
    }

    public long getExpandFee() {
        return expandFee;
    }

    public List<HighwayTollInfo> getHigh() {
        return high;
    }

    public long getHighCount() {
        return highCount;
    }

    public long getHighFee() {
        return highFee;
    }

    public List<OtherTollInfo> getOther() {
        return other;
    }

    public long getOtherCount() {
        return otherCount;
    }

    public long getOtherFee() {
        return otherFee;
    }

    public String getUserName() {
        return userName;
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

    @Override
    public String toString() {
        // The output prints every nested list in full, so a bill with many records gives a long
        // string.
        return "MonthBillInfo{" +
                "userName='" + userName + '\'' +
                ", highFee=" + highFee +
                ", highCount=" + highCount +
                ", high=" + high +
                ", expandFee=" + expandFee +
                ", expandCount=" + expandCount +
                ", expand=" + expand +
                ", otherFee=" + otherFee +
                ", otherCount=" + otherCount +
                ", other=" + other +
                '}';
    }
}
