/*
 * Carries one line sent to the buy step. getShoppingCartBuyData builds a plain cart line from a
 * cart id and a count. getShoppingCartTakeOutBuyData builds a take-out cart line that also names
 * the goods, the delivery day and the meal. Fields a factory does not set stay null or 0;
 * goodsItemId is only filled through its setter.
 */
package com.obtaren.common.bean;

/** A goods and quantity sent to the buy step. */
public class BuyData {
    private String goodsId;
    private String goodsItemId;
    private String cartId;
    private int buyNum;
    private String riceBoxTime;
    private int mealType;

    public BuyData() {
    }

    /** A cart line and how many of it to buy. */
    public BuyData(String cartId, int buyNum) {
        this.cartId = cartId;
        this.buyNum = buyNum;
    }

    /**
     * Same result as the two-argument constructor; a static name for building a plain cart line.
     */
    public static BuyData getShoppingCartBuyData(String cartId, int buyNum) {
        return new BuyData(cartId, buyNum);
    }

    /** A take-out line of the cart: the day it is delivered and the meal. */
    public static BuyData getShoppingCartTakeOutBuyData(String cartId, String goodsId, int buyNum, String riceBoxTime, String mealType) {
        BuyData data = new BuyData();
        data.cartId = cartId;
        data.goodsId = goodsId;
        data.buyNum = buyNum;
        data.riceBoxTime = riceBoxTime;
        // A null meal type becomes 0. Otherwise the text must be a decimal integer: "2" gives 2,
        // while "noon" throws NumberFormatException and no BuyData is returned.
        data.mealType = mealType == null ? 0 : Integer.parseInt(mealType);
        return data;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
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
}
