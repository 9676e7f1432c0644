/*
 * Binds flash-sale goods into list rows. Each row gets a square thumbnail sized from the screen
 * width, a current price chosen by account type, a struck-through reference price and a click
 * handler that opens the goods detail page. The currency symbol and the image size are computed
 * once per adapter and reused for every row it binds.
 */
package com.obtaren.topic.provider.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.util.NumberFormatUtils
import app.common.view.loadThumbWH300
import app.util.DensityUtil
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.GoodsVo
import com.obtaren.topic.StringResourceIds
import com.obtaren.topic.TopicLayouts
import com.obtaren.topic.TopicViewIds

/**
 * Flash sale goods adapter.
 */
class FlashGoodsAdapter(data: List<GoodsVo>) :
    BaseQuickAdapter<GoodsVo, BaseViewHolder>(TopicLayouts.template_index_flash_sales_goods_item, data) {

    /**
     * Filled from string resources on the first bind rather than at construction; convert reads it
     * again while it is still null or empty.
     */
    private var currencySymbol: String? = null
    /**
     * Lazy because mContext is needed: screen width less 12dp, divided by 3.75, truncated; e.g.
     * width 1080px with 12dp giving 36px yields 1044 / 3.75 = 278.4, so 278px.
     */
    private val imageSize by lazy { ((AppConfig.screenWidth - DensityUtil.dp2px(mContext, 12f)) / 3.75).toInt() }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, vo: GoodsVo?) {
        if (vo == null) return
        if (currencySymbol.isNullOrEmpty()) {
            currencySymbol = mContext.resources.getString(StringResourceIds.money_ks)
        }
        val imageView = helper.getView<ImageView>(TopicViewIds.ivGoods)
        // Layout params are replaced on every bind so a recycled view keeps the square size;
        // LinearLayout params assume the image's parent is a LinearLayout.
        imageView.layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
        loadThumbWH300(imageView, vo.displayImageUrl)
        // Dealers see displayPrice as a whole number; other accounts see it after the formatter
        // applies promotionDiscountRate.
        if (AccountConfig.isDealer()) {
            helper.getView<TextView>(TopicViewIds.tvGoodsPrice).text =
                currencySymbol + NumberFormatUtils.formatWholeNumber(vo.displayPrice)
        } else {
            helper.getView<TextView>(TopicViewIds.tvGoodsPrice).text = currencySymbol +
                    NumberFormatUtils.formatDiscountedPrice(vo.displayPrice, vo.promotionDiscountRate)
        }
        helper.getView<TextView>(TopicViewIds.tvGoodsPrice2).let {
            it.text = currencySymbol + NumberFormatUtils.formatWholeNumber(vo.appPrice0)
            // OR-ing keeps the existing paint flags, so binding the same recycled view again
            // changes nothing further.
            it.paint.flags = it.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // A new listener is attached on each bind so a recycled row opens the goods it currently
        // shows.
        helper.getView<LinearLayout>(TopicViewIds.llGoods).setOnClickListener(GoodsClickListener(vo))
    }

    private class GoodsClickListener(private val vo: GoodsVo) : View.OnClickListener {

        override fun onClick(v: View) {
            RouteNavigator.toGoodsDetail(vo.commonId, AnalyticsEvent.首页秒杀_商品详情)
        }
    }
}
