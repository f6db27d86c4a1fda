/*
 * Carries an order number and amount together with payment parameters (appid, partnerid, prepayid,
 * noncestr, timestamp, sign, extension) for a payment call. All are kept as strings with plain
 * getters and setters, with no validation or conversion. Because of this, amount and timestamp
 * stay textual and any numeric use must parse them.
 */
package com.privevia.nmairrecharge.bean;

public class WxPayBack {

    /**
     * Lists all nine fields in a fixed order, each in quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "WxPayBack{" +
                "orderNo='" + orderNo + '\'' +
                ", amount='" + amount + '\'' +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }

    private String orderNo;
    /**
     * Stored as text exactly as supplied; nothing here checks its format.
     */
    private String amount;
    public String getAmount() {
        return amount;
    }

    public String getAppid() {
        return appid;
    }

    public String getExtension() {
        return extension;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Declared after the accessors that read them, and each is null until its setter runs.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String extension;

}
