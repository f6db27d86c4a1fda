/*
 * Holds an instruction string and its MAC string, with direct getters and setters.
 */
package com.privevia.nmairrecharge.bean;

public class ObuInstructions {
    private String content;
    private String mac;

    public String getContent() {
        return content;
    }

    public String getMac() {
        return mac;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
