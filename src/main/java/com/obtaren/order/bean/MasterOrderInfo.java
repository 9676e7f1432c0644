/*
 * Carries the totals of a parent order: its sn, creation and payment times, an isSplit code, and
 * the price parts (goods price, freight, surcharge, voucher, red package, points, consumption tax,
 * tariff, conform price) next to an orders amount. Every field is boxed, so any may be null when
 * absent and must be checked before unboxing. No method relates the parts: the class stores each
 * value as set and computes no total.
 */
package com.obtaren.order.bean;

/** The parent order of split orders with its totals. */
public class MasterOrderInfo {
    /**
     * The sn and both times are kept as strings, unparsed, so sorting or comparing by time needs
     * parsing first.
     */
    private String ordersSn;
    private String createTime;
    private String paymentTime;
    /**
     * An Integer code rather than a boolean. This class attaches no meaning to its values.
     */
    private Integer isSplit;
    /**
     * Amounts are stored as sent with no unit conversion or rounding. getOrdersAmount returns
     * whatever was set and is not the sum of the fields below.
     */
    private Long goodsPrice;
    private Long freightAmount;
    private Long surcharge;
    private Long voucherPrice;
    private Long redPackageAmount;
    private Long payPointsAmount;
    private Long consumptionTax;
    private Long tariff;
    private Long conformPrice;
    private Long ordersAmount;

    public String getOrdersSn() {
        return ordersSn;
    }

    public void setOrdersSn(String ordersSn) {
        this.ordersSn = ordersSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Integer getIsSplit() {
        return isSplit;
    }

    public void setIsSplit(Integer isSplit) {
        this.isSplit = isSplit;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Long getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(Long freightAmount) {
        this.freightAmount = freightAmount;
    }

    public Long getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Long surcharge) {
        this.surcharge = surcharge;
    }

    public Long getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(Long voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public Long getRedPackageAmount() {
        return redPackageAmount;
    }

    public void setRedPackageAmount(Long redPackageAmount) {
        this.redPackageAmount = redPackageAmount;
    }

    public Long getPayPointsAmount() {
        return payPointsAmount;
    }

    public void setPayPointsAmount(Long payPointsAmount) {
        this.payPointsAmount = payPointsAmount;
    }

    public Long getConsumptionTax() {
        return consumptionTax;
    }

    public void setConsumptionTax(Long consumptionTax) {
        this.consumptionTax = consumptionTax;
    }

    public Long getTariff() {
        return tariff;
    }

    public void setTariff(Long tariff) {
        this.tariff = tariff;
    }

    public Long getConformPrice() {
        return conformPrice;
    }

    public void setConformPrice(Long conformPrice) {
        this.conformPrice = conformPrice;
    }

    public Long getOrdersAmount() {
        return ordersAmount;
    }

    public void setOrdersAmount(Long ordersAmount) {
        this.ordersAmount = ordersAmount;
    }
}
