/*
 * Builds the header row that opens an order in the list. It holds the store name and id, parent
 * id, order id and type, state name and code, delivery status, cash-on-delivery flag, recharge
 * mobile number and the order's goods. getOrderHeader fills it from an order value object, and
 * getItemType gives the adapter view type keyed on TYPE.
 */
package com.obtaren.order.list.bean;

import app.account.AccountConfig;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.bean.Order;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.bean.OrdersVo;

import java.util.ArrayList;
import java.util.List;

public class ListOrderHeader extends Order implements MultiItemEntity {

    public final static String TYPE = "TYPE_LIST_ORDER_HEADER_ITEM";

    private String orderStateName = "";
    private String rechargeMobile = ""; //话费充值手机号码
    private List<OrdersGoodsVo> ordersGoodsVoList = new ArrayList<>();

    public static ListOrderHeader getOrderHeader(OrdersVo OrdersVo) {
        ListOrderHeader orderHeader = new ListOrderHeader();
        orderHeader.setStoreId(OrdersVo.getStoreId());
        orderHeader.setParentId(OrdersVo.getParentId());
        // Dealer accounts, as reported by AccountConfig.isDealer, see the storehouse name; every
        // other account sees the store name.
        orderHeader.setStoreName(AccountConfig.isDealer() ? OrdersVo.getStorehouseName() : OrdersVo.getStoreName());
        orderHeader.setCashOnDeliveryOrder(OrdersVo.isCashOnDeliveryOrder());
        orderHeader.setOrderType(OrdersVo.getOrdersType());
        orderHeader.setOrderId(String.valueOf(OrdersVo.getOrdersId()));
        orderHeader.setRechargeMobile(OrdersVo.getRechargeMobile());
        // The goods list is stored by reference; the setter makes no copy.
        orderHeader.setOrdersGoodsVoList(OrdersVo.getOrdersGoodsVoList());
        orderHeader.setOrderStateName(OrdersVo.getOrdersStateName());
        // The orders code from the value object becomes the status tip code, kept apart from the
        // numeric order state set on the next line.
        orderHeader.setOrderStatusTipCode(OrdersVo.getOrdersCode());
        orderHeader.setOrderState(OrdersVo.getOrdersState());
        orderHeader.setCashOnDeliveryOrder(OrdersVo.isCashOnDeliveryOrder());
        orderHeader.setOrdersDeliveryStatus(OrdersVo.getOrdersDeliveryStatus());
        return orderHeader;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public List<OrdersGoodsVo> getOrdersGoodsVoList() {
        return ordersGoodsVoList;
    }

    public String getRechargeMobile() {
        return rechargeMobile;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public void setOrdersGoodsVoList(List<OrdersGoodsVo> ordersGoodsVoList) {
        this.ordersGoodsVoList = ordersGoodsVoList;
    }

    public void setRechargeMobile(String rechargeMobile) {
        this.rechargeMobile = rechargeMobile;
    }
}
