/*
 * Describes one goods line at the buy step. It adds a name, an image, a common id, meal data and a
 * list of take-out dates to the shared goods fields. Several fields here repeat names from
 * BaseGoodsBean: storeId, goodsId, buyNum, is3Days, goodsModal, goodsFullSpecs and giftVoList.
 * Their accessors override the base ones, so values passed through this type live in these fields
 * and the base copies stay at defaults. Tier prices and getDisplayPrice still read BaseGoodsBean's
 * fields, so they must be set through those base setters to matter.
 */
package com.obtaren.common.bean;

import java.util.ArrayList;
import java.util.List;

/** A goods line of the buy step. */
public class BuyGoodsItemVo extends BaseGoodsBean {
    /**
     * Its own name field, separate from the base displayGoodsName; setting one does not fill the
     * other.
     */
    private String goodsName;
    /**
     * Separate from the base imageSrc, which this class does not override.
     */
    private String goodsImage;
    private String goodsFullSpecs;
    private int is3Days;
    private String storeId;
    /**
     * Has no base counterpart; BuyData carries an id of the same name for the buy request.
     */
    private String goodsItemId;
    private String goodsId;
    private String cartId;
    private int buyNum;
    /**
     * Meal type is an int here, the same form BuyData.getShoppingCartTakeOutBuyData produces from
     * text.
     */
    private String riceBoxTime;
    private int mealType;
    private int goodsModal;
    private String commonId;
    /**
     * Starts empty and hides the base list of the same name; getGiftVoList on this type returns
     * this list.
     */
    private List<GoodsGift> giftVoList = new ArrayList<>();
    /**
     * Each entry reuses the BuyData shape, so a take-out date carries its own riceBoxTime,
     * mealType and count. Starts empty rather than null.
     */
    private List<BuyData> takeawayDate = new ArrayList<>();

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsFullSpecs() {
        return goodsFullSpecs;
    }

    public void setGoodsFullSpecs(String goodsFullSpecs) {
        this.goodsFullSpecs = goodsFullSpecs;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRiceBoxTime() {
        return riceBoxTime;
    }

    public void setRiceBoxTime(String riceBoxTime) {
        this.riceBoxTime = riceBoxTime;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public int getGoodsModal() {
        return goodsModal;
    }

    public void setGoodsModal(int goodsModal) {
        this.goodsModal = goodsModal;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public List<GoodsGift> getGiftVoList() {
        return giftVoList;
    }

    public void setGiftVoList(List<GoodsGift> giftVoList) {
        this.giftVoList = giftVoList;
    }

    public List<BuyData> getTakeawayDate() {
        return takeawayDate;
    }

    public void setTakeawayDate(List<BuyData> takeawayDate) {
        this.takeawayDate = takeawayDate;
    }
}
