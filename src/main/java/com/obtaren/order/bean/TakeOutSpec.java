/*
 * Turns a goods line's delivery time, meal type and count into a list item for a multi-type
 * adapter. Three factories cover three sources: an order goods line, a buy goods item and buy
 * data. Each factory returns a new object and copies fields directly, leaving the source
 * untouched.
 */
package com.obtaren.order.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.BuyGoodsItemVo;
import com.obtaren.common.bean.BuyData;

/** A delivery date and meal of a take-out goods line. */
public class TakeOutSpec extends Order implements MultiItemEntity {
    private String riceBoxTime;
    private long riceBoxTimeSecond;
    private int mealType;
    private int buyNum;

    @Override
    public int getItemType() {
        // The key is a fixed string, so all instances ask HashCodeCache for the same key.
        return HashCodeCache.getHashCode("TYPE_ORDER_TAKE_OUT_SPEC_ITEM");
    }

    public static TakeOutSpec getTakeOutSpec(OrdersGoodsVo goods) {
        TakeOutSpec s = new TakeOutSpec();
        s.riceBoxTime = goods.getRiceBoxTime();
        // Only this factory copies riceBoxTimeSecond, so specs built from a buy item or buy data
        // keep it at zero.
        s.riceBoxTimeSecond = goods.getRiceBoxTimeSecond();
        s.mealType = goods.getMealType();
        s.buyNum = goods.getBuyNum();
        return s;
    }

    public static TakeOutSpec getTakeOutSpec(BuyGoodsItemVo goods) {
        TakeOutSpec s = new TakeOutSpec();
        s.riceBoxTime = goods.getRiceBoxTime();
        s.mealType = goods.getMealType();
        s.buyNum = goods.getBuyNum();
        return s;
    }

    public static TakeOutSpec getTakeOutSpec(BuyData date) {
        TakeOutSpec s = new TakeOutSpec();
        s.riceBoxTime = date.getRiceBoxTime();
        s.mealType = date.getMealType();
        s.buyNum = date.getBuyNum();
        return s;
    }

    public String getRiceBoxTime() {
        return riceBoxTime;
    }

    public void setRiceBoxTime(String riceBoxTime) {
        this.riceBoxTime = riceBoxTime;
    }

    public long getRiceBoxTimeSecond() {
        return riceBoxTimeSecond;
    }

    public void setRiceBoxTimeSecond(long riceBoxTimeSecond) {
        this.riceBoxTimeSecond = riceBoxTimeSecond;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
