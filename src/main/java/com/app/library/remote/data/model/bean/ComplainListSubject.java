/*
 * Carries a complaint record with the same core fields as ComplainListBean, plus a complaint
 * number, an int id, descriptive text for type and status, a source user, and creation and update
 * times. It is a passive holder: each setter stores its argument unchanged and each getter returns
 * it. There is no validation, no derived value and no toString override. Times are kept as
 * strings, so no parsing happens here and whatever format is set is passed straight through.
 */
package com.app.library.remote.data.model.bean;

public class ComplainListSubject {
    private String cardNo;
    private String complainContent;
    private String complainIssuer;
    /**
     * This is an int, so an unset level reads as 0.
     */
    private int complainLevel;
    private String complainObject;
    private String complainType;
    /**
     * This is kept beside complainType, but the class enforces no link between them. Setting one
     * does not update the other, so callers that change the type must also set the description
     * themselves.
     */
    private String complainTypeDesc;
    /**
     * This string is separate from the int id, and this class does not relate the two.
     */
    private String complaintNo;
    /**
     * createTime and createTimeStr are independent strings. Nothing here derives one from the
     * other, so both must be set if both are read.
     */
    private String createTime;
    private String createTimeStr;
    private String eventAddr;
    private String eventDesc;
    private String eventTime;
    /**
     * An int id defaults to 0 when not set, which cannot be told apart from a record whose id
     * really is 0.
     */
    private int id;
    private String name;
    private String phoneNo;
    private String srcUser;
    private String status;
    /**
     * Like complainTypeDesc, this is stored separately from status and is never kept in step with
     * it by this class.
     */
    private String statusDesc;
    private String updateTime;
    private String vehiclePlate;
    /**
     * This is an int colour code that defaults to 0 if never set; the class attaches no meaning to
     * any value.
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

    public String getComplainTypeDesc() {
        return this.complainTypeDesc;
    }

    public String getComplaintNo() {
        return this.complaintNo;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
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

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getSrcUser() {
        return this.srcUser;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public String getUpdateTime() {
        return this.updateTime;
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

    public void setComplainTypeDesc(String complainTypeDesc) {
        this.complainTypeDesc = complainTypeDesc;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSrcUser(String srcUser) {
        this.srcUser = srcUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }
}
