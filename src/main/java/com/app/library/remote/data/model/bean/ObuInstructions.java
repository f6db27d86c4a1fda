/*
 * Plain holder pairing a content string with a mac string through a getter and setter each, with
 * no checks.
 */
package com.app.library.remote.data.model.bean;

public class ObuInstructions {
    private String content;
    private String mac;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

}
