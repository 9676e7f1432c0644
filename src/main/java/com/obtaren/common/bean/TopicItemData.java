/*
 * Holds one display entry, with a type, a data string, a name and an image URL. It reports
 * providerItemType as its row type to a multi-type adapter, and being Serializable it can be put
 * into an Intent or Bundle.
 */
package com.obtaren.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** One item of a topic module or a category menu: what it shows and where a tap goes. */
public class TopicItemData implements MultiItemEntity, Serializable {
    private String type;
    private String data;
    private String name;
    private String imageUrl;
    private int providerItemType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getProviderItemType() {
        return providerItemType;
    }

    public void setProviderItemType(int providerItemType) {
        this.providerItemType = providerItemType;
    }

    @Override
    public int getItemType() {
        // Returns the stored field rather than a fixed key, so items of this one class can use
        // different layouts. Items whose type was never set all share type 0.
        return providerItemType;
    }
}
