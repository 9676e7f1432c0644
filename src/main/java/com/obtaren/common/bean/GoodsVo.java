package com.obtaren.common.bean;

/**
 * A goods entry as the lists (category labels, search, favourites, orders) receive it from the
 * server.
 */
public class GoodsVo {
    private String commonId;
    private String storeId;
    private String displayGoodsName;
    private String displayImageUrl;
    private String imageSrc;
    private Long displayPrice;
    private Long originPrice;
    private Long appPrice0;
    private double promotionDiscountRate;
    private String displayDiscountRate;
    private int is3Days;
    private int promotionType;
    private int isGift;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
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

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public Long getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(Long displayPrice) {
        this.displayPrice = displayPrice;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
    }

    public Long getAppPrice0() {
        return appPrice0;
    }

    public void setAppPrice0(Long appPrice0) {
        this.appPrice0 = appPrice0;
    }

    public double getPromotionDiscountRate() {
        return promotionDiscountRate;
    }

    public void setPromotionDiscountRate(double promotionDiscountRate) {
        this.promotionDiscountRate = promotionDiscountRate;
    }

    public String getDisplayDiscountRate() {
        return displayDiscountRate;
    }

    public void setDisplayDiscountRate(String displayDiscountRate) {
        this.displayDiscountRate = displayDiscountRate;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }
}
