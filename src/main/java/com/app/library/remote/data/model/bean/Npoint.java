/*
 * Holds one record's fields (type, npointName, businessStatus, contact numbers, hours, scope,
 * address, coordinates, status, updateTime, deleted flag and id) as plain get/set properties with
 * no validation or derived values. It implements Serializable with a fixed serialVersionUID so
 * instances can go through Java serialization, and toString renders every field for logging. Boxed
 * Integer and Boolean fields can be null, unlike primitives, so callers that unbox them must check
 * first.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class Npoint implements Serializable{

    /**
     * Java serialization compares this id on read, so keep it unchanged unless existing serialized
     * instances should stop deserializing.
     */
    private static final long serialVersionUID = -2664124762021931281L;

    /**
     * Boxed types here and for businessStatus and deleted default to null rather than 0 or false,
     * so an absent value stays distinct from a zero one; unboxing a null, e.g. int t = getType(),
     * throws NullPointerException.
     */
    private Integer    type;
    private String     npointName;
    private Integer    businessStatus;
    private String     mobile;
    private String     mobileBak;

    private String     fax;
    private String     businessTime;
    private String     businessScope;
    private String     address;
    /**
     * Coordinates are kept as strings, not numbers, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    private String     longitude;
    private String     latitude;
    private String     status;
    private String     updateTime;
    private Boolean    deleted;
    /**
     * Sits alongside the single businessTime string; neither setter derives one from the other, so
     * both must be set separately if both are used.
     */
    private List<String>    businessTimeList;
    private String     id;

    public String getAddress() {
        return address;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show in this
     * object.
     */
    public List<String> getBusinessTimeList() {
        return businessTimeList;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getFax() {
        return fax;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileBak() {
        return mobileBak;
    }

    public String getNpointName() {
        return npointName;
    }

    public String getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list are seen
     * here.
     */
    public void setBusinessTimeList(List<String> businessTimeList) {
        this.businessTimeList = businessTimeList;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBak(String mobileBak) {
        this.mobileBak = mobileBak;
    }

    public void setNpointName(String npointName) {
        this.npointName = npointName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers, the boolean and the list are
        // not; nulls print as the text null, e.g. type=null, npointName='null'.
        final StringBuilder sb = new StringBuilder("Npoint{");
        sb.append("type=").append(type);
        sb.append(", npointName='").append(npointName).append('\'');
        sb.append(", businessStatus=").append(businessStatus);
        sb.append(", mobile='").append(mobile).append('\'');
        sb.append(", mobileBak='").append(mobileBak).append('\'');
        sb.append(", fax='").append(fax).append('\'');
        sb.append(", businessTime='").append(businessTime).append('\'');
        sb.append(", businessScope='").append(businessScope).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", longitude='").append(longitude).append('\'');
        sb.append(", latitude='").append(latitude).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", updateTime='").append(updateTime).append('\'');
        sb.append(", deleted=").append(deleted);
        sb.append(", businessTimeList=").append(businessTimeList);
        // id is the last field, so the closing brace is appended in the same chain.
        sb.append(", id='").append(id).append('\'').append('}');
        return sb.toString();
    }
}
