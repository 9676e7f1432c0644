/*
 * Fills one SKU row of the confirm-order list inside a multi-type adapter, which uses this
 * provider's view type and layout to pick it. convert binds the count view, sets the banner for
 * items that cannot be sent, then passes the whole item to the base info view; a null item leaves
 * the reused row as it was.
 */
package com.obtaren.order.confirm.adapter.provider

import android.view.View
import android.widget.RelativeLayout
import app.account.AccountConfig
import app.common.view.gone
import app.common.view.visible
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.OrderLayouts
import com.obtaren.order.ViewIds
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderSku
import com.obtaren.order.widget.OrderSkuBaseInfoView
import com.obtaren.order.widget.OrderSkuCountView

class SkuItemProvider : BaseItemProvider<ConfirmOrderSku, BaseViewHolder>() {
    override fun viewType(): Int {
        // The id is derived from a fixed key string, so every row of this kind gets the same view
        // type.
        return HashCodeCache.getHashCode("TYPE_CONFIRM_ORDER_SKU_ITEM")
    }

    override fun layout(): Int {
        return OrderLayouts.template_confirm_order_list_sku
    }

    override fun convert(helper: BaseViewHolder, item: ConfirmOrderSku?, position: Int) {
        item?.let { sku ->
            bindSkuCount(helper, sku)
            updateAllowSendVisibility(helper, sku)

            helper.getView<OrderSkuBaseInfoView>(ViewIds.orderSkuInfoView)
                .setConfirmOrderData(sku)
        }
    }

    private fun updateAllowSendVisibility(helper: BaseViewHolder, item: ConfirmOrderSku) {
        val layAllowSend: RelativeLayout = helper.getView(ViewIds.rlNoAllowSend)
        // Only allowSend equal to 0 shows the banner; any other value hides it, and setting both
        // branches clears stale state on reused rows.
        layAllowSend.visibility = if (item.allowSend == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindSkuCount(helper: BaseViewHolder, item: ConfirmOrderSku) {
        val skuCountView: OrderSkuCountView = helper.getView(ViewIds.orderSkuCountView)

        val isCMember = AccountConfig.isTypeCodeMemberC(item.storeId)
        // Count is hidden and left unbound for this store type; otherwise it is made visible again
        // first, since a reused row may have been hidden.
        if (isCMember) {
            gone(skuCountView)
        } else {
            visible(skuCountView)
            skuCountView.bindSkuCount(item.spec, item.count)
        }
    }
}
