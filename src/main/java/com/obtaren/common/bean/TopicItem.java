package com.obtaren.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.util.HashCodeCache;

/**
 * One module of a topic page as the server sends it: its type (home1..home11, ad, text, goods),
 * its entries, and for a goods module its goods. The list shows it by its type.
 */
public class TopicItem implements MultiItemEntity {
    private String topicType;
    private String itemData;
    private List<TopicItemData> itemDataList;
    private List<GuessGoodsGridItem> topicGoodsItemList;

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public List<TopicItemData> getItemDataList() {
        return itemDataList;
    }

    public void setItemDataList(List<TopicItemData> itemDataList) {
        this.itemDataList = itemDataList;
    }

    public List<GuessGoodsGridItem> getTopicGoodsItemList() {
        return topicGoodsItemList;
    }

    public void setTopicGoodsItemList(List<GuessGoodsGridItem> topicGoodsItemList) {
        this.topicGoodsItemList = topicGoodsItemList;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(topicType == null ? "unkown" : topicType);
    }
}
