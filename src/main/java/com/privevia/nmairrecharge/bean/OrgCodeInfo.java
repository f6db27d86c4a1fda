/*
 * Holds an organisation code and its description as two strings, with plain accessors. toString
 * prints both values.
 */
package com.privevia.nmairrecharge.bean;

/**
 * 获取orgCode和orgDesc
 */
public class OrgCodeInfo {
    private String orgCode; //所在营业部编号
    private String orgDesc; //所在营业部具体信息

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
    public String toString() {
        return "OrgCodeInfo{" +
                "orgCode='" + orgCode + '\'' +
                ", orgDesc='" + orgDesc + '\'' +
                '}';
    }
}
