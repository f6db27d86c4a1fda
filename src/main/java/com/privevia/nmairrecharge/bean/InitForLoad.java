/*
 * Carries the reply to a load initialisation as three strings: the returned instructions, an order
 * number and the MAC that accompanies the reply. It has only direct getters and setters.
 */
package com.privevia.nmairrecharge.bean;

/**
 * description:初始化返回的数据
 */
public class InitForLoad {
    private String instructions;//返回的指令
    private String orderNo;//订单号
    private String respMac;//返回的MAC

    public String getInstructions() {
        return instructions;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRespMac() {
        return respMac;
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
