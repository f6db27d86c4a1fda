/*
 * Carries instruction data to send down together with a mac string. Both are Strings that stay
 * null until set, and the class neither checks nor computes the mac.
 */
package com.app.library.remote.data.model.bean;

public class CmdWriteInfo {
    private String instructions;//下发指令数据
    private String mac;

    public String getInstructions() {
        return instructions;
    }

    public String getMac() {
        return mac;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
