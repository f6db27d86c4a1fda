/*
 * Holds three strings, stored as set: instructions, an order number and a MAC string. The same
 * three names appear in CreditForLoad, but this class has no link to it.
 */
package com.app.library.remote.data.model.bean;

public class InitForLoad {
    private String instructions;
    private String orderNo;
    private String respMac;

    public String getInstructions() {
        return this.instructions;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getRespMac() {
        return this.respMac;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRespMac(String respMac) {
        this.respMac = respMac;
    }
}
