/*
 * Builds the delivery-information row of the order list from an order value object, or nothing
 * when the order has no delivery to show. The factory copies shipSn, shipCode, ladingCode and
 * childOrdersId together with the order's id, type, state, store, split count, delivery status and
 * cash-on-delivery flag. getItemType reports the adapter view type keyed on TYPE.
 */
package com.obtaren.order.list.bean;

import androidx.annotation.Nullable;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.bean.Order;
import com.obtaren.order.bean.OrdersVo;

public class ListOrderDeliveryInfo extends Order implements MultiItemEntity {

    public final static String TYPE = "TYPE_LIST_ORDER_DELIVERY_ITEM";

    /**
     * These "" defaults hold only until the factory runs its setters, which store whatever the
     * value object returns.
     */
    private String shipSn = "";
    private String shipCode = "";
    private String ladingCode = "";
    private String childOrdersId = "";

    @Nullable
    public static ListOrderDeliveryInfo getOrderDeliveryInfo(OrdersVo OrdersVo) {
        // A row is produced only when the delivery status is 1 or the order state is 35. Any other
        // order returns null, so callers must skip adding a row in that case, as the @Nullable
        // mark warns.
        if (OrdersVo.getOrdersDeliveryStatus() == 1 || OrdersVo.getOrdersState() == 35) {
            ListOrderDeliveryInfo deliveryInfo = new ListOrderDeliveryInfo();
            deliveryInfo.setStoreId(OrdersVo.getStoreId());
            deliveryInfo.setCashOnDeliveryOrder(OrdersVo.isCashOnDeliveryOrder());
            deliveryInfo.setOrderType(OrdersVo.getOrdersType());
            deliveryInfo.setOrderId(String.valueOf(OrdersVo.getOrdersId()));
            deliveryInfo.setLadingCode(OrdersVo.getLadingCode());
            deliveryInfo.setShipSn(OrdersVo.getShipSn());
            deliveryInfo.setShipCode(OrdersVo.getShipCode());
            deliveryInfo.setOrderState(OrdersVo.getOrdersState());
            deliveryInfo.setCashOnDeliveryOrder(OrdersVo.isCashOnDeliveryOrder());
            deliveryInfo.setOrdersDeliveryStatus(OrdersVo.getOrdersDeliveryStatus());
            deliveryInfo.setSplitNum(OrdersVo.getSplitNum());
            deliveryInfo.setChildOrdersId(OrdersVo.getChildOrdersId());
            return deliveryInfo;
        }
        return null;
    }

    public String getChildOrdersId() {
        return childOrdersId;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getLadingCode() {
        return ladingCode;
    }

    public String getShipCode() {
        return shipCode;
    }

    public String getShipSn() {
        return shipSn;
    }

    public void setChildOrdersId(String childOrdersId) {
        this.childOrdersId = childOrdersId;
    }

    public void setLadingCode(String ladingCode) {
        this.ladingCode = ladingCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public void setShipSn(String shipSn) {
        this.shipSn = shipSn;
    }
}
