/*
 * Describes one after-sale business record: when it was applied for, its business type and status
 * codes with a text description, the applicant, the new card details and the vehicle plate and
 * plate color. It is Serializable, so instances can be written with Java object serialization.
 * Apart from the UID constant, it consists only of private fields with plain getters and setters.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class AfterSaleRecord implements Serializable {
    /**
     * Java serialization compares this value when reading an object back; changing it makes
     * previously serialized records fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7928006567065958436L;

    /**
     * applyTime : string
     * businessType : integer 业务类型
     * idNum : string
     * newCardType : string
     * newFaceCardNum : string
     * status : integer 业务状态
     * statusDesc : string 业务状态描述
     * userName : string
     * vehiclePlate : string
     * vehiclePlateColor : integer
     */

    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 业务类型
     */
    private int businessType;
    /**
     * The applicant's identity number, stored as text with no format check.
     */
    private String idNum;
    /**
     * ETC卡类型
     */
    private String newCardType;
    /**
     * 申请卡面卡号
     */
    private String newFaceCardNum;
    /**
     * 业务状态
     */
    private int status;
    /**
     * 业务状态描述
     */
    private String statusDesc;
    /**
     * The applicant's name as received.
     */
    private String userName;
    /**
     * 车牌号
     */
    private String vehiclePlate;
    /**
     * 颜色
     */
    private int vehiclePlateColor;

    public String getApplyTime() {
        return applyTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getNewCardType() {
        return newCardType;
    }

    public String getNewFaceCardNum() {
        return newFaceCardNum;
    }

    /**
     * The numeric status travels together with statusDesc, and the class does not keep the two
     * consistent with each other.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    /**
     * Returned as a raw int; converting it to a color name happens outside this class.
     */
    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setNewCardType(String newCardType) {
        this.newCardType = newCardType;
    }

    public void setNewFaceCardNum(String newFaceCardNum) {
        this.newFaceCardNum = newFaceCardNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
