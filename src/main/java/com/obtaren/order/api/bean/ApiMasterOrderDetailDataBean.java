/*
 * Holds the data of a parent-order detail response: the parent order's totals in a
 * MasterOrderInfo, its sub-orders as a list, and lists of refund and cancellation amounts, plus
 * one paid amount. The class only stores values through getters and setters. No list starts
 * initialised, so each list getter returns null until its setter is called.
 */
package com.obtaren.order.api.bean;

import com.obtaren.order.bean.OrdersPayVo;
import com.obtaren.order.bean.MasterOrderInfo;

import java.util.List;

/** A parent order, its sub-orders and the refunds and cancellations. */
public class ApiMasterOrderDetailDataBean {
    private List<OrdersPayVo> ordersResult;
    private MasterOrderInfo mainOrders;
    private List<RefundInfo> refund;
    private List<CancelInfo> cancel;
    /**
     * A primitive long, so it reads 0 rather than null when the response never set it.
     */
    private long payAmount;

    /**
     * Each refund entry carries a single amount and nothing else, and the cancellation entry below
     * has the same shape.
     */
    public static class RefundInfo {
        private long refundAmount;

        public long getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(long v) {
            refundAmount = v;
        }
    }

    public static class CancelInfo {
        private long cancelAmount;

        public long getCancelAmount() {
            return cancelAmount;
        }

        public void setCancelAmount(long v) {
            cancelAmount = v;
        }
    }

    public List<OrdersPayVo> getOrdersResult() {
        return ordersResult;
    }

    public void setOrdersResult(List<OrdersPayVo> ordersResult) {
        this.ordersResult = ordersResult;
    }

    public MasterOrderInfo getMainOrders() {
        return mainOrders;
    }

    public void setMainOrders(MasterOrderInfo mainOrders) {
        this.mainOrders = mainOrders;
    }

    public List<RefundInfo> getRefund() {
        return refund;
    }

    public void setRefund(List<RefundInfo> refund) {
        this.refund = refund;
    }

    public List<CancelInfo> getCancel() {
        return cancel;
    }

    public void setCancel(List<CancelInfo> cancel) {
        this.cancel = cancel;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }
}
