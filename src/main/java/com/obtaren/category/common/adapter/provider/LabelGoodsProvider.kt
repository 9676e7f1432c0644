/*
 * Binds one LabelGoods item into a product card of a multi-type list. convert sizes the image
 * square from a lazily computed width, loads the thumbnail, and fills the price and badge views.
 * It shows or hides the discount block by discountRate, and the constructor flag picks between the
 * goods name and the dealer price. A click opens the goods detail route with the given analytics
 * event. Views are recycled, so the badge, discount, name and stock-mask views are set to shown or
 * hidden on every bind, not only when they apply.
 */
package com.obtaren.category.common.adapter.provider

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.category.R
import com.app.common.R as CommonR
import app.common.label.GoodsTextHelper
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.util.NumberFormatUtils
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util.DisplayTextUtils
import com.makeramen.roundedimageview.RoundedImageView
import app.analytics.event.AnalyticsEvent
import com.obtaren.app.AppConfig
import com.obtaren.category.common.bean.LabelGoods

class LabelGoodsProvider(private val isLabelEnabled: Boolean, private val event: AnalyticsEvent) : BaseItemProvider<LabelGoods, BaseViewHolder>() {

    /**
     * Lazy so that mContext is read on first bind, not at construction. This is the screen width
     * minus DisplayTextUtils.dpToPx(mContext, 102f), halved; for example, width 1080 and an offset of 300 give 390.
     */
    private val imageSize by lazy { (AppConfig.screenWidth - DisplayTextUtils.dpToPx(mContext, 102f)) / 2 }
    /**
     * The currency prefix is read from resources once, on first use, after mContext has been set.
     */
    private val ksLabel by lazy { mContext.getString(R.string.money_ks) }
    private val zpLabel by lazy { mContext.getString(R.string.money_ZP) }

    /**
     * The view type is the cached hash of a fixed key, so every instance of this provider reports
     * the same id.
     */
    override fun viewType(): Int {
        return HashCodeCache.getHashCode("LabelGoods")
    }

    override fun layout(): Int {
        return R.layout.template_category_goods_item
    }

    override fun convert(helper: BaseViewHolder, goods: LabelGoods?, position: Int) {
        // A null item returns before any view is touched, leaving the holder as it was last bound.
        if (goods == null) {
            return
        }
        val llGoods = helper.getView<LinearLayout>(R.id.llGoods)
        val rlGoodsImage = helper.getView<RelativeLayout>(R.id.rlGoodsImage)
        val ivGoodsImage = helper.getView<RoundedImageView>(R.id.ivGoodsImage)
        val tvGoodsName = helper.getView<TextView>(R.id.tvGoodsName)
        val tvDealerDiscountPrice = helper.getView<TextView>(R.id.tvDealerDiscountPrice)
        val tvGoodsPrice = helper.getView<TextView>(R.id.tvGoodsPrice)
        val tvOriginPrice = helper.getView<TextView>(R.id.tvOriginPrice)

        val rlDiscountRate = helper.getView<RelativeLayout>(R.id.rlDiscountRate)
        val tvDiscountRate = helper.getView<TextView>(R.id.tvDiscountRate)
        val ivGift = helper.getView<ImageView>(R.id.ivGift)
        val iv24h = helper.getView<ImageView>(R.id.iv24h)
        val iv3Day = helper.getView<ImageView>(R.id.iv3Day)
        // The image and its container get the same square size, each through its parent's
        // LayoutParams type: RelativeLayout for the image and LinearLayout for the container.
        ivGoodsImage.layoutParams =
            RelativeLayout.LayoutParams(imageSize, imageSize)
        rlGoodsImage.layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
        ivGoodsImage.loadThumbWH300(goods.imageSrc)
        // The price text is the currency prefix followed by the price formatted as a whole number.
        tvGoodsPrice.text = ksLabel + NumberFormatUtils.formatWholeNumber(goods.displayPrice)
        // is3Days picks at most one badge: 2 shows iv24h, 1 shows iv3Day, and any other value
        // hides both.
        iv24h.visibility = if ((goods.is3Days == 2)) View.VISIBLE else View.GONE
        iv3Day.visibility = if ((goods.is3Days == 1)) View.VISIBLE else View.GONE
        ivGift.visibility = if ((goods.isGift == 1)) View.VISIBLE else View.GONE
        val discountRate = goods.discountRate
        // A rate of zero or below hides both the discount badge and the original price. A positive
        // rate shows them, with the original price derived from the current price and the rate by
        // NumberFormatUtils.
        if (discountRate > 0) {
            tvDiscountRate.text = goods.displayDiscountRate
            rlDiscountRate.visible()
            tvOriginPrice.visible()
            tvOriginPrice.text = mContext.getString(R.string.money_ks) + NumberFormatUtils.formatOriginalPrice(
                    goods.displayPrice,
                    discountRate)
            // Strike-through is added to the paint's existing flags rather than replacing them.
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            rlDiscountRate.gone()
            tvOriginPrice.gone()
        }
        // With the label enabled (ZegoMart, stores) the goods name shows; on the dealer pages the
        // name is hidden and the dealer discount price fills that slot.
        if (isLabelEnabled) {
            tvDealerDiscountPrice.gone()
            tvGoodsName.visible()
            tvGoodsName.text = goods.displayGoodsName
        } else {
            tvGoodsName.gone()
            GoodsTextHelper.setDealerDiscountPrice(tvDealerDiscountPrice, goods.displayPrice, goods.dealerDiscountRate)
        }
        // The listener captures this bind's goods, so setting it again on each bind keeps the
        // click tied to the item the row now shows.
        llGoods.setOnClickListener {
            RouteNavigator.toGoodsDetail(
                    goods.commonId,
                    event)
        }
        val llStorageMask = helper.getView<LinearLayout>(CommonR.id.llStorageMask)
        // Only isReplenishment equal to 1 shows the stock mask; any other value hides it.
        if (goods.isReplenishment == 1) {
            llStorageMask.visible()
        } else {
            llStorageMask.gone()
        }
    }
}
