/*
 * Per-store total row in the cart. getStoreTotalPrice copies only the group id from a CartStoreVo,
 * using the storehouse id for dealers as StoreHeader does, and returns null for null input. The
 * total starts at 0 until setTotalPrice is called.
 */
package com.obtaren.shoppingcart.bean;

import app.account.AccountConfig;
import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoreTotalPrice implements MultiItemEntity {

    public final static String TYPE = "TYPE_SHOPPING_CART_STORE_TOTAL_PRICE_ITEM";

    private String storeId = "";
    private long totalPrice = 0;

    public static StoreTotalPrice getStoreTotalPrice(CartStoreVo cartStoreVo) {
        if (cartStoreVo == null) {
            return null;
        }
        StoreTotalPrice storeTotalPrice = new StoreTotalPrice();
        storeTotalPrice.storeId = AccountConfig.isDealer() ?
                cartStoreVo.getStorehouseId() : cartStoreVo.getStoreId();
        return storeTotalPrice;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public String getStoreId() {
        return storeId;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

}
