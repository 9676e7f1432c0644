/*
 * Binds one free-shipping row of a multi-type list. convert picks one of three texts from the
 * row's money and fullReduction and puts it in tvTip, layout gives the row layout, and viewType
 * gives the hash of FreeShipping.TYPE. A null row leaves the view as it was.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.widget.TextView

import androidx.core.text.HtmlCompat

import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import app.util.AppUtils
import app.util.HashCodeCache
import app.util.NumberFormatUtils

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.shoppingcart.bean.FreeShipping

class FreeShippingProvider : BaseItemProvider<FreeShipping, BaseViewHolder>() {

    override fun convert(
        helper: BaseViewHolder,
        shipping: FreeShipping?,
        position: Int
    ) {
        shipping?.let {
            val textView = helper.getView<TextView>(ViewIds.tvTip)
            // With money at zero or below, only the threshold text is shown. Otherwise offset
            // decides: with fullReduction 10000 and money 7000, offset 3000 gives the text with
            // both 3000 and 10000, while money of 10000 or more gives the eligible text.
            val tip = if (shipping.money > 0) {
                val offset = shipping.fullReduction - shipping.money
                if (offset > 0) {
                    // Myanmar locales take the two amounts in reverse order
                    val text = if ("my" == AppUtils.languageTag() || AppUtils.languageTag() == "my-MM") {
                        mContext.getString(
                            StringResources.buy_again_free_shipping_over,
                            "${mContext.getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(shipping.fullReduction)}",
                            "${mContext.getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(offset)}"
                        )
                    } else {
                        mContext.getString(
                            StringResources.buy_again_free_shipping_over,
                            "${mContext.getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(offset)}",
                            "${mContext.getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(shipping.fullReduction)}"
                        )
                    }
                    // Only this branch is parsed as HTML, with flag 0 meaning legacy mode; the
                    // other branches set plain strings.
                    HtmlCompat.fromHtml(text, 0)
                } else {
                    mContext.getString(StringResources.Eligible_for_free_standard_delivery)
                }
            } else {
                mContext.getString(
                    StringResources.free_shipping_over_x,
                    "${mContext.getString(StringResources.money_ks)}${NumberFormatUtils.formatWholeNumber(shipping.fullReduction)}"
                )
            }
            textView.text = tip
        }
    }

    override fun layout(): Int {
        return CartLayouts.template_shopping_cart_free_shipping_item
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode(FreeShipping.TYPE)
    }
}
