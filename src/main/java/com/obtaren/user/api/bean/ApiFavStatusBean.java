package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/** Whether the member has the goods (or store) among the favourites (isExist 1), and the store's fans after a change. */
public class ApiFavStatusBean extends BaseApiDataBean {
    public int isExist;
    private int fansNumber;

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }
}
