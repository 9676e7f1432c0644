/*
 * Holds one order detail response: the main order, the list of its store orders, and a pwd with
 * its deadline, both kept as strings. The list starts empty, so getOrdersVoList returns null only
 * after setOrdersVoList(null).
 */
package com.obtaren.order.api.bean;

import com.obtaren.order.bean.OrdersVo;

import java.util.ArrayList;
import java.util.List;

/** An order with its store orders. */
public class ApiOrderDetailDataBean {
    private OrdersVo mainOrder;
    private List<OrdersVo> ordersVoList = new ArrayList<>();
    /**
     * These are the same two string fields GameJson has, kept here as unparsed text.
     */
    private String pwd;
    private String pwdDeadline;

    public OrdersVo getMainOrder() {
        return mainOrder;
    }

    public void setMainOrder(OrdersVo mainOrder) {
        this.mainOrder = mainOrder;
    }

    public List<OrdersVo> getOrdersVoList() {
        return ordersVoList;
    }

    public void setOrdersVoList(List<OrdersVo> ordersVoList) {
        this.ordersVoList = ordersVoList;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwdDeadline() {
        return pwdDeadline;
    }

    public void setPwdDeadline(String pwdDeadline) {
        this.pwdDeadline = pwdDeadline;
    }
}
