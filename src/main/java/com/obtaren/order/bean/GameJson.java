/*
 * Holds a pwd string and its pwdDeadline, both kept as plain text with no parsing or checks.
 */
package com.obtaren.order.bean;

/** The card code of a game order. */
public class GameJson {
    private String pwd;
    private String pwdDeadline;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwdDeadline() {
        return pwdDeadline;
    }

    public void setPwdDeadline(String pwdDeadline) {
        this.pwdDeadline = pwdDeadline;
    }
}
