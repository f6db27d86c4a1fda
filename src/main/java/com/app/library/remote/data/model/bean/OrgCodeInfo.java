/*
 * Pairs an orgCode with its orgDesc and exposes the description to the wheel picker library
 * through IWheelEntity.
 */
package com.app.library.remote.data.model.bean;

import com.zyyoona7.wheel.IWheelEntity;

public class OrgCodeInfo implements IWheelEntity {
    private String orgCode;
    private String orgDesc;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    @Override
    public String getWheelText() {
        return orgDesc;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrgCodeInfo{");
        sb.append("orgCode='").append(orgCode).append('\'');
        sb.append(", orgDesc='").append(orgDesc).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
