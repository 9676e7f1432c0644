package com.obtaren.shoppingcart.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.common.bean.GoodsGift;

/** A cart line's new count: the cart's lines, the count allowed when refused (0: sold out) and the line's gifts. */
public class ApiUpdateShoppingCartCountBean {
    private int skuCount;
    private int limitCount;
    private List<GoodsGift> giftVoList = new ArrayList<>();

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public List<GoodsGift> getGiftVoList() {
        return giftVoList;
    }

    public void setGiftVoList(List<GoodsGift> giftVoList) {
        this.giftVoList = giftVoList;
    }
}
