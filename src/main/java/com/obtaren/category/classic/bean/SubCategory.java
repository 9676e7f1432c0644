package com.obtaren.category.classic.bean;

import com.obtaren.common.bean.TopicItemData;

import java.util.List;

/** A sub category of a classic menu: its title (and where the title goes), item kind (0 with
 * images) and items. */
public class SubCategory {
    private String itemName;
    private TopicItemData itemData;
    private int itemType;
    private List<TopicItemData> subitemData;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public TopicItemData getItemData() {
        return itemData;
    }

    public void setItemData(TopicItemData itemData) {
        this.itemData = itemData;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<TopicItemData> getSubitemData() {
        return subitemData;
    }

    public void setSubitemData(List<TopicItemData> subitemData) {
        this.subitemData = subitemData;
    }
}
