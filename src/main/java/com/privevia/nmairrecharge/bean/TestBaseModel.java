/*
 * Holds a response envelope: a code, a message, a receive time, a business content string, a
 * format and an int type. The code and message getters replace null with fixed error values, so
 * callers can read them without null checks. toString prints the raw fields.
 */
package com.privevia.nmairrecharge.bean;

public class TestBaseModel {
    private String code;
    private String msg;
    private String receiveTime;
    private String bizContent;
    private String format;
    private int type;

    public TestBaseModel() {
    }

    public String getBizContent() {
        return bizContent;
    }

    public String getCode() {
        // When code was never set, for example after the no-arg constructor, this returns
        // "ERR_JSON_FORMAT" instead of null.
        return code == null ? "ERR_JSON_FORMAT" : code;
    }

    public String getFormat() {
        return format;
    }

    public String getMsg() {
        // This is the same fallback as getCode, returning a fixed error message when msg is null.
        return msg == null ? "错误的JSON格式" : msg;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public int getType() {
        return type;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // This uses the raw fields, so a null code prints as null here even though getCode returns
        // "ERR_JSON_FORMAT".
        return "TestBaseModel{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", bizContent='" + bizContent + '\'' +
                ", format='" + format + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * The type is left at its default of 0, and receiveTime, bizContent and format are left null.
     */
    public TestBaseModel(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public TestBaseModel(String code, String msg, int type) {
        this.code = code;
        this.msg = msg;
        this.type = type;
    }
}
