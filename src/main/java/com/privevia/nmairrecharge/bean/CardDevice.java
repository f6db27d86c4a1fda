package com.privevia.nmairrecharge.bean;

/**
 * A card-reader box found by the Bluetooth scan: its name and MAC address.
 */
public class CardDevice {
    private String mac;
    private String name;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
