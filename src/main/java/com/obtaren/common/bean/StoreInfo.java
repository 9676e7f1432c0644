package com.obtaren.common.bean;

/**
 * A store as the lists (vouchers, favourite stores) receive it: its id, name and avatar.
 */
public class StoreInfo {
    private String storeId;
    private String storeName;
    private String storeAvatarUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAvatarUrl() {
        return storeAvatarUrl;
    }

    public void setStoreAvatarUrl(String storeAvatarUrl) {
        this.storeAvatarUrl = storeAvatarUrl;
    }
    private int storeMarking;
    public int getStoreMarking() { return storeMarking; }
    public void setStoreMarking(int storeMarking) { this.storeMarking = storeMarking; }
    private int storeCollect;
    private double storeDeliverycredit;
    private double storeServicecredit;
    private double storeDesccredit;
    public int getStoreCollect() { return storeCollect; }
    public void setStoreCollect(int storeCollect) { this.storeCollect = storeCollect; }
    public double getStoreDeliverycredit() { return storeDeliverycredit; }
    public void setStoreDeliverycredit(double storeDeliverycredit) { this.storeDeliverycredit = storeDeliverycredit; }
    public double getStoreServicecredit() { return storeServicecredit; }
    public void setStoreServicecredit(double storeServicecredit) { this.storeServicecredit = storeServicecredit; }
    public double getStoreDesccredit() { return storeDesccredit; }
    public void setStoreDesccredit(double storeDesccredit) { this.storeDesccredit = storeDesccredit; }
}
