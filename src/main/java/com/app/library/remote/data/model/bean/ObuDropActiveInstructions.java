/*
 * Plain holder pairing an instructions string with a mac string, each read and written through a
 * getter and setter with no checks.
 */
package com.app.library.remote.data.model.bean;

public class ObuDropActiveInstructions {
    private String instructions;
    private String mac;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
