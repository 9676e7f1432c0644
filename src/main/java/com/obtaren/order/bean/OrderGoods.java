/*
 * A goods row of an order list. It holds order context (id, store, state, type, detail url,
 * recharge mobile, ship url) together with the goods' image, name, quantity, specs, price,
 * promotion title, commonId and a goodsModal code, so a row can act on its order without looking
 * it up. getItemType returns the HashCodeCache value for the public TYPE key. Object fields start
 * null and numbers 0.
 */
package com.obtaren.order.bean;

import app.util.HashCodeCache;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A goods row of an order list. */
public class OrderGoods implements MultiItemEntity {
    /**
     * Public so code outside the class can get the same item type by passing TYPE to
     * HashCodeCache.getHashCode.
     */
    public static final String TYPE = "TYPE_ORDER_NORMAL_GOODS_ITEM";
    private String orderId;
    private String storeId;
    private int orderState;
    private int orderType;
    private String orderInfoUrl;
    private String rechargeMobile;
    private String shipUrl;
    private String goodsImage;
    /**
     * An int code, not a boolean. Unset it reads 0.
     */
    private int is3Days;
    private String goodsName;
    private int buyNum;
    /**
     * goodsFullSpecs and takeOutSpecs are separate strings. This class neither combines them nor
     * picks one over the other.
     */
    private String goodsFullSpecs;
    private String takeOutSpecs;
    /**
     * A primitive long, so it reads 0 when unset, unlike the boxed amounts in MasterOrderInfo,
     * which read null.
     */
    private long goodsPrice;
    private String promotionTitle;
    private String commonId;
    /**
     * An int code whose unset value is 0.
     */
    private int goodsModal;

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderInfoUrl() {
        return orderInfoUrl;
    }

    public void setOrderInfoUrl(String orderInfoUrl) {
        this.orderInfoUrl = orderInfoUrl;
    }

    public String getRechargeMobile() {
        return rechargeMobile;
    }

    public void setRechargeMobile(String rechargeMobile) {
        this.rechargeMobile = rechargeMobile;
    }

    public String getShipUrl() {
        return shipUrl;
    }

    public void setShipUrl(String shipUrl) {
        this.shipUrl = shipUrl;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public int getIs3Days() {
        return is3Days;
    }

    public void setIs3Days(int is3Days) {
        this.is3Days = is3Days;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public int getGoodsModal() {
        return goodsModal;
    }

    public void setGoodsModal(int goodsModal) {
        this.goodsModal = goodsModal;
    }
}
