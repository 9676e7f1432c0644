/*
 * Base for the goods types (SKU, list entry, buy line) with the fields they share: ids, stock,
 * name, image, gifts and three quantity tiers, each pairing batchNumN with appPriceN.
 * getDisplayPrice is the only method with logic; it falls back to the tier-0 price. Subclasses
 * redeclare several of these fields under the same names and override their accessors. For those
 * names the subclass field holds the value and the copy here stays at its default. Base-only
 * members, such as the tiers and getDisplayPrice, always act on the fields declared here.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

/** The prices of goods sold at quantity tiers. */
public class BaseGoodsBean {
    private String goodsId;
    private String storeId;
    /**
     * Starts at 0 here; GoodsVo's own buyNum starts at 1 instead.
     */
    private int buyNum;
    private int goodsStorage;
    private long originPrice;
    private String imageSrc;
    private int is3Days;
    private String displayGoodsName;
    private String goodsFullSpecs;
    private int isGift;
    /**
     * Starts empty rather than null, so a goods without gifts reads as an empty list through this
     * class's accessor.
     */
    private List<GoodsGift> giftVoList = new ArrayList<>();
    private int goodsModal;
    /**
     * Tier quantities: batchNum0 goes with appPrice0, and so on for 1 and 2. Nothing in this class
     * orders or checks the tiers.
     */
    private int batchNum0;
    private int batchNum1;
    private int batchNum2;
    /**
     * Prices are whole numbers (long); their money unit is not fixed here.
     */
    private long appPrice0;
    private long appPrice1;
    private long appPrice2;
    /**
     * Zero is taken as "not set" by getDisplayPrice.
     */
    private long displayPrice;
    /** Whether the line is chosen (the cart's selection). */
    protected boolean isSelected;

    public int getGoodsModal() {
        return goodsModal;
    }

    public void setGoodsModal(int goodsModal) {
        this.goodsModal = goodsModal;
    }

    public int getBatchNum0() {
        return batchNum0;
    }

    public void setBatchNum0(int batchNum0) {
        this.batchNum0 = batchNum0;
    }

    public int getBatchNum1() {
        return batchNum1;
    }

    public void setBatchNum1(int batchNum1) {
        this.batchNum1 = batchNum1;
    }

    public int getBatchNum2() {
        return batchNum2;
    }

    public void setBatchNum2(int batchNum2) {
        this.batchNum2 = batchNum2;
    }

    public long getAppPrice0() {
        return appPrice0;
    }

    public void setAppPrice0(long appPrice0) {
        this.appPrice0 = appPrice0;
    }

    public long getAppPrice1() {
        return appPrice1;
    }

    public void setAppPrice1(long appPrice1) {
        this.appPrice1 = appPrice1;
    }

    public long getAppPrice2() {
        return appPrice2;
    }

    public void setAppPrice2(long appPrice2) {
        this.appPrice2 = appPrice2;
    }

    /** The shown price; a SKU copied with its app prices alone (take-out's noon and night) shows appPrice0. */
    public long getDisplayPrice() {
        // For example, displayPrice 0 with appPrice0 1500 returns 1500, while displayPrice 1200
        // returns 1200 whatever appPrice0 holds. A display price set to 0 therefore also reads as
        // appPrice0.
        return displayPrice != 0 ? displayPrice : appPrice0;
    }

    public void setDisplayPrice(long displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public String getDisplayGoodsName() {
        return displayGoodsName;
    }

    public void setDisplayGoodsName(String displayGoodsName) {
        this.displayGoodsName = displayGoodsName;
    }

    public String getGoodsFullSpecs() {
        return goodsFullSpecs;
    }

    public void setGoodsFullSpecs(String goodsFullSpecs) {
        this.goodsFullSpecs = goodsFullSpecs;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public List<GoodsGift> getGiftVoList() {
        return giftVoList;
    }

    public void setGiftVoList(List<GoodsGift> giftVoList) {
        this.giftVoList = giftVoList;
    }

    /**
     * GoodsSku and GoodsVo override this and setSelected with private flags of their own. On those
     * types, this protected field is not written through these accessors.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
