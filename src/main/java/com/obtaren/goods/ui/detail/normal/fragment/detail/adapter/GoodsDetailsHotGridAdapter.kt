/*
 * Binds `GoodsVo` items into the cells of the hot-goods grid on the detail screen. Each cell gets
 * a square image area sized from the screen width, the display name, and the price prefixed by a
 * currency string. A click opens that goods' detail with the adapter's analytics event, and a mask
 * is shown when `isReplenishment` is 1. The image layout params are computed once and shared by
 * every cell.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.common.IdRes
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.visible
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import app.util.DisplayTextUtils
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.GoodsVo

class GoodsDetailsHotGridAdapter(
    data: MutableList<GoodsVo>,
    val event: AnalyticsEvent
) : BaseQuickAdapter<GoodsVo, BaseViewHolder>(
    LayoutRes.template_goods_detail_hot_goods_item, data
) {
    private val moneySymbol by lazy {
        mContext.resources.getString(StringIds.money_ks)
    }
    /**
     * Built lazily on first bind, because it needs `mContext`, then reused for every cell.
     */
    private var layoutParams: LinearLayout.LayoutParams? = null

    // Square image cells: three per row, screen width minus the item margins
    private fun getImageLayoutParams(): LinearLayout.LayoutParams {
        if (layoutParams == null) {
            // If `dpToPx(2f)` gives 6 px, the padding is 36. On a 1080 px wide screen each cell is
            // then (1080 − 36) / 3 = 348 px square.
            val padding = DisplayTextUtils.dpToPx(mContext, 2f) * 6
            val width = (AppConfig.screenWidth - padding) / 3
            layoutParams = LinearLayout.LayoutParams(width, width)
        }
        return layoutParams!!
    }

    override fun convert(helper: BaseViewHolder, item: GoodsVo?) {
        // A null item leaves the holder untouched, so a recycled view keeps its previous content.
        item ?: return
        helper.getView<RelativeLayout>(ViewIds.rlGoodsImage).layoutParams =
            getImageLayoutParams()
        helper.getView<ImageView>(ViewIds.ivPic).loadThumb(item.imageSrc, 500, 500)
        helper.getView<TextView>(ViewIds.tvGoodsCommendName).text = item.displayGoodsName
        helper.getView<TextView>(ViewIds.tvGoodsCommendPrice).text =
            moneySymbol + NumberFormatUtils.formatWholeNumber(item.displayPrice)

        // The listener is replaced on each bind, so a click uses the current item's `commonId`.
        helper.getView<LinearLayout>(ViewIds.llGoods).setOnClickListener {
            RouteNavigator.toGoodsDetail(item.commonId, event)
        }

        val storageMask = helper.getView<LinearLayout>(IdRes.llStorageMask)
        // Both branches set visibility explicitly, because recycled holders may still carry the
        // mask state from another item.
        if (item.isReplenishment == 1) {
            storageMask.visible()
        } else {
            storageMask.gone()
        }
    }
}
