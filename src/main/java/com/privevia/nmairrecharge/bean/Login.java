/*
 * Holds the reply to a user login: a source user string and a session token. The class has plain
 * accessors, and toString prints both values.
 */
package com.privevia.nmairrecharge.bean;

/**
 * description: 用户登录的返回数据
 */
public class Login {
    private String srcUser;
    private String token;      //会话令牌

    public String getSrcUser() {
        return srcUser;
    }

    public String getToken() {
        return token;
    }

    public void setSrcUser(String srcUser) {
        this.srcUser = srcUser;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Login{" +
                "srcUser='" + srcUser + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
