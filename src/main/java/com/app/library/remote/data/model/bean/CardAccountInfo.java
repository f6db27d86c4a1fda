/*
 * Combines a card's details with its linked account: the face card number, the vehicle plate and
 * its color code, a state, a card balance, the account number, an account balance, the time of the
 * last balance, the organization code and pmmType. The card balance and the account balance are
 * separate ints, and nothing here adds them or keeps them in step. Every field is read and written
 * through a getter and a setter with no checks.
 */
package com.app.library.remote.data.model.bean;

public class CardAccountInfo {

    /**
     * faceCardNum : string
     * vehiclePlate : string
     * vehiclePlateColor : 0
     * state : 1
     * cardBalance : 0
     * accountNo : string
     * accountBalance : 0
     * lastBalanceTime : string
     * orgCode : string
     */

    private String faceCardNum;
    private String vehiclePlate;
    private int vehiclePlateColor;
    private int state;
    /**
     * The card balance, held apart from accountBalance; which one to show or combine is left to
     * the caller.
     */
    private int cardBalance;
    private String accountNo;
    /**
     * An int with no unit conversion here.
     */
    private int accountBalance;
    /**
     * Kept as a string, so its date format is whatever the source supplied.
     */
    private String lastBalanceTime;
    private String orgCode;
    /**
     * Not listed in the field comment above, but it is read, written and printed like every other
     * field.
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

    /**
     * Prints all ten fields, including both balances.
     */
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
