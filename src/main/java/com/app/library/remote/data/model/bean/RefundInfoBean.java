/*
 * Carries the details of one refund as 21 private fields, each with a getter and a setter and no
 * other logic. All getters come first, then all setters, and both groups follow the fields'
 * alphabetical order. Instances are Serializable, and RefundInfos holds a list of them.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or retyping a field changes it, and earlier serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class RefundInfoBean implements Serializable {
    private String cardId;
    private String enStationName;
    /**
     * Entry and exit times are kept as raw Strings; nothing here parses them or relates enTime to
     * exTime.
     */
    private String enTime;
    /**
     * The int code fields etcCardType, plateColor, refundStatus, serviceType and vehicleType read
     * as 0 when never set, so an explicit 0 looks the same as an absent value.
     */
    private int etcCardType;
    private String exStationName;
    private String exTime;
    private String obuId;
    /**
     * Fees are longs, unlike the int amounts in QueryUserBalance; originalFee and refundFee are
     * stored independently, with no relation enforced between them.
     */
    private long originalFee;
    private String phone;
    private int plateColor;
    private String plateNum;
    /**
     * provinceType and tradeType are Strings while the other type fields are ints, so comparisons
     * on them need equals rather than ==.
     */
    private String provinceType;
    private long refundFee;
    private String refundId;
    private String refundPayWay;
    private int refundStatus;
    private String refundTime;
    private int serviceType;
    private String tradeType;
    private String transactionId;
    private int vehicleType;

    public String getCardId() {
        return cardId;
    }

    public String getEnStationName() {
        return enStationName;
    }

    public String getEnTime() {
        return enTime;
    }

    public int getEtcCardType() {
        return etcCardType;
    }

    public String getExStationName() {
        return exStationName;
    }

    public String getExTime() {
        return exTime;
    }

    public String getObuId() {
        return obuId;
    }

    public long getOriginalFee() {
        return originalFee;
    }

    public String getPhone() {
        return phone;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getProvinceType() {
        return provinceType;
    }

    public long getRefundFee() {
        return refundFee;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundPayWay() {
        return refundPayWay;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Setters assign the argument as given; a null String is stored and later returned unchanged
     * by its getter.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setEnStationName(String enStationName) {
        this.enStationName = enStationName;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setEtcCardType(int etcCardType) {
        this.etcCardType = etcCardType;
    }

    public void setExStationName(String exStationName) {
        this.exStationName = exStationName;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public void setOriginalFee(long originalFee) {
        this.originalFee = originalFee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setProvinceType(String provinceType) {
        this.provinceType = provinceType;
    }

    public void setRefundFee(long refundFee) {
        this.refundFee = refundFee;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundPayWay(String refundPayWay) {
        this.refundPayWay = refundPayWay;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
