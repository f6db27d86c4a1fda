/*
 * Holds the outcome of a recharge order: an integer amount, an integer onAccountStatus, the order
 * number and an integer status. Unlike the recharge request reply, the amount here is an int. What
 * each status value means is decided elsewhere, not in this class.
 */
package com.app.library.remote.data.model.bean;

public class AccountRechargeResultBack {

    /**
     * amount : 0
     * onAccountStatus : 0
     * orderNo : string
     * status : 0
     */

    private int amount;
    private int onAccountStatus;
    private String orderNo;
    private int status;

    public int getAmount() {
        return amount;
    }

    public int getOnAccountStatus() {
        return onAccountStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOnAccountStatus(int onAccountStatus) {
        this.onAccountStatus = onAccountStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints all four fields.
     */
    @Override
    public String toString() {
        return "AccountRechargeResultBack{" +
                "amount=" + amount +
                ", onAccountStatus=" + onAccountStatus +
                ", orderNo='" + orderNo + '\'' +
                ", status=" + status +
                '}';
    }
}
