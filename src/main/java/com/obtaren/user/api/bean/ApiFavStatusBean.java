package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/** Whether the member has the goods (or store) among the favourites: isExist 1. */
public class ApiFavStatusBean extends BaseApiDataBean {
    public int isExist;
}
