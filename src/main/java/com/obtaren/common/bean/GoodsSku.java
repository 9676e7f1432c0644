/*
 * Describes one spec choice of a goods: spec value ids and text, stock, prices, image and a picked
 * flag kept on the client. It redeclares goodsId, goodsStorage, imageSrc, goodsFullSpecs,
 * displayGoodsName and the selection flag from BaseGoodsBean and overrides their accessors. Those
 * values therefore live here while the base copies stay at defaults. getDisplayPrice and the tier
 * prices still come from the base fields. GoodsVo holds these objects in goodsList, goodsItems and
 * selectGoodsSku.
 */
package com.obtaren.common.bean;

/** A goods's spec choice. */
public class GoodsSku extends BaseGoodsBean {
    private String goodsId;
    /**
     * The spec value ids are kept as one string; their separator format is not fixed here.
     */
    private String specValueIds;
    private int goodsStorage;
    /**
     * A double, while the other prices are longs, so convert before mixing them.
     */
    private double unitPrice;
    private String imageSrc;
    private String goodsFullSpecs;
    private String commonId;
    private String goodsSpecs;
    private String displayGoodsName;
    /**
     * Private and distinct from the base's protected isSelected; the overriding accessors below
     * use this one.
     */
    private boolean isSelected;
    private int promotionType;
    /**
     * Separate from the base appPrice0 that getDisplayPrice falls back to, so setting this does
     * not change the shown price.
     */
    private long goodsPrice0;
    /**
     * Stored beside goodsStorage; nothing in this class relates the two.
     */
    private int limitTotalStorage;
    /**
     * Separate from imageSrc; neither is derived from the other here.
     */
    private String displayImageUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecValueIds() {
        return specValueIds;
    }

    public void setSpecValueIds(String specValueIds) {
        this.specValueIds = specValueIds;
    }

    public int getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getGoodsFullSpecs() {
        return goodsFullSpecs;
    }

    public void setGoodsFullSpecs(String goodsFullSpecs) {
        this.goodsFullSpecs = goodsFullSpecs;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getGoodsSpecs() {
        return goodsSpecs;
    }

    public void setGoodsSpecs(String goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    public String getDisplayGoodsName() {
        return displayGoodsName;
    }

    public void setDisplayGoodsName(String displayGoodsName) {
        this.displayGoodsName = displayGoodsName;
    }

    /** Whether the price grid shows this choice as picked (kept on the client, not sent). */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public long getGoodsPrice0() {
        return goodsPrice0;
    }

    public void setGoodsPrice0(long goodsPrice0) {
        this.goodsPrice0 = goodsPrice0;
    }

    public int getLimitTotalStorage() {
        return limitTotalStorage;
    }

    public void setLimitTotalStorage(int limitTotalStorage) {
        this.limitTotalStorage = limitTotalStorage;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }
}
