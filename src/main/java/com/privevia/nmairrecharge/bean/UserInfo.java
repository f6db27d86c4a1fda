/*
 * Holds a user's name, an image string and an integer obuAuth value, each read and written only
 * through its own getter and setter, with no checks.
 */
package com.privevia.nmairrecharge.bean;

public class UserInfo {
    private String userName;
    private int obuAuth;

    public String getImage() {
        return image;
    }

    public int getObuAuth() {
        return obuAuth;
    }

    public String getUserName() {
        return userName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setObuAuth(int obuAuth) {
        this.obuAuth = obuAuth;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared below the accessors that use it; it is null until setImage runs.
     */
    private String image;

}
