/*
 * Binds one key/value block of an order's detail: each entry of the item's kmList is inflated as
 * its own row inside a LinearLayout, and a bottom spacer shows only under the last block.
 */
package com.obtaren.order.detail.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppUtils
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.detail.adapter.bean.OrderDetailKM

class KmItemProvider : BaseItemProvider<OrderDetailKM, BaseViewHolder>() {
    /**
     * The viewType is the cached hash of this string, so entities meant for this row must report
     * the same value as their itemType.
     */
    override fun viewType() = HashCodeCache.getHashCode("TYPE_DETAIL_ORDER_KM_ITEM")

    override fun layout() = R.layout.template_order_detail_km

    override fun convert(helper: BaseViewHolder, item: OrderDetailKM?, position: Int) {
        item?.let {
            helper.getView<View>(R.id.marginBottomView).run {
                visibility = if (it.isLast) View.VISIBLE else View.GONE
            }

            helper.getView<LinearLayout>(R.id.llKM).run {
                // Holders are recycled, so the old rows are removed first; without this, rebinding
                // a holder that had 2 entries with an item of 3 would show 5 rows.
                removeAllViews()

                for (kv in it.kmList) {
                    val keyValueView =
                        LayoutInflater.from(mContext).inflate(R.layout.template_order_detail_km_key_value_item, null)
                    keyValueView.findViewById<TextView>(R.id.tvId).text = kv.id
                    keyValueView.findViewById<TextView>(R.id.tvIdValue).run {
                        text = kv.value
                        AppUtils.bindValueText(mContext, this, kv.value)
                    }
                    this.addView(keyValueView)
                }
            }
        }
    }
}
