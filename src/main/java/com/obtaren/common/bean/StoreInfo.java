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
}
