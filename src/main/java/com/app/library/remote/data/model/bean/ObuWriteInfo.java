/*
 * Holds a FileData string and a Mac string; the fields start with capitals while the accessors use
 * the usual getFileData/getMac form.
 */
package com.app.library.remote.data.model.bean;

public class ObuWriteInfo {
    private String FileData;
    private String Mac;

    public String getFileData() {
        return FileData;
    }

    public void setFileData(String fileData) {
        FileData = fileData;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }
}
