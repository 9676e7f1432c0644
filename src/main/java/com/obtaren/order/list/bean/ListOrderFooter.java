/*
 * Builds the footer row that closes an order in the list, carrying price totals, freight,
 * evaluation states, shipping codes, pay id, delete state and the goods list. getOrderFooter
 * copies these from an order value object in one pass and decides which amount counts as the
 * total. The one-argument overload delegates with the delete-button flag set to false. The rest is
 * plain state read back through getters, with getItemType giving the adapter view type keyed on
 * TYPE.
 */
package com.obtaren.order.list.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.bean.Order;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.bean.OrdersVo;

import java.util.ArrayList;
import java.util.List;

public class ListOrderFooter extends Order implements MultiItemEntity {

    public final static String TYPE = "TYPE_LIST_ORDER_FOOTER_ITEM";

    /**
     * Amounts are boxed Long, so they become null if the value object's getter returns null, and
     * unboxing them would then throw.
     */
    private Long freightAmount = 0L;
    private String rechargeMobile = ""; //话费充值手机号码
    private List<OrdersGoodsVo> ordersGoodsVoList = new ArrayList<>();
    private int evaluationState = 0;
    private int evaluationAppendState = 0;
    private String shipSn = "";
    private String shipCode = "";
    private String ladingCode = "";
    private String payId = "";
    private int orderDeleteState;
    /**
     * Set from the factory's neverShowDelBtn argument; it is false by default and in the
     * one-argument overload.
     */
    private boolean isNeverShowDelBtn = false;
    /**
     * splitNum is kept in this class's own field, because the overridden getSplitNum and
     * setSplitNum read and write it here rather than calling the Order versions.
     */
    private int splitNum;
    private Long orderTotalPrice = 0L;

    public static ListOrderFooter getOrderFooter(OrdersVo ordersList) {
        return getOrderFooter(ordersList, false);
    }

    /**
     * neverShowDelBtn is a boxed Boolean that is unboxed when passed to
     * setNeverShowDelBtn(boolean), so passing null throws NullPointerException.
     */
    public static ListOrderFooter getOrderFooter(OrdersVo ordersList, Boolean neverShowDelBtn) {
        ListOrderFooter orderFooter = new ListOrderFooter();
        orderFooter.setOrderType(ordersList.getOrdersType());
        orderFooter.setOrderState(ordersList.getOrdersState());
        orderFooter.setEvaluationAppendState(ordersList.getEvaluationAppendState());
        orderFooter.setEvaluationState(ordersList.getEvaluationState());
        orderFooter.setShipSn(ordersList.getShipSn());
        orderFooter.setShipCode(ordersList.getShipCode());
        orderFooter.setLadingCode(ordersList.getLadingCode());
        orderFooter.setOrderType(ordersList.getOrdersType());
        orderFooter.setStoreId(ordersList.getStoreId());
        orderFooter.setOrderId(String.valueOf(ordersList.getOrdersId()));
        orderFooter.setPayId(String.valueOf(ordersList.getPayId()));
        orderFooter.setPaymentTime(ordersList.getPaymentTime());
        orderFooter.setRechargeMobile(ordersList.getRechargeMobile());
        orderFooter.setCashOnDeliveryOrder(ordersList.isCashOnDeliveryOrder());
        // Whatever list the getter returns is stored by reference; the setter makes no copy.
        orderFooter.setOrdersGoodsVoList(ordersList.getOrdersGoodsVoList());
        // The total uses the merged-orders amount only when parentId is 1 and the state is 10. For
        // example, parentId 1 with state 20, or parentId 0 with state 10, both fall back to the
        // order's own amount.
        orderFooter.setOrderTotalPrice(ordersList.getParentId() == 1 && ordersList.getOrdersState() == 10
                ? ordersList.getMergeOrdersAmount() : ordersList.getOrdersAmount());
        orderFooter.setFreightAmount(ordersList.getFreightAmount());
        orderFooter.setSplitNum(ordersList.getSplitNum());
        orderFooter.setOrderDeleteState(ordersList.getDeleteState());
        orderFooter.setNeverShowDelBtn(neverShowDelBtn);
        return orderFooter;
    }

    public int getEvaluationAppendState() {
        return evaluationAppendState;
    }

    public int getEvaluationState() {
        return evaluationState;
    }

    public Long getFreightAmount() {
        return freightAmount;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getLadingCode() {
        return ladingCode;
    }

    public int getOrderDeleteState() {
        return orderDeleteState;
    }

    public Long getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public List<OrdersGoodsVo> getOrdersGoodsVoList() {
        return ordersGoodsVoList;
    }

    public String getPayId() {
        return payId;
    }

    public String getRechargeMobile() {
        return rechargeMobile;
    }

    /**
     * Unlike the other getters, this one maps a null shipCode to "", so callers get a non-null
     * string even when the value object supplied null.
     */
    public String getShipCode() {
        return this.shipCode == null ? "" : shipCode;
    }

    public String getShipSn() {
        return shipSn;
    }

    @Override
    public int getSplitNum() {
        return splitNum;
    }

    public boolean isNeverShowDelBtn() {
        return isNeverShowDelBtn;
    }

    public void setEvaluationAppendState(int evaluationAppendState) {
        this.evaluationAppendState = evaluationAppendState;
    }

    public void setEvaluationState(int evaluationState) {
        this.evaluationState = evaluationState;
    }

    public void setFreightAmount(Long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setLadingCode(String ladingCode) {
        this.ladingCode = ladingCode;
    }

    public void setNeverShowDelBtn(boolean neverShowDelBtn) {
        isNeverShowDelBtn = neverShowDelBtn;
    }

    public void setOrderDeleteState(int orderDeleteState) {
        this.orderDeleteState = orderDeleteState;
    }

    public void setOrderTotalPrice(Long orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setOrdersGoodsVoList(List<OrdersGoodsVo> ordersGoodsVoList) {
        this.ordersGoodsVoList = ordersGoodsVoList;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setRechargeMobile(String rechargeMobile) {
        this.rechargeMobile = rechargeMobile;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public void setShipSn(String shipSn) {
        this.shipSn = shipSn;
    }

    @Override
    public void setSplitNum(int splitNum) {
        this.splitNum = splitNum;
    }
}
