package com.privevia.rechargesdk.model;

/**
 * Encrypted vehicle file read from the OBU: the OBU's coefficient (serial number) and the cipher
 * content the server decrypts.
 */
public class ObuVehicleCipherInfo {
    private String coefficient;
    private String content;

    public ObuVehicleCipherInfo(String coefficient, String content) {
        this.coefficient = coefficient;
        this.content = content;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ObuVehicleCipherInfo{coefficient='" + coefficient + "', content='" + content + "'}";
    }
}
