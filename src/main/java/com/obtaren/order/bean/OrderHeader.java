/*
 * A list row naming the store above an order's goods, along with the order type. The two
 * getOrderHeader overloads build it either from an OrdersVo or from a BuyStoreVo of a
 * confirm-order response, copying the same three values, so both sources produce the same row.
 * getItemType returns the HashCodeCache value of a fixed key.
 */
package com.obtaren.order.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.api.bean.ApiConfirmOrderBean;

/** The store row above an order's goods. */
public class OrderHeader implements MultiItemEntity {
    private int orderType;
    private String storeName;
    private String storeId;

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode("TYPE_ORDER_HEADER_ITEM");
    }

    /**
     * vo must not be null because its getters are called directly. The same holds for the overload
     * below.
     */
    public static OrderHeader getOrderHeader(OrdersVo vo) {
        OrderHeader h = new OrderHeader();
        h.orderType = vo.getOrdersType();
        h.storeName = vo.getStoreName();
        h.storeId = vo.getStoreId();
        return h;
    }

    public static OrderHeader getOrderHeader(ApiConfirmOrderBean.BuyStoreVo vo) {
        OrderHeader h = new OrderHeader();
        h.orderType = vo.getOrdersType();
        h.storeName = vo.getStoreName();
        h.storeId = vo.getStoreId();
        return h;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
