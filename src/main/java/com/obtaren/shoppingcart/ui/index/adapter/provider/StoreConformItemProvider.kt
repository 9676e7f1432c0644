/*
 * Binds the store discount row of the cart list. When the store has no discount rules, the row is
 * hidden. Otherwise the row shows the first rule's text, and tapping it opens a dialog with the
 * whole rule list. The view type comes from a cached hash of a fixed key, which keeps this row
 * type apart from the other providers.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res4.CartLayouts
import app.res4.ViewIds
import app.cart.dialog.ConformDialog
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.shoppingcart.bean.StoreConform

/**
 * 购物车店铺优惠条目
 */
class StoreConformItemProvider(

) : BaseItemProvider<StoreConform, BaseViewHolder>() {

    /**
     * A null item returns before any view is touched, so a recycled row keeps whatever state it
     * had before.
     */
    override fun convert(helper: BaseViewHolder, item: StoreConform?, position: Int) {
        //参数判空
        item ?: return
        //无优惠规则时隐藏
        if (item.conformList.isNullOrEmpty()) {
            helper.getView<LinearLayout>(ViewIds.llDiscount).visibility = View.GONE
        } else {
            // The row has to be made visible again on every bind, because a recycled view may have
            // been hidden for an earlier store without rules.
            helper.getView<LinearLayout>(ViewIds.llDiscount).visibility = View.VISIBLE
            val tipTv = helper.getView<TextView>(ViewIds.tvDiscountTip)
            //显示第一条规则
            tipTv.text = item.conformList[0].contentRule
        }

        //点击事件
        helper.getView<LinearLayout>(ViewIds.llDiscount).setOnClickListener {
            // The listener is set on every bind, so a recycled row always opens the dialog for the
            // current item's rule list.
            ConformDialog(mContext, item.conformList).show()
        }

    }

    override fun layout(): Int {
        return CartLayouts.template_shopping_cart_stroe_conform_item
    }

    override fun viewType(): Int {
        // This key must differ from the keys of the other providers, or the adapter cannot tell
        // their rows apart.
        return HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_CONFORM_ITEM")
    }

}
