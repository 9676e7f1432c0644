package com.obtaren.topic.bean;

import com.obtaren.common.bean.TopicItem;

import java.util.List;

/** A topic page: its modules and the special it belongs to (its title). */
public class ApiTopicBean {
    private List<TopicItem> itemList;
    private Special special;

    public List<TopicItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<TopicItem> itemList) {
        this.itemList = itemList;
    }

    public Special getSpecial() {
        return special;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }
}
