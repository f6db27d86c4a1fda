/*
 * Describes one card recharge transaction as a flat record. It holds the amount and status, the
 * card and vehicle, the payer and merchant, the operating centre, the holder's identity document,
 * and several serial numbers that link it to payment and channel transactions. Each field has one
 * getter and one setter and nothing more, so values pass through untouched and no field is checked
 * against another. All times and dates are kept as Strings, so parsing and formatting fall to the
 * caller.
 */
package com.app.library.remote.data.model.bean;

public class CardRechargeRecordSubject {
    private String accessNo;
    private String accountNo;
    /**
     * accountType is an int code and accountTypeDesc is its text. They are set independently, and
     * nothing here keeps the description matching the code.
     */
    private int accountType;
    private String accountTypeDesc;
    /**
     * acctStatus is separate from the transaction status field below. Both are ints that read 0
     * until set.
     */
    private int acctStatus;
    /**
     * acctTime and clearDate are plain text, and no date format is checked.
     */
    private String acctTime;
    /**
     * amount is an int, and no unit or scale is fixed here. The largest value it can hold is
     * 2147483647, and any display formatting must apply the scale itself.
     */
    private int amount;//交易金额
    private String cardNo;//卡号
    private String cardUserNo;
    private String channelNo;//充值渠道
    private String clearDate;
    private String compName;//单位名称
    private String createTime;//创建时间
    private String department;//所属部门
    /**
     * id identifies this record, while mainId refers to its main record by serial number. The two
     * are unrelated ints, so do not use one in place of the other.
     */
    private int id;//自增Id
    private String idNo;
    /**
     * idType is an int code that goes with the document number idNo. An unset type reads 0.
     */
    private int idType;//证件类型
    private String lastUpdateTime;//最后更新时间
    /**
     * listNo, orderNo and tradeNo are three distinct serial numbers: this record's own, the
     * payment transaction's and the channel transaction's. Match against the right one when
     * reconciling with payment or channel data.
     */
    private String listNo;//流水号
    private int mainId;//主记录流水号
    private String merchantNo;
    private String orderNo;//支付交易流水号
    private String orgCode;
    private String orgDesc;//营运中心
    private String payAccountNo;//支付人账户
    private String payOrg;
    private String remark;
    /**
     * status is a raw int with no named codes in this class.
     */
    private int status;//交易状态
    private String tradeNo;//渠道交易流水号
    private String tradeTime;//交易时间
    private String userId;
    private String vehiclePlate;//车牌
    /**
     * vehiclePlateColor is an int code, stored separately from the plate text.
     */
    private int vehiclePlateColor;//车牌颜色
    /**
     * versionNo is stored as text and is not interpreted here.
     */
    private String versionNo;

    public String getAccessNo() {
        return accessNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public int getAcctStatus() {
        return acctStatus;
    }

    public String getAcctTime() {
        return acctTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardUserNo() {
        return cardUserNo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getClearDate() {
        return clearDate;
    }

    public String getCompName() {
        return compName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartment() {
        return department;
    }

    public int getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getIdType() {
        return idType;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getListNo() {
        return listNo;
    }

    public int getMainId() {
        return mainId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public String getPayAccountNo() {
        return payAccountNo;
    }

    public String getPayOrg() {
        return payOrg;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setAccessNo(String accessNo) {
        this.accessNo = accessNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public void setAcctStatus(int acctStatus) {
        this.acctStatus = acctStatus;
    }

    public void setAcctTime(String acctTime) {
        this.acctTime = acctTime;
    }

    /**
     * No range check is made, so zero or negative amounts are stored as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardUserNo(String cardUserNo) {
        this.cardUserNo = cardUserNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setClearDate(String clearDate) {
        this.clearDate = clearDate;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public void setPayAccountNo(String payAccountNo) {
        this.payAccountNo = payAccountNo;
    }

    public void setPayOrg(String payOrg) {
        this.payOrg = payOrg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
