/*
 * Holds a store record: its identity, address, phone and avatar, three credit scores, storeMarking
 * and storeCollect, and a small goods preview. It has no behaviour beyond getters and setters. The
 * nested GoodsCommon records each carry a goods id, an image source and a price, and they sit in a
 * list next to a separate count.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A store as the lists (vouchers, favourite stores) receive it: its id, name and avatar.
 */
public class StoreInfo {
    /**
     * Kept apart from goodsCommonList, and no setter ties the two together, so this count can
     * differ from the list's size.
     */
    private int goodsCommonCount;
    /**
     * Starts as an empty list, so a fresh object never returns null here; setGoodsCommonList can
     * still store null. The getter returns this same list object, so changes a caller makes to it
     * show up in the store.
     */
    private List<GoodsCommon> goodsCommonList = new ArrayList<>();
    private String storeAddress;
    private String storePhone;
    /**
     * Kept as text and never parsed here, so any date handling is up to the caller.
     */
    private String storeCreateTime;
    private String storeId;
    private String storeName;
    private String storeAvatarUrl;
    /**
     * Plain ints, so flags missing from the data read as 0.
     */
    private int storeMarking;
    private int storeCollect;
    /**
     * Doubles that start at 0.0; the odd capitalisation of storeDeliverycredit, storeServicecredit
     * and storeDesccredit is carried into the getter and setter names.
     */
    private double storeDeliverycredit;
    private double storeServicecredit;
    private double storeDesccredit;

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

    public int getStoreMarking() {
        return storeMarking;
    }

    public void setStoreMarking(int storeMarking) {
        this.storeMarking = storeMarking;
    }

    public int getStoreCollect() {
        return storeCollect;
    }

    public void setStoreCollect(int storeCollect) {
        this.storeCollect = storeCollect;
    }

    public double getStoreDeliverycredit() {
        return storeDeliverycredit;
    }

    public void setStoreDeliverycredit(double storeDeliverycredit) {
        this.storeDeliverycredit = storeDeliverycredit;
    }

    public double getStoreServicecredit() {
        return storeServicecredit;
    }

    public void setStoreServicecredit(double storeServicecredit) {
        this.storeServicecredit = storeServicecredit;
    }

    public double getStoreDesccredit() {
        return storeDesccredit;
    }

    public void setStoreDesccredit(double storeDesccredit) {
        this.storeDesccredit = storeDesccredit;
    }

    public int getGoodsCommonCount() {
        return goodsCommonCount;
    }

    public void setGoodsCommonCount(int goodsCommonCount) {
        this.goodsCommonCount = goodsCommonCount;
    }

    public List<GoodsCommon> getGoodsCommonList() {
        return goodsCommonList;
    }

    public void setGoodsCommonList(List<GoodsCommon> goodsCommonList) {
        this.goodsCommonList = goodsCommonList;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreCreateTime() {
        return storeCreateTime;
    }

    public void setStoreCreateTime(String storeCreateTime) {
        this.storeCreateTime = storeCreateTime;
    }

    /** A goods the store shows in a store list: its picture and price. */
    public static class GoodsCommon {
        private String commonId;
        private String imageSrc;
        /**
         * Primitive long, so a missing price reads as 0 rather than null, unlike the boxed
         * displayPrice in GuessGoodsGridItem.
         */
        private long displayPrice;

        public String getCommonId() {
            return commonId;
        }

        public void setCommonId(String commonId) {
            this.commonId = commonId;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }

        public long getDisplayPrice() {
            return displayPrice;
        }

        public void setDisplayPrice(long displayPrice) {
            this.displayPrice = displayPrice;
        }
    }
}
