/*
 * Plain holder for a voucher template, with no logic. The amounts here are doubles and templateId
 * is an int, while Voucher and VoucherVo keep price as a long and the id as a String. A caller
 * that moves values between these classes has to convert them.
 */
package com.obtaren.common.bean;

/**
 * A voucher template offered to collect (cart, goods detail, store): its price and threshold, its
 * text, the store, the last day of use, and whether the member has collected it (1) or not (0).
 */
public class VoucherBean {
    private int templateId;
    /**
     * Doubles, so amounts can carry binary rounding, and an amount missing from the data reads as
     * 0.0.
     */
    private double templatePrice;
    private double limitAmount;
    private String templateDescribe;
    private String voucherDescribe;
    private String storeName;
    /**
     * Kept as text and never parsed here, so comparing it with a date is left to the caller.
     */
    private String useEndTime;
    /**
     * An int and not a boolean, so callers compare it with a number; it reads 0 until set.
     */
    private int memberIsReceive;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public double getTemplatePrice() {
        return templatePrice;
    }

    public void setTemplatePrice(double templatePrice) {
        this.templatePrice = templatePrice;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getTemplateDescribe() {
        return templateDescribe;
    }

    public void setTemplateDescribe(String templateDescribe) {
        this.templateDescribe = templateDescribe;
    }

    public String getVoucherDescribe() {
        return voucherDescribe;
    }

    public void setVoucherDescribe(String voucherDescribe) {
        this.voucherDescribe = voucherDescribe;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getMemberIsReceive() {
        return memberIsReceive;
    }

    public void setMemberIsReceive(int memberIsReceive) {
        this.memberIsReceive = memberIsReceive;
    }
}
