/*
 * Free-shipping row in the cart list, holding a freight id, a full-reduction amount, the goods
 * total and a store id as plain fields. The view type is derived from TYPE through HashCodeCache;
 * TYPE is static but not final, so assigning it changes the type every instance reports.
 */
package com.obtaren.shoppingcart.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FreeShipping implements MultiItemEntity {

    public static String TYPE = "TYPE_FREE_SHIPPING_ITEM";

    private String freightId;
    private long fullReduction;
    /**
     * 商品总金额
     */
    private long money;
    private String storeId;

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public long getFullReduction() {
        return fullReduction;
    }

    public void setFullReduction(long fullReduction) {
        this.fullReduction = fullReduction;
    }

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
