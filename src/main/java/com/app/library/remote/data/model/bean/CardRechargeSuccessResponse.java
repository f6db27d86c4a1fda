/*
 * Holds the result of a successful card recharge: the serial number, card number, trade time and
 * amount. toString lists all four, printing money as a bare number, and ends with a newline after
 * the closing brace, so responses printed one after another each start on a new line.
 */
package com.app.library.remote.data.model.bean;

public class CardRechargeSuccessResponse {
    private String listNo;//流水号
    private String cardNo;//用户卡号
    private String tradeTime;//交易时间
    /**
     * money is an int with no unit fixed here, and it reads 0 until set.
     */
    private int money;//交易金额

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
        return "CardRechargeSuccessResponse{" +
                "listNo='" + listNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", money=" + money +
                "} \n";
    }
}
