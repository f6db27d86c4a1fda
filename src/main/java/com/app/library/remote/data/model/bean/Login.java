/*
 * Holds a source user, a phone string and a token, each stored as set with no checks.
 */
package com.app.library.remote.data.model.bean;

public class Login {
    private String srcUser;
    private String tel;
    private String token;

    public String getSrcUser() {
        return this.srcUser;
    }

    public String getTel() {
        return this.tel;
    }

    public String getToken() {
        return this.token;
    }

    public void setSrcUser(String srcUser) {
        this.srcUser = srcUser;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves tel out of the output. For example, srcUser "u1" with a null token prints
     * "Login{srcUser='u1', token='null'}".
     */
    @Override
    public String toString() {
        return "Login{srcUser='" + this.srcUser + '\'' + ", token='" + this.token + '\'' + '}';
    }
}
