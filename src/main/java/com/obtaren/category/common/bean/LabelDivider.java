/*
 * List item made from a Child label that copies only its id and name; the display name is derived
 * from the name by AppUtils.toDisplayText.
 */
package com.obtaren.category.common.bean;

import app.util.AppUtils;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LabelDivider implements MultiItemEntity {
    public static final String TYPE = "LabelDivider";
    private String labelId;
    private String labelName;

    private String displayLabelName;

    /**
     * Goes through the setters so displayLabelName is filled as well.
     */
    public LabelDivider(ApiLabelDataBean.Child bean) {
        setLabelId(bean.getLabelId());
        setLabelName(bean.getLabelName());
    }

    public String getDisplayLabelName() {
        return displayLabelName;
    }

    @Override
    public int getItemType() {
        // Item type is HashCodeCache's code for the TYPE string, the same scheme LabelEmpty and
        // LabelGoods use with their own TYPE strings.
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setDisplayLabelName(String labelName) {
        this.displayLabelName = AppUtils.toDisplayText(labelName);
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
        setDisplayLabelName(labelName);
    }
}
