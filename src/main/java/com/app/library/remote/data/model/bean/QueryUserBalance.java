/*
 * Holds one balance or recharge record as five mutable fields, each read and written through a
 * plain getter and setter, with no validation or derived values.
 */
package com.app.library.remote.data.model.bean;

public class QueryUserBalance {

    /**
     * Balance and recharge amount are ints, so they read as 0 when never set and cannot hold
     * values above Integer.MAX_VALUE.
     */
    private int cardBalance; // 卡余额
    private String cardNo; // 卡号
    private String listNo;
    private int money; // 充值金额
    private String rechargeWay; // 充值方式

    public int getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getListNo() {
        return listNo;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRechargeWay() {
        return rechargeWay;
    }

    public void setRechargeWay(String rechargeWay) {
        this.rechargeWay = rechargeWay;
    }
}
