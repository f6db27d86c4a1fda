/*
 * Holds one news entry with a title, picture, creation time, praise count, id and url, plus
 * accessors and a debug toString.
 */
package com.app.library.remote.data.model.bean;

public class NewsSubject {
    private String createTime;
    /**
     * id and praises are ints that default to 0 when never set, so a missing value reads as 0.
     */
    private int id;
    private String picture;
    private int praises;
    private String title;
    private String url;

    public String getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public String getPicture() {
        return this.picture;
    }

    public int getPraises() {
        return this.praises;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Example: title "T", id 7 and praises 3, with the other fields null, print
     * "NewsSubject{title='T', picture='null', createTime='null', praises=3, id=7, url='null'}".
     */
    @Override
    public String toString() {
        return "NewsSubject{title='" + this.title + '\'' + ", picture='" + this.picture + '\'' + ", createTime='" + this.createTime + '\'' + ", praises=" + this.praises + ", id=" + this.id + ", url='" + this.url + '\'' + '}';
    }
}
