package com.obtaren.user.bean;

/**
 * The login answer: the member's session token.
 */
public class MemberInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
