/*
 * Holds a user's profile fields with plain accessors and a toString that prints all six of them.
 */
package com.app.library.remote.data.model.bean;

public class UserInfo {

    private String address;//	用户地址
    private String birthday;//	用户生日
    private String image;//	头像路径
    /**
     * obuAuth and sex are ints that read as 0 when never set, the same as an explicit 0.
     */
    private int obuAuth;
    private int sex;//	用户性别
    /**
     * userID is a String, so ids are compared with equals, and a null id prints as null in
     * toString.
     */
    private String userID;//	用户id

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getImage() {
        return image;
    }

    public int getObuAuth() {
        return obuAuth;
    }

    public int getSex() {
        return sex;
    }

    public String getUserID() {
        return userID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setObuAuth(int obuAuth) {
        this.obuAuth = obuAuth;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // Strings print in single quotes and ints bare: address "A" with the rest unset gives
        // UserInfo{address='A', birthday='null', image='null', obuAuth=0, sex=0, userID='null'}.
        StringBuilder sb = new StringBuilder("UserInfo{address='");
        sb.append(address).append('\'').append(", birthday='");
        sb.append(birthday).append('\'').append(", image='");
        sb.append(image).append('\'').append(", obuAuth=")
                .append(obuAuth).append(", sex=")
                .append(sex).append(", userID='");

        return sb.append(userID).append('\'').append('}').toString();
    }
}
