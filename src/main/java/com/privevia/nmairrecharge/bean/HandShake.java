/*
 * Holds the values of a handshake exchange as plain strings: the current time, a session id, a
 * random value, a validity date, signature data, and two keys that each have a matching MAC field.
 * Every field has a getter and a setter that read or assign it directly, with no checks or
 * conversion. A field that was never set reads as null.
 */
package com.privevia.nmairrecharge.bean;

/**
 * description:握手协议
 */
public class HandShake {
    private String currentTime;
    /**
     * The key and its MAC value are kept as two separate strings, and this class never checks one
     * against the other.
     */
    private String macKey;
    private String macKeyMac;
    private String random2;
    private String sessionId;
    private String signData;
    private String validityDate;
    /**
     * This is the same pair shape as macKey and macKeyMac. Any check that the two values agree has
     * to happen outside this class.
     */
    private String workKey;
    private String workKeyMac;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacKeyMac() {
        return macKeyMac;
    }

    public String getRandom2() {
        return random2;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSignData() {
        return signData;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getWorkKey() {
        return workKey;
    }

    public String getWorkKeyMac() {
        return workKeyMac;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    public void setMacKeyMac(String macKeyMac) {
        this.macKeyMac = macKeyMac;
    }

    public void setRandom2(String random2) {
        this.random2 = random2;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setWorkKey(String workKey) {
        this.workKey = workKey;
    }

    public void setWorkKeyMac(String workKeyMac) {
        this.workKeyMac = workKeyMac;
    }
}
