/*
 * Holds the price breakdown and store details for the footer row of a store section in an order
 * detail list. It extends Order and implements MultiItemEntity, so a multi-type adapter can place
 * it among other rows by its item type. The static factory builds it from an OrdersVo by copying
 * goods, store and order fields. It then either takes the amounts straight from that order or,
 * when AccountConfig.isTypeCodeMemberC accepts the store id, adds them up over the child orders.
 */
package com.obtaren.order.detail.adapter.bean;

import app.account.AccountConfig;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.order.bean.Order;
import com.obtaren.order.bean.OrdersGoodsVo;
import com.obtaren.order.bean.OrdersVo;

import java.util.List;

public class OrderDetailStoreFooter extends Order implements MultiItemEntity {
    /**
     * getItemType derives the row type from this key, so every footer shares one view type.
     */
    public static final String TYPE = "TYPE_DETAIL_ORDER_STORE_FOOTER_ITEM";

    /**
     * The boxed amounts stay null until a setter or the factory fills them, so readers must allow
     * for null.
     */
    private Long conformPrice;
    private Long consumptionTax;
    private Long freightAmount;
    private List<OrdersGoodsVo> ordersGoodsVoList;
    private Long payPointsAmount;
    private Long redPackageAmount;
    private Long subTotalPrice;
    private Long tariff;
    private Long totalAmount;
    private Long voucherPrice;

    /**
     * This is a primitive with a zero default, so it can be summed without the reset the boxed
     * fields need.
     */
    private long surcharge = 0l;
    /**
     * It defaults to empty rather than null, though setStorePhone can still store null.
     */
    private String storePhone = "";

    public Long getConformPrice() {
        return conformPrice;
    }

    public Long getConsumptionTax() {
        return consumptionTax;
    }

    public Long getFreightAmount() {
        return freightAmount;
    }

    /**
     * This returns the value HashCodeCache gives for TYPE rather than a fixed constant, so the
     * adapter must register the footer layout under the same lookup.
     */
    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public List<OrdersGoodsVo> getOrdersGoodsVoList() {
        return ordersGoodsVoList;
    }

    public Long getPayPointsAmount() {
        return payPointsAmount;
    }

    public Long getRedPackageAmount() {
        return redPackageAmount;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public Long getSubTotalPrice() {
        return subTotalPrice;
    }

    public long getSurcharge() {
        return surcharge;
    }

    public Long getTariff() {
        return tariff;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public Long getVoucherPrice() {
        return voucherPrice;
    }

    public void setConformPrice(Long conformPrice) {
        this.conformPrice = conformPrice;
    }

    public void setConsumptionTax(Long consumptionTax) {
        this.consumptionTax = consumptionTax;
    }

    public void setFreightAmount(Long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setOrdersGoodsVoList(List<OrdersGoodsVo> ordersGoodsVoList) {
        this.ordersGoodsVoList = ordersGoodsVoList;
    }

    public void setPayPointsAmount(Long payPointsAmount) {
        this.payPointsAmount = payPointsAmount;
    }

    public void setRedPackageAmount(Long redPackageAmount) {
        this.redPackageAmount = redPackageAmount;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setSubTotalPrice(Long subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }

    public void setSurcharge(long surcharge) {
        this.surcharge = surcharge;
    }

    public void setTariff(Long tariff) {
        this.tariff = tariff;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVoucherPrice(Long voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    /**
     * It fills the footer from one order. The inherited Order fields (store name, order id and
     * order type) are set through their setters, and the order id is passed through
     * String.valueOf.
     */
    public static OrderDetailStoreFooter getOrderDetailStoreFooter(OrdersVo order){
        OrderDetailStoreFooter footer = new OrderDetailStoreFooter();
        footer.setOrdersGoodsVoList(order.getOrdersGoodsVoList());
        footer.setStorePhone(order.getStorePhone());
        footer.setStoreName(order.getStoreName());
        footer.setOrderId(String.valueOf(order.getOrdersId()));
        footer.setOrderType(order.getOrdersType());
        if(AccountConfig.isTypeCodeMemberC(order.getStoreId())){
            // amounts are summed up over the child orders
            footer.conformPrice = 0l ;
            footer.voucherPrice = 0l ;
            footer.redPackageAmount = 0l;
            footer.payPointsAmount = 0l;
            footer.consumptionTax = 0l;
            footer.tariff = 0l;
            footer.freightAmount = 0l;
            footer.totalAmount = 0l;
            footer.subTotalPrice = 0l;

            // Each boxed total was set to zero above so that += starts from a value. An empty
            // child list leaves every amount at zero, and the parent's own amounts are not added
            // in this branch.
            List<OrdersVo> childOrders = order.getOrdersList();
            for(OrdersVo childOrder : childOrders){
                footer.conformPrice += childOrder.getConformPrice() ;
                footer.voucherPrice += childOrder.getVoucherPrice() ;
                footer.redPackageAmount +=  childOrder.getRedPackageAmount();
                footer.payPointsAmount += childOrder.getPayPointsAmount();
                footer.consumptionTax += childOrder.getConsumptionTax();
                footer.tariff += childOrder.getTariff();
                footer.freightAmount += childOrder.getFreightAmount();
                // totalAmount sums each child's orders amount and subTotalPrice sums its buy item
                // amount; children with 1200 and 800 give a totalAmount of 2000.
                footer.totalAmount += childOrder.getOrdersAmount() ;
                footer.subTotalPrice += childOrder.getBuyItemAmount();
                // surcharge builds on its zero default, so it needed no reset above.
                footer.surcharge += childOrder.getSurcharge();
            }
        }else {
            // Otherwise each amount is copied from this order alone, and its child orders are not
            // read.
            footer.conformPrice = order.getConformPrice() ;
            footer.voucherPrice = order.getVoucherPrice() ;
            footer.redPackageAmount =  order.getRedPackageAmount();
            footer.payPointsAmount = order.getPayPointsAmount();
            footer.consumptionTax = order.getConsumptionTax();
            footer.tariff = order.getTariff();
            footer.freightAmount = order.getFreightAmount();
            footer.totalAmount = order.getOrdersAmount() ;
            footer.subTotalPrice = order.getBuyItemAmount();
            footer.surcharge = order.getSurcharge();
        }
        return footer;
    }
}
