/*
 * Carries an agent's identity and organization details and can be passed between Android
 * components through the Parcelable protocol. writeToParcel flattens the nine fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two convenience constructors build instances directly, and the no-argument constructor
 * leaves every field empty for setter-based filling.
 */
package com.app.library.remote.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {

    /**
     * orgCode : string
     * userNo : string
     * agentName : string
     * agentTel : string
     * department : string
     * agentIdType : 0
     * agentIdNum : string
     * securityCode : string
     * versionNo : string
     */

    private String orgCode;
    private String userNo;
    private String agentName;
    private String agentTel;
    private String department;
    /**
     * The only primitive field; it travels through the parcel with writeInt/readInt rather than
     * writeString/readString.
     */
    private int agentIdType;
    private String agentIdNum;
    private String securityCode;
    private String versionNo;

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

    /**
     * Reads fields strictly in the order writeToParcel wrote them: eight strings and one int in
     * the sixth slot. Reordering or adding a field here without the identical change in
     * writeToParcel shifts every later read onto the wrong value.
     */
    public AccountInfo(Parcel in) {
        orgCode = in.readString();
        userNo = in.readString();
        agentName = in.readString();
        agentTel = in.readString();
        department = in.readString();
        agentIdType = in.readInt();
        agentIdNum = in.readString();
        securityCode = in.readString();
        versionNo = in.readString();
    }

    /**
     * Android's unparcelling entry point: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgCode);
        dest.writeString(userNo);
        dest.writeString(agentName);
        dest.writeString(agentTel);
        dest.writeString(department);
        dest.writeInt(agentIdType);
        dest.writeString(agentIdNum);
        dest.writeString(securityCode);
        dest.writeString(versionNo);
    }

    /**
     * Leaves all strings null and agentIdType at 0.
     */
    public AccountInfo() {
    }

    /**
     * Sets only the six agent fields; orgCode, securityCode and versionNo stay null until their
     * setters are called.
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
     * Sets all nine fields, in the same order they are parcelled.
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
}
