/*
 * Holds the record of one card-issue operation: the account and user identity, card and tag
 * numbers with their states, the operating centre, the channels, a serial list number, the
 * creation time, the vehicle plate and colour, and integer codes for business type, repair type
 * and the next interface. It is a plain mutable holder with one getter and one setter per field
 * and no validation. Each field keeps whatever value was last set, and int fields read 0 until
 * set. Nothing here ties fields together, so any consistency between them comes from the code that
 * fills the object.
 */
package com.app.library.remote.data.model.bean;

public class CardIssueBean {
    private String accountName;//账户户名
    private String appId;//APPID
    /**
     * bussType, nextInterface and repairType are raw int codes, and this class names none of their
     * values. An unset code reads 0, which cannot be told apart from a 0 that was sent.
     */
    private int bussType;//业务类型
    private String cardNo;//用户卡号
    /**
     * cardState is an int, like CardBindInfoBean.cardState, but this class defines no codes for
     * it.
     */
    private int cardState;//用户卡状态
    private String channel;//渠道
    /**
     * createTime is kept as text with no enforced format. Comparing or sorting it as a String
     * follows time order only if every value uses one fixed-width layout.
     */
    private String createTime;//创建时间
    /**
     * listNo is the serial number of this issue operation and is stored exactly as received.
     */
    private String listNo;//流水号
    private String name;//用户姓名
    private int nextInterface;//后续接口
    private int obuState;//标签状态
    private String orgCode;//营运中心id
    private String orgName;//营运中心名称
    private int repairType;//补办类型
    private String serialNumber;//标签号
    private String signChannel;//签约渠道
    private String tel;//电话号码
    private String vehiclePlate;//车牌号
    /**
     * vehiclePlateColor is an int colour code, so it defaults to 0 when absent.
     */
    private int vehiclePlateColor;//车牌颜色

    public String getAccountName() {
        return accountName;
    }

    public String getAppId() {
        return appId;
    }

    public int getBussType() {
        return bussType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardState() {
        return cardState;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getListNo() {
        return listNo;
    }

    public String getName() {
        return name;
    }

    public int getNextInterface() {
        return nextInterface;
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

    public int getRepairType() {
        return repairType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSignChannel() {
        return signChannel;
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

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextInterface(int nextInterface) {
        this.nextInterface = nextInterface;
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

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSignChannel(String signChannel) {
        this.signChannel = signChannel;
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
