package com.privevia.rechargesdk.model;

/**
 * OBU system information read before activation: the OBU's coefficient (serial number) and the
 * random the server signs the activation instruction with.
 */
public class ObuReqGetSystemInfo {
    private String coefficient;
    private String random;

    public ObuReqGetSystemInfo(String coefficient, String random) {
        this.coefficient = coefficient;
        this.random = random;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public String getRandom() {
        return random;
    }
}
