/*
 * Plain holder for a voucher id, an amount and a description, with no logic.
 */
package com.obtaren.common.bean;

/** A store voucher. */
public class VoucherVo {
    private String voucherId;
    /**
     * Boxed but starting at 0L, so a fresh object reads 0. A call to setPrice(null) can still
     * leave null here, and unboxing that would throw.
     */
    private Long price = 0L;
    private String voucherDescribe;

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getVoucherDescribe() {
        return voucherDescribe;
    }

    public void setVoucherDescribe(String voucherDescribe) {
        this.voucherDescribe = voucherDescribe;
    }
}
