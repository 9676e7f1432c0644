/*
 * Renders the price-total row of the shopping-cart list. The provider registers its layout and a
 * view type taken from a cached hash of a fixed key. convert writes the currency label and the
 * formatted store total into the settlement text view.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.widget.TextView

import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import app.util.HashCodeCache
import app.util.NumberFormatUtils

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.shoppingcart.bean.StoreTotalPrice

//去结算底部
class ShoppingCartEmptyProvider2 :BaseItemProvider<StoreTotalPrice, BaseViewHolder>() {
    override fun layout(): Int = CartLayouts.template_shopping_cart_stroe_total_price_item

    override fun viewType(): Int = HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_TOTAL_PRICE_ITEM")

    /**
     * 填充数据
     */
    override fun convert(helper: BaseViewHolder, item: StoreTotalPrice?, position: Int) {
        // A null item leaves the recycled view's earlier text in place.
        item?.let {
            val settlementTotalPrice = helper.getView<TextView>(ViewIds.tvSettlementTotalPrice)
            // totalPrice is turned into a Double before formatting, and the currency string is
            // joined straight onto the result with nothing between them.
            settlementTotalPrice.text = mContext.getString(StringResources.money_ks) + NumberFormatUtils.formatAmount(it.totalPrice.toDouble())
        }
    }
}
