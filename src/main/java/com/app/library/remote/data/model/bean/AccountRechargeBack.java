/*
 * Holds the reply to an account recharge request: the amount and order number, a set of signed
 * payment parameters (app id, nonce, partner id, prepay id, sign, timestamp, package), an HTML
 * fragment and a tnNo value. Every field is a String, including amount and timestamp, and nothing
 * here parses or verifies them; callers read them through the getters and hand them on unchanged.
 */
package com.app.library.remote.data.model.bean;

public class AccountRechargeBack {

    /**
     * amount : string
     * orderNo : string
     * package : string
     * appid : string
     * noncestr : string
     * partnerid : string
     * prepayid : string
     * sign : string
     * timestamp : string
     * outHtml : string
     * tnNo : string
     */

    private String amount;
    private String orderNo;
    /**
     * Named with a leading underscore because package is a Java keyword and cannot be used as a
     * field name; its accessors are get_package and set_package.
     */
    private String _package;
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * Kept as text, so no time-zone or unit conversion happens in this class.
     */
    private String timestamp;
    private String outHtml;
    private String tnNo;

    public String getAmount() {
        return amount;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOutHtml() {
        return outHtml;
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

    public String getTnNo() {
        return tnNo;
    }

    public String get_package() {
        return _package;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutHtml(String outHtml) {
        this.outHtml = outHtml;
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

    public void setTnNo(String tnNo) {
        this.tnNo = tnNo;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    /**
     * Includes all eleven fields, the sign value among them, so the printed string exposes the
     * full payment parameter set.
     */
    @Override
    public String toString() {
        return "AccountRechargeBack{" +
                "amount='" + amount + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", _package='" + _package + '\'' +
                ", appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", outHtml='" + outHtml + '\'' +
                ", tnNo='" + tnNo + '\'' +
                '}';
    }
}
