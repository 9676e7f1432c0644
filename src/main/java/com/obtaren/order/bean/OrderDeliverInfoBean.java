/*
 * Holds a shipment's ship number, lading code and its tracking steps as OrderDeliverInfoItemBean
 * entries. The step list starts empty, so a shipment without tracking reads as an empty list. The
 * two strings stay null until set.
 */
package com.obtaren.order.bean;

import java.util.ArrayList;
import java.util.List;

/** A shipment's tracking. */
public class OrderDeliverInfoBean {
    private String shipSn;
    private String ladingCode;
    private List<OrderDeliverInfoItemBean> expressVoList = new ArrayList<>();

    public String getShipSn() {
        return shipSn;
    }

    public void setShipSn(String shipSn) {
        this.shipSn = shipSn;
    }

    public String getLadingCode() {
        return ladingCode;
    }

    public void setLadingCode(String ladingCode) {
        this.ladingCode = ladingCode;
    }

    public List<OrderDeliverInfoItemBean> getExpressVoList() {
        return expressVoList;
    }

    public void setExpressVoList(List<OrderDeliverInfoItemBean> expressVoList) {
        this.expressVoList = expressVoList;
    }
}
