/*
 * One success record per card, holding a list number, the card number, the trade time as text and
 * the amount as an int.
 */
package com.privevia.nmairrecharge.bean;

/**
 * 每个卡充值成功的返回数据
 */
public class CardRechargeSuccessResponse {

    private String listNo;
    private String cardNo;
    private String tradeTime;
    /**
     * Stored in whole int units with no scaling applied here, so any conversion to a larger unit
     * happens in callers.
     */
    private int money;

    public String getCardNo() {
        return cardNo;
    }

    public String getListNo() {
        return listNo;
    }

    public int getMoney() {
        return money;
    }

    public String getTradeTime() {
        return tradeTime;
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

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public String toString() {
        // Ends with a newline, so when several records are logged together each one starts on its
        // own line.
        return "CardRechargeSuccessResponse{" +
                "listNo='" + listNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", money=" + money +
                "} \n";
    }
}
