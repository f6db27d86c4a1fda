/*
 * Holds the result of a balance or recharge query: the card balance after the recharge, the card
 * number, the order number, the recharge amount and the recharge type. There are only plain
 * accessors.
 */
package com.privevia.nmairrecharge.bean;

public class QueryUserBalance {
    /**
     * Both the balance and money are ints, unlike the long fees in the bill classes, so each one
     * is capped at Integer.MAX_VALUE.
     */
    private int cardBalance; //	充值后卡内余额
    private String cardNo;   //	卡号
    private String listNo;   //	订单编号
    private int money;        //	充值金额
    private String rechargeWay;  //	充值类型

    public int getCardBalance() {
        return cardBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getListNo() {
        return listNo;
    }

    public int getMoney() {
        return money;
    }

    public String getRechargeWay() {
        return rechargeWay;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRechargeWay(String rechargeWay) {
        this.rechargeWay = rechargeWay;
    }
}
