/*
 * Holds the fields a data top-up receipt prints: order number, time, goods name, data,
 * description, value and mobile number. It has only accessors with no checks. value is a boxed
 * Double, so unlike a primitive it can be null when the order data lacked it.
 */
package com.obtaren.printer.bean;

/**
 * A data top-up order as its receipt prints it.
 */
public class FlowRechargePrintBean {
    private String orderSn;
    private String createTime;
    private String goodsName;
    /**
     * Held as a plain string; this class enforces no unit or format.
     */
    private String data;
    private String desc;
    /**
     * Null until set, so callers must check before unboxing or formatting it.
     */
    private Double value;
    private String mobile;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
