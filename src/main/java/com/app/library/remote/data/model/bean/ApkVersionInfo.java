/*
 * Holds app version check data: a context text, an integer update flag, a source user, a download
 * url and a version number string. The fields are only stored and returned, never compared or
 * parsed here.
 */
package com.app.library.remote.data.model.bean;

public class ApkVersionInfo {

    /**
     * context : string
     * isUpdate : 0
     * srcUser : string
     * url : string
     * versionNo : string
     */

    private String context;
    private int isUpdate;
    private String srcUser;
    private String url;
    private String versionNo;

    public String getContext() {
        return context;
    }

    /**
     * An int rather than a boolean, so callers compare it against specific codes.
     */
    public int getIsUpdate() {
        return isUpdate;
    }

    public String getSrcUser() {
        return srcUser;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setSrcUser(String srcUser) {
        this.srcUser = srcUser;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
