/*
 * Combines a card's data and its linked account's data in one flat record. It holds the card
 * number, vehicle plate and colour code, card state and card balance, alongside the account
 * number, account balance and last balance time, plus organisation code and pmmType. Everything is
 * stored as given through setters, and toString prints all ten fields.
 */
package com.privevia.nmairrecharge.bean;

public class CardAccountInfo {

    private String faceCardNum;
    private String vehiclePlate;
    /**
     * Colour is an int code rather than a name, and it defaults to 0 when never set.
     */
    private int vehiclePlateColor;
    private int state;
    /**
     * cardBalance and accountBalance are separate ints that nothing here keeps in step, so each
     * must be set from its own source.
     */
    private int cardBalance;
    private String accountNo;
    private int accountBalance;
    /**
     * Kept as text rather than a date, so its format is whatever the setter was given.
     */
    private String lastBalanceTime;
    private String orgCode;
    /**
     * A String here, as in Account, so values copied between the two types need no conversion.
     */
    private String pmmType;

    public int getAccountBalance() {
        return accountBalance;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getCardBalance() {
        return cardBalance;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getLastBalanceTime() {
        return lastBalanceTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPmmType() {
        return pmmType;
    }

    public int getState() {
        return state;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setLastBalanceTime(String lastBalanceTime) {
        this.lastBalanceTime = lastBalanceTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPmmType(String pmmType) {
        this.pmmType = pmmType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    @Override
    public String toString() {
        return "CardAccountInfo{" +
                "faceCardNum='" + faceCardNum + '\'' +
                ", vehiclePlate='" + vehiclePlate + '\'' +
                ", vehiclePlateColor=" + vehiclePlateColor +
                ", state=" + state +
                ", cardBalance=" + cardBalance +
                ", accountNo='" + accountNo + '\'' +
                ", accountBalance=" + accountBalance +
                ", lastBalanceTime='" + lastBalanceTime + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", pmmType='" + pmmType + '\'' +
                '}';
    }
}
