/*
 * Extends GoodsVo with a label id and makes it a multi-type list item whose type is
 * HashCodeCache's code for the TYPE string.
 */
package com.obtaren.category.common.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.GoodsVo;

public class LabelGoods extends GoodsVo implements MultiItemEntity {
    public static final String TYPE = "LabelGoods";
    private String labelId;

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
