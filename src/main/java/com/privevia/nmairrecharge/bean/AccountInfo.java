/*
 * Carries one agent's registration details and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The two sequences must stay
 * aligned whenever fields are added, removed or reordered, or every later value lands in the wrong
 * field. Besides the empty constructor, one constructor fills six fields and another fills all
 * nine.
 */
package com.privevia.nmairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    private String orgCode;
    private String userNo;
    private String agentName;
    private String agentTel;
    private String department;
    private int agentIdType;
    private String agentIdNum;
    private String securityCode;
    private String versionNo;

    /**
     * Leaves every String null and agentIdType at 0, for filling through setters.
     */
    public AccountInfo() {
    }

    /**
     * Sets six fields, while orgCode, securityCode and versionNo stay null until their setters
     * run; writeToParcel then writes those nulls, and readString returns them as null.
     */
    public AccountInfo(String userNo, String agentName, String agentTel, String department, int agentIdType, String agentIdNum) {
        this.userNo = userNo;
        this.agentName = agentName;
        this.agentTel = agentTel;
        this.department = department;
        this.agentIdType = agentIdType;
        this.agentIdNum = agentIdNum;
    }

    /**
     * Sets all nine fields, taking its arguments in the same order that writeToParcel uses.
     */
    public AccountInfo(String orgCode, String userNo, String agentName, String agentTel, String department, int agentIdType, String agentIdNum, String securityCode, String versionNo) {
        this.orgCode = orgCode;
        this.userNo = userNo;
        this.agentName = agentName;
        this.agentTel = agentTel;
        this.department = department;
        this.agentIdType = agentIdType;
        this.agentIdNum = agentIdNum;
        this.securityCode = securityCode;
        this.versionNo = versionNo;
    }

    public String getAgentIdNum() {
        return agentIdNum;
    }

    public int getAgentIdType() {
        return agentIdType;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public String getDepartment() {
        return department;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setAgentIdNum(String agentIdNum) {
        this.agentIdNum = agentIdNum;
    }

    public void setAgentIdType(int agentIdType) {
        this.agentIdType = agentIdType;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "orgCode='" + orgCode + '\'' +
                ", userNo='" + userNo + '\'' +
                ", agentName='" + agentName + '\'' +
                ", agentTel='" + agentTel + '\'' +
                ", department='" + department + '\'' +
                ", agentIdType=" + agentIdType +
                ", agentIdNum='" + agentIdNum + '\'' +
                ", securityCode='" + securityCode + '\'' +
                ", versionNo='" + versionNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no file descriptors, which matches the
        // strings and single int written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used, and this sequence must mirror the reads in
        // AccountInfo(Parcel) one for one.
        dest.writeString(this.orgCode);
        dest.writeString(this.userNo);
        dest.writeString(this.agentName);
        dest.writeString(this.agentTel);
        dest.writeString(this.department);
        // The only int in the sequence, so moving it or reading it back with readString would
        // shift every later field.
        dest.writeInt(this.agentIdType);
        dest.writeString(this.agentIdNum);
        dest.writeString(this.securityCode);
        dest.writeString(this.versionNo);
    }

    /**
     * Parcel values carry no names, so position alone decides which field gets which value, and
     * this order must match writeToParcel.
     */
    protected AccountInfo(Parcel in) {
        this.orgCode = in.readString();
        this.userNo = in.readString();
        this.agentName = in.readString();
        this.agentTel = in.readString();
        this.department = in.readString();
        this.agentIdType = in.readInt();
        this.agentIdNum = in.readString();
        this.securityCode = in.readString();
        this.versionNo = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep this
     * name and type.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills when reading an
            // array of these objects.
            return new AccountInfo[size];
        }
    };
}
