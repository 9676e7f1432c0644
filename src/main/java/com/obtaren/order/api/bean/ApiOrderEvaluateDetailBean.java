/*
 * Wraps the goods evaluations of one order. The list starts empty, so the getter returns null only
 * after a setter call with null.
 */
package com.obtaren.order.api.bean;

import com.obtaren.order.bean.OrdersGoodsEvaluateVo;

import java.util.ArrayList;
import java.util.List;

/** The evaluations of an order. */
public class ApiOrderEvaluateDetailBean {
    private List<OrdersGoodsEvaluateVo> evaluateGoodsOrderVoList = new ArrayList<>();

    public List<OrdersGoodsEvaluateVo> getEvaluateGoodsOrderVoList() {
        return evaluateGoodsOrderVoList;
    }

    public void setEvaluateGoodsOrderVoList(List<OrdersGoodsEvaluateVo> evaluateGoodsOrderVoList) {
        this.evaluateGoodsOrderVoList = evaluateGoodsOrderVoList;
    }
}
