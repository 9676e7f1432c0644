/*
 * Receives the top tab list as JSON text in two string fields. getList parses topicList when it is
 * non-empty, otherwise specialTopicList, otherwise it returns an empty list.
 */
package com.obtaren.dealer.bean.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.topic.bean.TopSpecialValueJson;

import java.util.ArrayList;
import java.util.List;

public class ApiIndexTopSpecialTabListBean extends BaseApiDataBean {

    /**
     * Both fields start as "", so getList on a new instance returns an empty list.
     */
    private String topicList = "";
    private String specialTopicList = "";

    /**
     * The list is parsed again on every call and returned as a new list. When both strings are
     * set, specialTopicList is ignored. TextUtils.isEmpty treats null the same as "".
     */
    public List<TopSpecialValueJson> getList() {
        if (!TextUtils.isEmpty(topicList)) {
            return JSON.parseArray(topicList, TopSpecialValueJson.class);
        }
        if (!TextUtils.isEmpty(specialTopicList)) {
            return JSON.parseArray(specialTopicList, TopSpecialValueJson.class);
        }
        return new ArrayList<>();
    }

    public String getSpecialTopicList() {
        return specialTopicList;
    }


    public String getTopicList() {
        return topicList;
    }

    public void setSpecialTopicList(String specialTopicList) {
        this.specialTopicList = specialTopicList;
    }

    public void setTopicList(String topicList) {
        this.topicList = topicList;
    }

}
