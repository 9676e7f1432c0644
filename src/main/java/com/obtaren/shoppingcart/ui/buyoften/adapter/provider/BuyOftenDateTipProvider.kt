/*
 * Binds date-tip rows by writing the entity's tip into tvDate. The adapter routes a row here only
 * when its itemType equals the cached hash for "BuyOftenDateTip".
 */
package com.obtaren.shoppingcart.ui.buyoften.adapter.provider

import android.widget.TextView
import app.res4.CartLayouts
import app.res4.ViewIds
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.shoppingcart.bean.BuyOftenDateTip

class BuyOftenDateTipProvider : BaseItemProvider<BuyOftenDateTip, BaseViewHolder>() {


    override fun layout(): Int = CartLayouts.template_buy_often_date_tip

    /**
     * The !! throws if HashCodeCache has no entry for this key.
     */
    override fun viewType(): Int = HashCodeCache.getHashCode("BuyOftenDateTip")!!

    override fun convert(helper: BaseViewHolder, data: BuyOftenDateTip?, position: Int) {
        // With null data nothing is set, so a recycled view keeps its previous text.
        if (data != null) {
            val tv = helper.getView<TextView>(ViewIds.tvDate)
            tv.text = data.tip
        }
    }
}
