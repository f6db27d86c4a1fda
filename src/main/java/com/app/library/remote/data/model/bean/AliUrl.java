package com.app.library.remote.data.model.bean;

import java.io.Serializable;

public class AliUrl implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
