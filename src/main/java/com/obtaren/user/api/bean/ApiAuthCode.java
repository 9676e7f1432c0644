package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/**
 * The answer to a verify-code request: the seconds until another code may be asked for.
 */
public class ApiAuthCode extends BaseApiDataBean {
    private int authCodeResendTime;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAuthCodeResendTime() {
        return authCodeResendTime;
    }

    public void setAuthCodeResendTime(int authCodeResendTime) {
        this.authCodeResendTime = authCodeResendTime;
    }
}
