package com.obtaren.pay.bean;

/**
 * The answer to a payment: its pay state.
 */
public class PayResult {
    private PayInfo payDatas;

    public PayInfo getPayDatas() {
        return payDatas;
    }

    public void setPayDatas(PayInfo payDatas) {
        this.payDatas = payDatas;
    }
}
