/*
 * Holds one page of an order list: the orders with their payment data and a PageEntity carrying
 * the paging state. The list starts empty, so an empty page reads as an empty list rather than
 * null.
 */
package com.obtaren.order.api.bean;

import com.obtaren.bean.PageEntity;
import com.obtaren.order.bean.OrdersPayVo;

import java.util.ArrayList;
import java.util.List;

/** A page of orders. */
public class ApiOrderListDataBean {
    private List<OrdersPayVo> ordersPayVoList = new ArrayList<>();
    private PageEntity pageEntity;

    public List<OrdersPayVo> getOrdersPayVoList() {
        return ordersPayVoList;
    }

    public void setOrdersPayVoList(List<OrdersPayVo> ordersPayVoList) {
        this.ordersPayVoList = ordersPayVoList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
