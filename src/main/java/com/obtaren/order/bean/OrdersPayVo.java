package com.obtaren.order.bean;

import java.util.ArrayList;
import java.util.List;

/** The orders paid together under one pay id. */
public class OrdersPayVo {
    private List<OrdersVo> ordersVoList = new ArrayList<>();

    public List<OrdersVo> getOrdersVoList() {
        return ordersVoList;
    }

    public void setOrdersVoList(List<OrdersVo> ordersVoList) {
        this.ordersVoList = ordersVoList;
    }
}
