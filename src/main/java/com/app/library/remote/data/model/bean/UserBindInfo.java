/*
 * Stores two long binding ids with plain accessors; an id that was never set reads as 0.
 */
package com.app.library.remote.data.model.bean;

public class UserBindInfo {
    private long alipayBindId;
    private long wxBindId;

    public long getAlipayBindId() {
        return alipayBindId;
    }

    public long getWxBindId() {
        return wxBindId;
    }

    public void setAlipayBindId(long alipayBindId) {
        this.alipayBindId = alipayBindId;
    }

    public void setWxBindId(long wxBindId) {
        this.wxBindId = wxBindId;
    }
}
