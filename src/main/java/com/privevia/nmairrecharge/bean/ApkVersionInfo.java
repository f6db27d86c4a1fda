/*
 * Holds a version string, an int isUpdate flag, a context text, a source user and a url. Each is
 * set and read exactly as given, with no checks.
 */
package com.privevia.nmairrecharge.bean;

public class ApkVersionInfo {

    private String versionNo;
    /**
     * An int rather than a boolean, so its meaning depends on the values callers compare it
     * against, and it stays 0 if never set.
     */
    private int isUpdate;
    private String context;
    private String srcUser;
    private String url;

    public String getContext() {
        return context;
    }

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
