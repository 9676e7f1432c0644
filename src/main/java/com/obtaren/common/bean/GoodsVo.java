/*
 * Carries one goods entry as the lists receive it. It holds ids, names, the image, discount rates,
 * the promotion type and flash-sale Discount, the unit and cut-off times. It also holds its SKUs,
 * spec groups, gifts, promotion rules and vouchers. Client state covers the chosen SKU, the
 * quantity and the selection. Every method here is a plain getter or setter. storeId,
 * displayGoodsName, imageSrc, is3Days, isGift, buyNum, giftVoList and isSelected hide
 * BaseGoodsBean fields through overriding accessors. getDisplayPrice and the tier prices still
 * read the base fields.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * The three discount rates are doubles kept apart from one another. displayDiscountRate is a
     * separate string, and nothing here derives one from another.
     */
    private double promotionDiscountRate;
    private String displayDiscountRate;
    private int is3Days;
    private int promotionType;
    private int isGift;
    private String unitName;
    private double dealerDiscountRate;
    /**
     * The server time is text, so any countdown against it must parse it first.
     */
    private String serverTime;
    /**
     * Two int cut-off values; nothing in this class relates them to each other or to serverTime.
     */
    private int cutTime;
    private int cutMinuteTime;
    private int continuousPurchaseDays;
    /**
     * goodsList and goodsItems are two separate SKU lists, both null until set.
     */
    private List<GoodsSku> goodsList;
    /**
     * Null until set, so check it before walking the spec groups.
     */
    private List<SpecJsonVo> specJson;
    private String goodsName;
    /**
     * A new object starts at 1 rather than 0 and keeps that value until the setter runs.
     */
    private int goodsStatus = 1;
    private String jingle;
    private String limitShopText;
    private int goodsSaleNum;
    /**
     * Stored beside the base batchNum tiers; nothing here ties it to them.
     */
    private int batchNum1End;
    private double discountRate;
    private boolean isPromotion;
    private int isReplenishment;
    /**
     * The only list in this class that starts non-null; the others stay null until set.
     */
    private List<GoodsImage> goodsImageList = new ArrayList<>();
    /**
     * Null until set, so check it before reading the flash-sale countdown or times.
     */
    private Discount discount;
    private List<GoodsSku> goodsItems;
    /**
     * Hides the base giftVoList. The base list starts empty, but this one starts null, and the
     * overriding accessors read this one.
     */
    private List<GoodsGift> giftVoList;
    /**
     * Null until set, like the voucher list below.
     */
    private List<Conform> conformList;
    private List<VoucherBean> voucherTemplateList;
    /**
     * A private flag that, through the overriding accessors, takes the place of the base's
     * protected isSelected.
     */
    private boolean isSelected;
    /**
     * The SKU the member picked, stored as a reference. If the same object also sits in goodsList
     * or goodsItems, changes to it show there too.
     */
    private GoodsSku selectGoodsSku;
    /**
     * Starts at 1, while the base buyNum starts at 0. On a GoodsVo, getBuyNum returns this field.
     */
    private int buyNum = 1;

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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getDealerDiscountRate() {
        return dealerDiscountRate;
    }

    public void setDealerDiscountRate(double dealerDiscountRate) {
        this.dealerDiscountRate = dealerDiscountRate;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getCutTime() {
        return cutTime;
    }

    public void setCutTime(int cutTime) {
        this.cutTime = cutTime;
    }

    public int getCutMinuteTime() {
        return cutMinuteTime;
    }

    public void setCutMinuteTime(int cutMinuteTime) {
        this.cutMinuteTime = cutMinuteTime;
    }

    public int getContinuousPurchaseDays() {
        return continuousPurchaseDays;
    }

    public void setContinuousPurchaseDays(int continuousPurchaseDays) {
        this.continuousPurchaseDays = continuousPurchaseDays;
    }

    public List<GoodsSku> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSku> goodsList) {
        this.goodsList = goodsList;
    }

    public List<SpecJsonVo> getSpecJson() {
        return specJson;
    }

    public void setSpecJson(List<SpecJsonVo> specJson) {
        this.specJson = specJson;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getJingle() {
        return jingle;
    }

    public void setJingle(String jingle) {
        this.jingle = jingle;
    }

    public String getLimitShopText() {
        return limitShopText;
    }

    public void setLimitShopText(String limitShopText) {
        this.limitShopText = limitShopText;
    }

    public int getGoodsSaleNum() {
        return goodsSaleNum;
    }

    public void setGoodsSaleNum(int goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
    }

    public int getBatchNum1End() {
        return batchNum1End;
    }

    public void setBatchNum1End(int batchNum1End) {
        this.batchNum1End = batchNum1End;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsReplenishment() {
        return isReplenishment;
    }

    public void setIsReplenishment(int isReplenishment) {
        this.isReplenishment = isReplenishment;
    }

    public List<GoodsImage> getGoodsImageList() {
        return goodsImageList;
    }

    public void setGoodsImageList(List<GoodsImage> goodsImageList) {
        this.goodsImageList = goodsImageList;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public List<GoodsSku> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<GoodsSku> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<GoodsGift> getGiftVoList() {
        return giftVoList;
    }

    public void setGiftVoList(List<GoodsGift> giftVoList) {
        this.giftVoList = giftVoList;
    }

    public List<Conform> getConformList() {
        return conformList;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public List<VoucherBean> getVoucherTemplateList() {
        return voucherTemplateList;
    }

    public void setVoucherTemplateList(List<VoucherBean> voucherTemplateList) {
        this.voucherTemplateList = voucherTemplateList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public GoodsSku getSelectGoodsSku() {
        return selectGoodsSku;
    }

    public void setSelectGoodsSku(GoodsSku selectGoodsSku) {
        this.selectGoodsSku = selectGoodsSku;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
