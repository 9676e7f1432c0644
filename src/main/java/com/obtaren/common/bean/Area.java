/*
 * Serializable area entry with id, name and selection flag. setAreaName also fills displayAreaName
 * through toDisplayText; since that field is transient, Java deserialization leaves it null until
 * setAreaName or setDisplayAreaName runs again.
 */
package com.obtaren.common.bean;

import app.util.AppUtils;

import java.io.Serializable;

public class Area implements Serializable {
    private int areaId;
    private String areaName;
    private boolean isSelected;
    private transient String displayAreaName;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDisplayAreaName() {
        return displayAreaName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        setDisplayAreaName(areaName);
    }

    public void setDisplayAreaName(String areaName) {
        displayAreaName = AppUtils.toDisplayText(areaName);
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
