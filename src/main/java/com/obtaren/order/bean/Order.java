/*
 * Holds the fields shared by order rows of a list: order id, type and state codes, store id and
 * name, parent id, a cash-on-delivery flag, a delivery status, a split count, a status tip code,
 * payment time, recharge mobile and a detail url. The String fields start as empty strings and the
 * numbers as 0 or false, so a fresh Order returns no null from a getter unless null is set
 * explicitly.
 */
package com.obtaren.order.bean;

/** The fields every order row of the lists shares. */
public class Order {
    private String orderId = "";
    /**
     * orderType, orderState, ordersDeliveryStatus and orderStatusTipCode are plain int codes. An
     * unset one reads 0, which cannot be told apart from a real code 0.
     */
    private int orderType;
    private int orderState;
    private String storeId = "";
    private String storeName = "";
    /**
     * parentId is an int while orderId is a String, so matching a parent against an order id needs
     * a conversion. Unset it reads 0.
     */
    private int parentId;
    private boolean cashOnDeliveryOrder;
    private int ordersDeliveryStatus;
    /**
     * Reads 0 when unset, the same as a row with no splits recorded.
     */
    private int splitNum;
    private int orderStatusTipCode;
    private String paymentTime = "";
    private String rechargeMobile = "";
    private String orderInfoUrl = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isCashOnDeliveryOrder() {
        return cashOnDeliveryOrder;
    }

    public void setCashOnDeliveryOrder(boolean cashOnDeliveryOrder) {
        this.cashOnDeliveryOrder = cashOnDeliveryOrder;
    }

    public int getOrdersDeliveryStatus() {
        return ordersDeliveryStatus;
    }

    public void setOrdersDeliveryStatus(int ordersDeliveryStatus) {
        this.ordersDeliveryStatus = ordersDeliveryStatus;
    }

    public int getSplitNum() {
        return splitNum;
    }

    public void setSplitNum(int splitNum) {
        this.splitNum = splitNum;
    }

    public int getOrderStatusTipCode() {
        return orderStatusTipCode;
    }

    public void setOrderStatusTipCode(int orderStatusTipCode) {
        this.orderStatusTipCode = orderStatusTipCode;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getRechargeMobile() {
        return rechargeMobile;
    }

    public void setRechargeMobile(String rechargeMobile) {
        this.rechargeMobile = rechargeMobile;
    }

    public String getOrderInfoUrl() {
        return orderInfoUrl;
    }

    public void setOrderInfoUrl(String orderInfoUrl) {
        this.orderInfoUrl = orderInfoUrl;
    }
}
