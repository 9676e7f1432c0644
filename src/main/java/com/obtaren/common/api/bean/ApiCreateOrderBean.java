/*
 * Carries the ids returned once an order is created: the order id and the pay id. Both stay null
 * until set.
 */
package com.obtaren.common.api.bean;

/** The created order and its pay id. */
public class ApiCreateOrderBean {
    private String ordersId;
    private String payId;

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
