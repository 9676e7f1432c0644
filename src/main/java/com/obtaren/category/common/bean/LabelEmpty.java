/*
 * List item carrying only a label id; its item type is HashCodeCache's code for the TYPE string,
 * following LabelDivider and LabelGoods.
 */
package com.obtaren.category.common.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LabelEmpty implements MultiItemEntity {
    public static final String TYPE = "LabelEmpty";
    private String labelId;

    public LabelEmpty(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
