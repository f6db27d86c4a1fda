/*
 * Holds the fields of a load credit record: an amount, instructions, list and order numbers, a
 * recharge way, a status, a MAC string and a time. It has plain getters and setters and a debug
 * toString, and values are stored as given with no checks.
 */
package com.app.library.remote.data.model.bean;

public class CreditForLoad {
    /**
     * This is an int, so an unset amount reads as 0. The class does not fix the unit of the
     * amount.
     */
    private int amount;
    private String instructions;
    private String listNo;
    private String orderNo;
    private String rechargeWay;
    private String regStatus;
    private String respMac;
    private String time;

    public int getAmount() {
        return this.amount;
    }

    public String getInstructions() {
        return this.instructions;
    }

    public String getListNo() {
        return this.listNo;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getRechargeWay() {
        return this.rechargeWay;
    }

    public String getRegStatus() {
        return this.regStatus;
    }

    public String getRespMac() {
        return this.respMac;
    }

    public String getTime() {
        return this.time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRechargeWay(String rechargeWay) {
        this.rechargeWay = rechargeWay;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    public void setRespMac(String respMac) {
        this.respMac = respMac;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints every field except time, so two objects that differ only in time print the same. For
     * example, amount 100 with all strings null gives "CreditForLoad{instructions='null',
     * respMac='null', listNo='null', regStatus='null', amount=100, orderNo='null',
     * rechargeWay='null'}".
     */
    @Override
    public String toString() {
        return "CreditForLoad{instructions='" + this.instructions + '\'' + ", respMac='" + this.respMac + '\'' + ", listNo='" + this.listNo + '\'' + ", regStatus='" + this.regStatus + '\'' + ", amount=" + this.amount + ", orderNo='" + this.orderNo + '\'' + ", rechargeWay='" + this.rechargeWay + '\'' + '}';
    }
}
