/*
 * An immutable title row for the classic content list. Its fixed itemType, 101, is the view type
 * the content adapter reads to pick a provider, and the row carries the sub category name and its
 * item data.
 */
package com.obtaren.category.classic.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.TopicItemData;

/** The title row of a sub category in the classic content list. */
public class CategoryTitle implements MultiItemEntity {
    public static final int ITEM_TYPE = 101;
    private final String categoryName;
    private final TopicItemData itemData;

    public CategoryTitle(String categoryName, TopicItemData itemData) {
        this.categoryName = categoryName;
        this.itemData = itemData;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public TopicItemData getItemData() {
        return itemData;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
