/*
 * Plain data holder of eight properties with a getter and a setter each and no validation or
 * logic.
 */
package com.app.library.remote.data.model.bean;

public class ObuDropActiveBean {

    /**
     * Every field except the plate color is a String, so number-like values such as tel or
     * serialNumber keep any leading zeros.
     */
    private String bussType;
    private String channel;
    private String faceCardNum;
    private String listNo;
    private String serialNumber;
    private String tel;
    private String vehiclePlate;
    /**
     * A primitive int, so an unset color reads as 0 rather than null, unlike the String fields; a
     * caller cannot tell a missing color from 0.
     */
    private int vehiclePlateColor;

    public String getBussType() {
        return bussType;
    }

    public void setBussType(String bussType) {
        this.bussType = bussType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public String getListNo() {
        return listNo;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

}
