/*
 * Holds a topic entry whose values may arrive under two naming schemes, index-special and
 * api-special-topic. It exposes one id, one name and one sort by taking the index value first and
 * falling back to the api value. Names are sanitized in their setters, while ids and sorts are
 * stored as given. setTopicId and setTopicName fill both schemes at once, so the combined getters
 * then return that value. isSelected is a separate flag that none of the combined getters reads.
 */
package com.obtaren.topic.bean;

import android.text.TextUtils;

import app.util.AppUtils;

public class TopSpecialValueJson {
    private String apiSpecialTopicId;
    private String apiSpecialTopicName;
    private Integer apiSpecialTopicSort;
    private String indexSpecialId;
    private String indexSpecialName;
    private Integer indexSpecialSort;

    private boolean isSelected;


    public Integer getApiSpecialTopicSort() {
        return apiSpecialTopicSort;
    }


    public Integer getIndexSpecialSort() {
        return indexSpecialSort;
    }

    public String getTopicId() {
        // TextUtils.isEmpty treats both null and "" as missing. So indexSpecialId "" with
        // apiSpecialTopicId "7" returns "7", and when both are missing the result is "", never
        // null.
        if (!TextUtils.isEmpty(indexSpecialId)) {
            return indexSpecialId;
        } else if (!TextUtils.isEmpty(apiSpecialTopicId)) {
            return apiSpecialTopicId;
        } else {
            return "";
        }
    }

    public String getTopicName() {
        if (!TextUtils.isEmpty(indexSpecialName)) {
            return indexSpecialName;
        } else if (!TextUtils.isEmpty(apiSpecialTopicName)) {
            return apiSpecialTopicName;
        } else {
            return "";
        }
    }

    public int getTopicSort() {
        // Only null counts as missing here, so an index sort of 0 wins over an api sort of 3. The
        // chosen Integer is unboxed on return, and -1 means neither sort is set.
        if (indexSpecialSort != null) {
            return indexSpecialSort;
        } else if (apiSpecialTopicSort != null) {
            return apiSpecialTopicSort;
        } else {
            return -1;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApiSpecialTopicId(String apiSpecialTopicId) {
        this.apiSpecialTopicId = apiSpecialTopicId;
    }

    public void setApiSpecialTopicName(String apiSpecialTopicName) {
        this.apiSpecialTopicName = AppUtils.sanitize(apiSpecialTopicName);
    }

    public void setApiSpecialTopicSort(Integer apiSpecialTopicSort) {
        this.apiSpecialTopicSort = apiSpecialTopicSort;
    }

    public void setIndexSpecialId(String indexSpecialId) {
        this.indexSpecialId = indexSpecialId;
    }

    public void setIndexSpecialName(String indexSpecialName) {
        this.indexSpecialName = AppUtils.sanitize(indexSpecialName);
    }

    public void setIndexSpecialSort(Integer indexSpecialSort) {
        this.indexSpecialSort = indexSpecialSort;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTopicId(String id) {
        setApiSpecialTopicId(id);
        setIndexSpecialId(id);
    }

    public void setTopicName(String name) {
        setApiSpecialTopicName(name);
        setIndexSpecialName(name);
    }
}
