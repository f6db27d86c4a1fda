/*
 * Carries the string values of a handshake: a current time, a session id, random data, signature
 * data, a validity date, and two key strings each paired with a MAC string. Every value is stored
 * exactly as set. Nothing here verifies a MAC against its key, checks the validity date or decodes
 * any value.
 */
package com.app.library.remote.data.model.bean;

public class HandShake {
    private String currentTime;
    /**
     * Each key field has a matching Mac field, but this class keeps them only as independent
     * strings. Setting one neither changes nor checks the other.
     */
    private String macKey;
    private String macKeyMac;
    private String random2;
    private String sessionId;
    private String signData;
    private String validityDate;
    private String workKey;
    private String workKeyMac;

    public String getCurrentTime() {
        return this.currentTime;
    }

    public String getMacKey() {
        return this.macKey;
    }

    public String getMacKeyMac() {
        return this.macKeyMac;
    }

    public String getRandom2() {
        return this.random2;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSignData() {
        return this.signData;
    }

    public String getValidityDate() {
        return this.validityDate;
    }

    public String getWorkKey() {
        return this.workKey;
    }

    public String getWorkKeyMac() {
        return this.workKeyMac;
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
