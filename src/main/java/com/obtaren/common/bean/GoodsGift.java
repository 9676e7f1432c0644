/*
 * Describes one gift given with goods. It holds two name-and-count pairs, displayGoodsName with
 * giftNum and giftName with count, plus a common id. The pairs are set independently and nothing
 * here keeps them in step; fields not set stay null or 0.
 */
package com.obtaren.common.bean;

/** A gift given with goods. */
public class GoodsGift {
    private String displayGoodsName;
    private int giftNum;
    private String commonId;
    private String giftName;
    /**
     * A second count beside giftNum; reading one does not consult the other.
     */
    private int count;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDisplayGoodsName() {
        return displayGoodsName;
    }

    public void setDisplayGoodsName(String displayGoodsName) {
        this.displayGoodsName = displayGoodsName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
