/*
 * Cart row for a store's qualifying promotions. getStoreConform builds it from a CartStoreVo by
 * copying the store id and conform list, and returns null when given null. The view type is
 * derived from TYPE through HashCodeCache.
 */
package com.obtaren.shoppingcart.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obtaren.common.bean.Conform;

import java.util.List;

public class StoreConform implements MultiItemEntity {
    public static final String TYPE = "TYPE_SHOPPING_CART_STORE_CONFORM_ITEM";
    /**
     * 店铺Id
     */
    private String storeId = "";
    /**
     * 达标促销列表
     */
    private List<Conform> conformList;

    public static StoreConform getStoreConform(CartStoreVo cartStoreVo) {
        if (cartStoreVo == null) {
            return null;
        }
        StoreConform storeConform = new StoreConform();
        // Takes getStoreId for every account, whereas StoreHeader and StoreTotalPrice switch to
        // the storehouse id for dealers.
        storeConform.storeId = cartStoreVo.getStoreId();
        storeConform.conformList = cartStoreVo.getConformList();
        return storeConform;
    }

    public List<Conform> getConformList() {
        return this.conformList;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setConformList(List<Conform> conformList) {
        this.conformList = conformList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
