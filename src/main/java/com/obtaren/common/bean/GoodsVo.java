package com.obtaren.common.bean;

/**
 * A goods entry as the lists (category labels, search, favourites, orders) receive it from the
 * server.
 */
public class GoodsVo extends BaseGoodsBean {
    private String commonId;
    private String storeId;
    private String displayGoodsName;
    private String displayImageUrl;
    private String imageSrc;
    private Long originPrice;
    private double promotionDiscountRate;
    private String displayDiscountRate;
    private int is3Days;
    private int promotionType;
    private int isGift;
    private double discountRate;
    private int isReplenishment;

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

    public Long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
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
    private String unitName;
    private double dealerDiscountRate;
    private String serverTime;
    private int cutTime;
    private int cutMinuteTime;
    private int continuousPurchaseDays;
    private java.util.List<GoodsSku> goodsList;
    private java.util.List<SpecJsonVo> specJson;
    public String getUnitName() { return unitName; }
    public void setUnitName(String unitName) { this.unitName = unitName; }
    public double getDealerDiscountRate() { return dealerDiscountRate; }
    public void setDealerDiscountRate(double dealerDiscountRate) { this.dealerDiscountRate = dealerDiscountRate; }
    public String getServerTime() { return serverTime; }
    public void setServerTime(String serverTime) { this.serverTime = serverTime; }
    public int getCutTime() { return cutTime; }
    public void setCutTime(int cutTime) { this.cutTime = cutTime; }
    public int getCutMinuteTime() { return cutMinuteTime; }
    public void setCutMinuteTime(int cutMinuteTime) { this.cutMinuteTime = cutMinuteTime; }
    public int getContinuousPurchaseDays() { return continuousPurchaseDays; }
    public void setContinuousPurchaseDays(int continuousPurchaseDays) { this.continuousPurchaseDays = continuousPurchaseDays; }
    public java.util.List<GoodsSku> getGoodsList() { return goodsList; }
    public void setGoodsList(java.util.List<GoodsSku> goodsList) { this.goodsList = goodsList; }
    public java.util.List<SpecJsonVo> getSpecJson() { return specJson; }
    public void setSpecJson(java.util.List<SpecJsonVo> specJson) { this.specJson = specJson; }
    private String goodsName;
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public int getIsReplenishment() {
        return isReplenishment;
    }

    public void setIsReplenishment(int isReplenishment) {
        this.isReplenishment = isReplenishment;
    }
}
