/*
 * A divider row carrying no data. getItemType alone identifies it to a multi-type list.
 */
package com.obtaren.order.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A divider row. */
public class OrderLine implements MultiItemEntity {
    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode("TYPE_ORDER_LINE_ITEM");
    }
}
