/*
 * Holds one voucher record as plain fields, each with one getter and one setter and no other
 * logic. Nothing here checks the int flags against the 1 convention or compares price with
 * limitAmount. Callers read the state straight from the fields.
 */
package com.obtaren.user.bean;

import com.obtaren.common.bean.StoreInfo;

/**
 * A voucher the member holds: the store (none for a platform voucher), its text, price and
 * threshold, the end of use, whether it is used (voucherState 1) or expired
 * (voucherExpiredState 1), usable in the app (appUsable 1), and for a top-up voucher its url.
 */
public class MemberVoucher {
    /**
     * Stays null until set, so a reader must check for null before using the store's details.
     */
    private StoreInfo store;
    /**
     * Kept apart from store, so a name can be shown even when store is null.
     */
    private String storeName;
    private String endTimeText;
    private String voucherDescribe;
    /**
     * The amounts are doubles, so values such as 0.1 are not exact. Round them before comparing or
     * showing them.
     */
    private double price;
    private double limitAmount;
    /**
     * The int flags default to 0 when never set. Under the 1 convention that reads as not used,
     * not expired and not usable in the app.
     */
    private int voucherState;
    private int voucherExpiredState;
    private int appUsable;
    private int isShow;
    /**
     * The boolean uses the is/set accessor pair of a JavaBeans boolean property and defaults to
     * false.
     */
    private boolean isRechargeVoucher;
    /**
     * Read together with isRechargeVoucher. It stays null unless set.
     */
    private String rechargeUrl;

    public StoreInfo getStore() {
        return store;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public void setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public String getVoucherDescribe() {
        return voucherDescribe;
    }

    public void setVoucherDescribe(String voucherDescribe) {
        this.voucherDescribe = voucherDescribe;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public int getVoucherState() {
        return voucherState;
    }

    public void setVoucherState(int voucherState) {
        this.voucherState = voucherState;
    }

    public int getVoucherExpiredState() {
        return voucherExpiredState;
    }

    public void setVoucherExpiredState(int voucherExpiredState) {
        this.voucherExpiredState = voucherExpiredState;
    }

    public int getAppUsable() {
        return appUsable;
    }

    public void setAppUsable(int appUsable) {
        this.appUsable = appUsable;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean isRechargeVoucher() {
        return isRechargeVoucher;
    }

    public void setRechargeVoucher(boolean isRechargeVoucher) {
        this.isRechargeVoucher = isRechargeVoucher;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }
}
