package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.Area;

import java.util.List;

/**
 * The areas under one parent area (the provinces under parent 0).
 */
public class ApiAreaListBean extends BaseApiDataBean {
    private List<Area> areaList;

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }
}
