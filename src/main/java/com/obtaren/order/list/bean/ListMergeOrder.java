/*
 * Converts an order value object into a merged-order list row. getMergeOrder first builds the
 * image list from one of two sources, then copies the order id, type, state, store id and info URL
 * onto a new row. getItemType then gives the adapter the view type keyed on TYPE. Each image is
 * stamped with the order type and with the order id as a string.
 */
package com.obtaren.order.list.bean;

import android.text.TextUtils;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.bean.Order;
import com.obtaren.order.bean.OrderGoodsImage;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.bean.OrdersVo;

import java.util.ArrayList;
import java.util.List;

/**
 * List row for a merged order; it carries only goods images, the order state, the store and the
 * detail link.
 */
public class ListMergeOrder extends Order implements MultiItemEntity {

    public final static String TYPE = "TYPE_LIST_ORDER_MERGE_GOODS_ITEM";

    private String orderInfoUrl = "";

    private List<OrderGoodsImage> goodsList = new ArrayList<>();

    public static ListMergeOrder getMergeOrder(OrdersVo OrdersVo) {
        List<OrderGoodsImage> goodsList = new ArrayList<>();
        // TextUtils.isEmpty is true for null as well as "", so a missing images string falls back
        // to one image per goods entry, taking each goods' own image source.
        if (TextUtils.isEmpty(OrdersVo.getImages())) {
            //逐个获取商品图片
            for (OrdersGoodsVo goods : OrdersVo.getOrdersGoodsVoList()) {
                goodsList.add(new OrderGoodsImage(goods.getImageSrc(), OrdersVo.getOrdersType(), String.valueOf(OrdersVo.getOrdersId())));
            }
        } else {
            //解析后台传递过来的图片链接
            String[] strings = OrdersVo.getImages().split(",");
            for (String str : strings) {
                goodsList.add(new OrderGoodsImage(str, OrdersVo.getOrdersType(), String.valueOf(OrdersVo.getOrdersId())));
            }
        }
        ListMergeOrder mergeOrder = new ListMergeOrder();
        mergeOrder.setOrderInfoUrl(OrdersVo.getOrdersInfoUrl());
        mergeOrder.setOrderState(OrdersVo.getOrdersState());
        mergeOrder.setOrderId(String.valueOf(OrdersVo.getOrdersId()));
        mergeOrder.setOrderType(OrdersVo.getOrdersType());
        mergeOrder.setStoreId(OrdersVo.getStoreId());
        mergeOrder.setGoodsList(goodsList);
        return mergeOrder;
    }

    public List<OrderGoodsImage> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getOrderInfoUrl() {
        return orderInfoUrl;
    }

    public void setGoodsList(List<OrderGoodsImage> goodsList) {
        this.goodsList = goodsList;
    }

    public void setOrderInfoUrl(String orderInfoUrl) {
        this.orderInfoUrl = orderInfoUrl;
    }
}
