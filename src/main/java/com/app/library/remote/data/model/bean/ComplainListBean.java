/*
 * Holds one complaint record as plain fields, with a getter and setter for each and no logic of
 * its own. Nothing validates or converts values. Each setter stores its argument as given,
 * including null, and each getter returns the stored reference unchanged. String fields start as
 * null and the two int fields start as 0 until set, so a caller cannot tell an unset level or
 * plate colour from an explicit 0.
 */
package com.app.library.remote.data.model.bean;

public class ComplainListBean {
    private String cardNo;
    private String complainContent;
    private String complainIssuer;
    /**
     * This is a primitive int, so an absent value reads back as 0 rather than null. Code that
     * treats 0 as a real level will also match records where it was never set.
     */
    private int complainLevel;
    private String complainObject;
    private String complainType;
    private String eventAddr;
    private String eventDesc;
    private String eventTime;
    private String name;
    private String phoneNo;
    private String pic1;
    /**
     * This field is capitalised, unlike pic1. getPic2 and setPic2 are the accessors that read and
     * write it, so renaming it means updating both.
     */
    private String Pic2;
    private String resultDesc;
    private String status;
    private String vehiclePlate;
    /**
     * Like complainLevel, this is an int that defaults to 0 when never set.
     */
    private int vehiclePlateColor;

    public String getCardNo() {
        return this.cardNo;
    }

    public String getComplainContent() {
        return this.complainContent;
    }

    public String getComplainIssuer() {
        return this.complainIssuer;
    }

    public int getComplainLevel() {
        return this.complainLevel;
    }

    public String getComplainObject() {
        return this.complainObject;
    }

    public String getComplainType() {
        return this.complainType;
    }

    public String getEventAddr() {
        return this.eventAddr;
    }

    public String getEventDesc() {
        return this.eventDesc;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getPic1() {
        return this.pic1;
    }

    public String getPic2() {
        return this.Pic2;
    }

    public String getResultDesc() {
        return this.resultDesc;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVehiclePlate() {
        return this.vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return this.vehiclePlateColor;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public void setComplainIssuer(String complainIssuer) {
        this.complainIssuer = complainIssuer;
    }

    public void setComplainLevel(int complainLevel) {
        this.complainLevel = complainLevel;
    }

    public void setComplainObject(String complainObject) {
        this.complainObject = complainObject;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public void setEventAddr(String eventAddr) {
        this.eventAddr = eventAddr;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    /**
     * The parameter has the same capitalised name as the field, so this.Pic2 is needed to assign
     * the field rather than assign the parameter to itself.
     */
    public void setPic2(String Pic2) {
        this.Pic2 = Pic2;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
