package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class PictureInfo implements Serializable {
    private String url;
    private String detailUrl;
    private String title;
    /** 2: a tap opens detailUrl; other kinds are pictures only. */
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
