/*
 * Holds one entry of both the favourite goods list and the browse history list. It combines server
 * fields with two selection flags kept on the same object. The getters return the stored values as
 * they are, so a change made through a setter is seen by every holder of the entry.
 */
package com.obtaren.user.bean;

import com.obtaren.common.bean.GoodsVo;

/**
 * A goods entry of the member's favourites or browse history: the goods, the price when it was
 * made a favourite, its age bucket in months (0: this month, 3: within three months, 6: older) and
 * the list's own selection flags.
 */
public class FavoriteGoods {
    private String commonId;
    private String storeId;
    private String displayGoodsName;
    /**
     * A long like favGoodsPrice, so the change since favouring is displayPrice minus
     * favGoodsPrice; for example, 900 - 1000 gives -100 for a drop of 100.
     */
    private long displayPrice;
    private String displayImageUrl;
    /**
     * An int flag rather than a boolean; it reads 0 when never set.
     */
    private int is3Days;
    private long favGoodsPrice;
    /**
     * Holds the bucket 0, 3 or 6. An entry from two months ago reads 3, and one from five months
     * ago reads 6.
     */
    private int month;
    private GoodsVo goodsCommon;
    /**
     * Starts false, and its accessors are named isSelected and setSelected.
     */
    private boolean isSelected;
    /**
     * Set independently of isSelected; neither setter touches the other flag.
     */
    private boolean isSelectedMonth;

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

    public long getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(long displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public void setDisplayImageUrl(String displayImageUrl) {
        this.displayImageUrl = displayImageUrl;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public long getFavGoodsPrice() {
        return favGoodsPrice;
    }

    public void setFavGoodsPrice(long favGoodsPrice) {
        this.favGoodsPrice = favGoodsPrice;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public GoodsVo getGoodsCommon() {
        return goodsCommon;
    }

    public void setGoodsCommon(GoodsVo goodsCommon) {
        this.goodsCommon = goodsCommon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelectedMonth() {
        return isSelectedMonth;
    }

    public void setSelectedMonth(boolean isSelectedMonth) {
        this.isSelectedMonth = isSelectedMonth;
    }
}
