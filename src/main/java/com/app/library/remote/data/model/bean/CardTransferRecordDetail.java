/*
 * Holds the detail row of one transfer record: access and order numbers, the channel, creation and
 * consumption times, the amount, an order type code and a status code. Strings stay null and ints
 * 0 until their setters run, and no field is checked against another. The times are plain Strings
 * and the amount is an int, so parsing and unit handling fall to the caller.
 */
package com.app.library.remote.data.model.bean;

public class CardTransferRecordDetail {
    private String accessNo;
    private int amount;
    private String channelNo;
    private String consumeTime;
    private String createTime;
    private String orderNo;
    /**
     * orderType and status are raw ints with no named codes here. An unset field reads 0, which
     * cannot be told apart from a real 0.
     */
    private int orderType;
    private int status;

    public String getAccessNo() {
        return accessNo;
    }

    public int getAmount() {
        return amount;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setAccessNo(String accessNo) {
        this.accessNo = accessNo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
