/*
 * Holds one goods line of an order and lets it cross Android component boundaries as a Parcelable.
 * Parceling goes through fastjson: writeToParcel turns the whole object into one JSON string, and
 * CREATOR parses that string back into a new object. Whatever fastjson reads through the getters
 * travels together, including properties inherited from BaseGoodsBean and the nested lines of
 * takeOutGoodsSkuList. On the way back, values reach the new object through its setters. Apart
 * from parceling, the object is a plain holder whose setters store their arguments unchecked.
 */
package com.obtaren.order.bean;

import com.obtaren.common.bean.ImageFile;
import com.obtaren.common.bean.BaseGoodsBean;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import android.os.Parcelable;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** A goods line of an order. */
public class OrdersGoodsVo extends BaseGoodsBean implements Parcelable {
    private String ordersGoodsId;
    private String goodsId;
    /**
     * Boxed, so it can stay null when never set, unlike the int and long fields, which fall back
     * to zero.
     */
    private Long commonId;
    private String storeId;
    private String imageSrc;
    private int is3Days;
    private String displayGoodsName;
    private int buyNum;
    private String goodsFullSpecs;
    private String takeOutSpecs;
    private long goodsPrice;
    private String promotionTitle;
    private String riceBoxTime;
    private long riceBoxTimeSecond;
    private int mealType;
    private boolean isSelected;
    private String comment;
    private float score;
    /**
     * Nested lines of this same type, written and read inside the parent's JSON string when
     * parceled. Like evalImageFileList, it starts empty, so a fresh object returns empty lists
     * rather than null.
     */
    private List<OrdersGoodsVo> takeOutGoodsSkuList = new ArrayList<>();
    private List<ImageFile> evalImageFileList = new ArrayList<>();

    /**
     * fastjson's parseObject needs this no-argument constructor to build the object before filling
     * it through the setters. OrdersVo also uses a fresh instance as a blank line whose strings
     * are null and numbers zero.
     */
    public OrdersGoodsVo() {
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored. The whole object becomes one string, so createFromParcel must read
        // back exactly one string.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<OrdersGoodsVo> CREATOR = new Creator<OrdersGoodsVo>() {
        @Override
        public OrdersGoodsVo createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and builds a new object from it,
            // sharing nothing with the instance that was written.
            return JSON.parseObject(in.readString(), OrdersGoodsVo.class);
        }
        @Override
        public OrdersGoodsVo[] newArray(int size) {
            return new OrdersGoodsVo[size];
        }
    };

    public String getOrdersGoodsId() {
        return ordersGoodsId;
    }

    public void setOrdersGoodsId(String ordersGoodsId) {
        this.ordersGoodsId = ordersGoodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Long getCommonId() {
        return commonId;
    }

    public void setCommonId(Long commonId) {
        this.commonId = commonId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodsFullSpecs() {
        return goodsFullSpecs;
    }

    public void setGoodsFullSpecs(String goodsFullSpecs) {
        this.goodsFullSpecs = goodsFullSpecs;
    }

    public String getTakeOutSpecs() {
        return takeOutSpecs;
    }

    public void setTakeOutSpecs(String takeOutSpecs) {
        this.takeOutSpecs = takeOutSpecs;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<OrdersGoodsVo> getTakeOutGoodsSkuList() {
        return takeOutGoodsSkuList;
    }

    public void setTakeOutGoodsSkuList(List<OrdersGoodsVo> takeOutGoodsSkuList) {
        this.takeOutGoodsSkuList = takeOutGoodsSkuList;
    }

    public List<ImageFile> getEvalImageFileList() {
        return evalImageFileList;
    }

    public void setEvalImageFileList(List<ImageFile> evalImageFileList) {
        this.evalImageFileList = evalImageFileList;
    }
}
