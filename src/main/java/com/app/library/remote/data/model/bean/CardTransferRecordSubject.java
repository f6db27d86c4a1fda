/*
 * Holds the summary row of one transfer for display in a list: card number, serial list number,
 * vehicle plate, amount, recharge way and time, creation time and a state code. It is a mutable
 * holder whose setters store values as given. Unlike CardRechargeRecordSubject, it names the
 * amount money and the plate vehPlate, so mapping between the two types must match fields by
 * meaning, not by name.
 */
package com.app.library.remote.data.model.bean;

public class CardTransferRecordSubject {
    private String cardNo;
    private String createTime;
    private String listNo;
    private int money;
    private String rechargeTime;
    private String rechargeWay;
    /**
     * state is an int with no codes defined here, and it is also 0 when never set.
     */
    private int state;
    private String vehPlate;

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getListNo() {
        return listNo;
    }

    public int getMoney() {
        return money;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getRechargeWay() {
        return rechargeWay;
    }

    public int getState() {
        return state;
    }

    public String getVehPlate() {
        return vehPlate;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setRechargeWay(String rechargeWay) {
        this.rechargeWay = rechargeWay;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVehPlate(String vehPlate) {
        this.vehPlate = vehPlate;
    }
}
