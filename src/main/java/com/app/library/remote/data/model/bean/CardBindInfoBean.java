/*
 * Holds the binding details of one user card and its tag: the card face number, owner name and
 * phone, operating centre, tag serial number, and vehicle plate with its colour code. Fields start
 * at null or 0, are filled only through the setters, and come back unchanged from the getters, so
 * the class has no logic of its own. It implements Serializable, so all fields are written when an
 * instance is serialized; a new field of a non-serializable type would break that.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class CardBindInfoBean implements Serializable {
    /**
     * cardState is a plain int. The static codes below give 0, 1 and 5 as its named values.
     */
    private int cardState;//用户卡状态
    private String faceCardNum;//面单卡号
    private String name;//用户姓名
    private int obuState;//标签状态
    private String orgCode;
    private String orgName;//营运中心名称
    private String serialNumber;//标签号
    private String tel;//电话号码
    private String vehiclePlate;//车牌号
    private int vehiclePlateColor;//车牌颜色

    //用户卡状态定义
    public static int CardState_Normal;  //正常
    /**
     * These codes are static, so all instances share them. CardState_Normal above has no
     * initializer, so it is 0, which is also the value of a cardState that was never set.
     */
    public static int CardState_ReportLoss = 1;  //挂失
    public static int CardState_UnUsed = 5;  //未使用

    public int getCardState() {
        return cardState;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getName() {
        return name;
    }

    public int getObuState() {
        return obuState;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTel() {
        return tel;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObuState(int obuState) {
        this.obuState = obuState;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
