/*
 * Placeholder row for an empty cart that carries no data and reports only a view type derived from
 * TYPE through HashCodeCache.
 */
package com.obtaren.shoppingcart.bean;

import app.util.HashCodeCache;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShoppingCartEmpty implements MultiItemEntity {

    public static final String TYPE = "TYPE_SHOPPING_CART_EMPTY_ITEM";

    @Override
    public int getItemType() {
        return HashCodeCache.getHashCode(TYPE);
    }

}
