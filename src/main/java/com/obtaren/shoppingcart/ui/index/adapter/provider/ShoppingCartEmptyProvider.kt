/*
 * Supplies the empty-cart row of the multi-type list. It uses a fixed layout with nothing to bind,
 * and its view type is the HashCodeCache hash of a literal type string rather than a constant on
 * ShoppingCartEmpty.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import app.res4.CartLayouts

import app.util.HashCodeCache

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.shoppingcart.bean.ShoppingCartEmpty

class ShoppingCartEmptyProvider : BaseItemProvider<ShoppingCartEmpty, BaseViewHolder>() {

    override fun convert(
        helper: BaseViewHolder,
        empty: ShoppingCartEmpty?,
        position: Int
    ) {
        // Static layout, nothing to bind
    }

    override fun layout(): Int {
        return CartLayouts.template_shopping_cart_empty
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_SHOPPING_CART_EMPTY_ITEM")
    }
}
