/*
 * One year's billing summary for a user: the year, OBU number, card number, yearly total fee and
 * payment count, plus a list of MonthSummaryInfo entries. The totals are stored as given, and
 * nothing here checks them against the month entries. ttlfee and ttlCount are longs, so they read
 * 0 when never set, while the strings and the list read null.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

public class YearBillInfo {
    private String userName;
    //年 如2022
    private String year;
    //OBU号
    private String obuId;
    //卡面号
    private String cardId;
    //该年总缴费
    private long ttlfee;
    //该年总缴费笔数
    private long ttlCount;
    /**
     * Null until setMonths runs; the getter and setter pass the same list reference with no
     * copying.
     */
    private List<MonthSummaryInfo> months;

    public String getCardId() {
        return cardId;
    }

    public List<MonthSummaryInfo> getMonths() {
        return months;
    }

    public String getObuId() {
        return obuId;
    }

    public long getTtlCount() {
        return ttlCount;
    }

    public long getTtlfee() {
        return ttlfee;
    }

    public String getUserName() {
        return userName;
    }

    public String getYear() {
        return year;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMonths(List<MonthSummaryInfo> months) {
        this.months = months;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public void setTtlCount(long ttlCount) {
        this.ttlCount = ttlCount;
    }

    public void setTtlfee(long ttlfee) {
        this.ttlfee = ttlfee;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Prints months through the list's own toString, which calls toString on each MonthSummaryInfo
     * entry.
     */
    @Override
    public String toString() {
        return "YearBillInfo{" +
                "userName='" + userName + '\'' +
                ", year='" + year + '\'' +
                ", obuId='" + obuId + '\'' +
                ", cardId='" + cardId + '\'' +
                ", ttlfee=" + ttlfee +
                ", ttlCount=" + ttlCount +
                ", months=" + months +
                '}';
    }
}
