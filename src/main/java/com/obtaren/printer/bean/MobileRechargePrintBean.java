/*
 * Holds the fields a mobile top-up receipt prints: goods name, operator, order number, time,
 * mobile number, the value of one top-up and the buy count. It has only accessors with no checks.
 * value is boxed and may be null, while buyCount defaults to 0.
 */
package com.obtaren.printer.bean;

/**
 * A mobile top-up order as its receipt prints it: the value of one top-up and how many were bought.
 */
public class MobileRechargePrintBean {
    private String goodsName;
    private String operator;
    private String orderSn;
    private String createTime;
    private String mobile;
    /**
     * No total is stored. A caller wanting one multiplies, for example value 50.0 by buyCount 2 to
     * get 100.0.
     */
    private Double value;
    /**
     * A primitive, so it reads 0 until set.
     */
    private int buyCount;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
