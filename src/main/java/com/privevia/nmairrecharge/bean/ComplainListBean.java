/*
 * Holds one complaint entry: who filed it and how to reach them, the card and vehicle concerned,
 * and its type, object, content, level and status. It also holds the handling result, two picture
 * references, and the event's description, address and time. All values pass straight through
 * getters and setters with no checks, and the class has no toString.
 */
package com.privevia.nmairrecharge.bean;

public class ComplainListBean {
    private String cardNo;
    /**
     * A String here, unlike the int status in Account and BlackListInfo, so it cannot be compared
     * with their codes without conversion.
     */
    private String status;
    private String complainIssuer;
    /**
     * Kept as text, which preserves leading zeros and symbols.
     */
    private String phoneNo;
    private String complainType;
    private String complainObject;
    private String complainContent;
    /**
     * Level and plate colour are the only int fields, and both default to 0 when not set.
     */
    private int complainLevel;
    private String resultDesc;
    private String pic1;
    /**
     * Spelled Pic2, unlike pic1, while its accessors are getPic2 and setPic2; setPic2 can assign
     * it without this. because the parameter pic2 differs in case.
     */
    private String Pic2;
    private String vehiclePlate;
    private int vehiclePlateColor;
    private String name;
    private String eventDesc;
    private String eventAddr;
    /**
     * Kept as raw text, so sorting complaints by event time depends on the string format.
     */
    private String eventTime;

    public String getCardNo() {
        return cardNo;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public String getComplainIssuer() {
        return complainIssuer;
    }

    public int getComplainLevel() {
        return complainLevel;
    }

    public String getComplainObject() {
        return complainObject;
    }

    public String getComplainType() {
        return complainType;
    }

    public String getEventAddr() {
        return eventAddr;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return Pic2;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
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

    public void setPic2(String pic2) {
        Pic2 = pic2;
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
