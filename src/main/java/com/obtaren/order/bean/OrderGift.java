/*
 * A list row for a gift that reports a row type through getItemType, so a multi-type list adapter
 * can tell it from other rows. getOrderGift copies a GoodsGift's name, count and commonId into a
 * new row tied to an order id. getStoreGiftList reuses it with a null order id and sets the store
 * id instead, so rows from these factories are tied to an order or to a store.
 */
package com.obtaren.order.bean;

import com.obtaren.common.bean.GoodsGift;
import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** A gift row of an order or a store. */
public class OrderGift implements MultiItemEntity {
    private boolean isShowTopLine;
    private String giftName;
    private int count;
    private String commonId;
    private String orderId;
    private String storeId;

    @Override
    public int getItemType() {
        // The row type is the HashCodeCache value for a fixed key string. Any other row class
        // returning the value for the same key would share this type.
        return HashCodeCache.getHashCode("TYPE_ORDER_GIFT_ITEM");
    }

    /**
     * gift must not be null because its getters are called directly. The new row keeps
     * isShowTopLine false and storeId null.
     */
    public static OrderGift getOrderGift(String orderId, GoodsGift gift) {
        OrderGift g = new OrderGift();
        g.orderId = orderId;
        g.giftName = gift.getGiftName();
        g.count = gift.getCount();
        g.commonId = gift.getCommonId();
        return g;
    }

    public static List<OrderGift> getStoreGiftList(String storeId, List<GoodsGift> gifts) {
        List<OrderGift> list = new ArrayList<>();
        // A null gift list yields an empty list, never null. For example, null gives an empty
        // list, and two gifts give two rows with orderId null and storeId set to the given id.
        if (gifts == null) {
            return list;
        }
        for (GoodsGift gift : gifts) {
            OrderGift g = getOrderGift(null, gift);
            g.storeId = storeId;
            list.add(g);
        }
        return list;
    }

    public boolean isShowTopLine() {
        return isShowTopLine;
    }

    public void setShowTopLine(boolean isShowTopLine) {
        this.isShowTopLine = isShowTopLine;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
