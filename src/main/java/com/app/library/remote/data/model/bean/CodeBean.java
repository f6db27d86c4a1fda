/*
 * Holds a single String, the current card-issue version number, which stays null until set.
 */
package com.app.library.remote.data.model.bean;

public class CodeBean {

    private String versionNo;//当前发卡版本

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
