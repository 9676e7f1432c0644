/*
 * Holds one goods entry as a JSON mapper fills it through getters and setters. It also carries an
 * analytics event that JSON never sets, and it reports a row type so a multi-type list adapter can
 * choose a layout for it. The row type is whatever HashCodeCache returns for one constant key, so
 * it never depends on any field of the entry.
 */
package com.obtaren.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.analytics.event.AnalyticsEvent;
import app.util.HashCodeCache;

/**
 * One goods cell of the "guess you like" grid, as the server sends it. The event is set by the
 * screen that lists it, for the click report.
 */
public class GuessGoodsGridItem implements MultiItemEntity {
    private String commonId;
    /**
     * With both serialize and deserialize off, fastjson neither reads nor writes this field. It
     * stays null after parsing until a caller sets it, and it never appears in JSON output.
     */
    @JSONField(serialize = false, deserialize = false)
    private AnalyticsEvent event;
    private int storeMarking;
    /**
     * Boxed Long, so it stays null when the JSON has no price; unboxing it to a long would then
     * throw.
     */
    private Long displayPrice;
    private double dealerDiscountRate;
    /**
     * Plain int flags, so a key missing from the JSON reads as 0.
     */
    private int isGift;
    private int isReplenishment;
    private int promotionType;
    private double discountRate;
    private String displayDiscountRate;
    private int goodsModal;
    /**
     * Boxed Integer, unlike the int flags above, so an absent value is null rather than 0 and
     * needs a null check before unboxing.
     */
    private Integer is3Days;
    private String storeId;
    private String displayGoodsName;
    private int goodsSaleNum;
    private String displayImageUrl;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public AnalyticsEvent getEvent() {
        return event;
    }

    public void setEvent(AnalyticsEvent event) {
        this.event = event;
    }

    public int getStoreMarking() {
        return storeMarking;
    }

    public void setStoreMarking(int storeMarking) {
        this.storeMarking = storeMarking;
    }

    public Long getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(Long displayPrice) {
        this.displayPrice = displayPrice;
    }

    public double getDealerDiscountRate() {
        return dealerDiscountRate;
    }

    public void setDealerDiscountRate(double dealerDiscountRate) {
        this.dealerDiscountRate = dealerDiscountRate;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsReplenishment() {
        return isReplenishment;
    }

    public void setIsReplenishment(int isReplenishment) {
        this.isReplenishment = isReplenishment;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getDisplayDiscountRate() {
        return displayDiscountRate;
    }

    public void setDisplayDiscountRate(String displayDiscountRate) {
        this.displayDiscountRate = displayDiscountRate;
    }

    public int getGoodsModal() {
        return goodsModal;
    }

    public void setGoodsModal(int goodsModal) {
        this.goodsModal = goodsModal;
    }

    public Integer getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(Integer is3Days) {
        this.is3Days = is3Days;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDisplayGoodsName() {
        return displayGoodsName;
    }

    public void setDisplayGoodsName(String displayGoodsName) {
        this.displayGoodsName = displayGoodsName;
    }

    public int getGoodsSaleNum() {
        return goodsSaleNum;
    }

    public void setGoodsSaleNum(int goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }

    @Override
    public int getItemType() {
        // The key is a fixed string, so every instance reports the same type. The adapter that
        // shows these cells has to map its layout to the value returned for this exact key.
        return HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM");
    }
}
