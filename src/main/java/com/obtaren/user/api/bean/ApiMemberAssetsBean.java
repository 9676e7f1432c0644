/*
 * Holds getAsset's answer for both its plain and its typed form, with the points as an int that
 * defaults to 0.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/**
 * The member's assets: the points.
 */
public class ApiMemberAssetsBean extends BaseApiDataBean {
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
