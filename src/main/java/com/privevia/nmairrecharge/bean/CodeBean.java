/*
 * Wraps a single version string, kept as text so it can be compared or shown exactly as received.
 */
package com.privevia.nmairrecharge.bean;

/************************************************************************
 * 功能描述: 更新APK网络请求返回数据封装
 *************************************************************************/

public class CodeBean {
    private String versionNo;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
