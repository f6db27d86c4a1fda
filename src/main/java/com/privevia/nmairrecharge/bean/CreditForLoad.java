/*
 * Plain record of eight values for one load step: instructions, respMac, listNo, regStatus, the
 * int amount, orderNo, rechargeWay and time. Each is set and read as given.
 */
package com.privevia.nmairrecharge.bean;

/**
 * 记账卡圈存释放
 */
public class CreditForLoad {

    /**
     * instructions and respMac are kept exactly as the strings supplied, with no parsing or
     * checking here.
     */
    private String instructions;
    private String respMac;
    private String listNo;
    private String regStatus;
    /**
     * The only numeric field; it defaults to 0, which cannot be told apart from an explicit zero.
     */
    private int amount;
    private String orderNo;
    private String rechargeWay;
    /**
     * Text like the other values, so its format is whatever the source used.
     */
    private String time;


    public int getAmount() {
        return amount;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getListNo() {
        return listNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRechargeWay() {
        return rechargeWay;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public String getRespMac() {
        return respMac;
    }

    public String getTime() {
        return time;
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

    @Override
    public String toString() {
        // Prints seven of the eight fields and leaves out time, so logs of this object do not show
        // it.
        return "CreditForLoad{" +
                "instructions='" + instructions + '\'' +
                ", respMac='" + respMac + '\'' +
                ", listNo='" + listNo + '\'' +
                ", regStatus='" + regStatus + '\'' +
                ", amount=" + amount +
                ", orderNo='" + orderNo + '\'' +
                ", rechargeWay='" + rechargeWay + '\'' +
                '}';
    }
}
