/*
 * Binds one goods card of the guess grid from a GuessGoodsGridItem. convert sets the click route,
 * the name with flag icons, the price, the sold count, the square image size and the thumbnail. It
 * then hands each badge and price tag to a small bind method. Each bind method sets visibility in
 * both branches, because BaseViewHolder views are reused across items and would otherwise keep the
 * previous item's state. The lazily cached unit string and image width read mContext, so they are
 * computed on first bind and then reused.
 */
package app.guess.provider

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.common.IdRes
import app.common.LayoutIds
import app.common.StringIds
import app.common.countdown.RouteNavigator
import app.common.label.setDealerDiscountPrice
import app.common.label.setGoodsFlag
import app.common.view.gone
import app.common.view.visible
import app.common.view.loadThumb
import app.util.DensityUtil
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.GuessGoodsGridItem

/**
 * pageEvent is the fallback analytics event for items that carry none of their own. It may be
 * null.
 */
class GuessGoodsGridProvider(private val pageEvent: AnalyticsEvent?) :
    BaseItemProvider<GuessGoodsGridItem, BaseViewHolder>() {

    private val ksUnitLazy by lazy {
        mContext.resources.getString(StringIds.money_ks)
    }

    private val zpUnit by lazy {
        mContext.resources.getString(StringIds.money_ZP)
    }

    /**
     * Two cards share a row, so each takes half of the screen width minus 16dp. For example, on a
     * 1080px screen where 16dp is 48px, the width is (1080 - 48) / 2 = 516px.
     */
    private val imageWidthLazy by lazy {
        ((AppConfig.screenWidth - DensityUtil.dpToPx(
            mContext,
            16f
        )) / 2).toInt()
    }

    /**
     * Opens goods detail for the item's commonId, passing the item's own event or, when that is
     * null, the page event. A null item does nothing.
     */
    private fun reportClick(item: GuessGoodsGridItem?) {
        item?.run {
            RouteNavigator.toGoodsDetail(commonId, item.event ?: pageEvent)
        }
    }

    private fun getImageWidth() = imageWidthLazy

    private fun getKsUnit() = ksUnitLazy

    override fun viewType(): Int {
        // The view type is a hash of a fixed key. It has to differ from the types of the other
        // providers on the same adapter for the right layout to be chosen.
        return HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
    }

    override fun layout(): Int {
        return LayoutIds.template_guess_grid_goods_item
    }

    /**
     * Only storeMarking 1 reaches the dealer price. Even then the extension hides the view when
     * the saving formats as empty or "0".
     */
    private fun bindDealerDiscountPrice(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val tvDealerDiscountPrice = helper.getView<TextView>(IdRes.tvDealerDiscountPrice)
        when (item.storeMarking) {
            1 -> tvDealerDiscountPrice.setDealerDiscountPrice(
                item.displayPrice,
                item.dealerDiscountRate
            )
            else -> tvDealerDiscountPrice.gone()
        }
    }

    private fun bindGiftFlag(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val ivGiftFlag = helper.getView<ImageView>(IdRes.ivGiftFlag)
        ivGiftFlag.visibility = when (item.isGift) {
            1 -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The restock mask and the shadow are exclusive. isReplenishment 1 shows the mask and hides
     * the shadow; any other value does the reverse.
     */
    private fun bindStorageMask(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val llStorageMask = helper.getView<LinearLayout>(IdRes.llStorageMask)
        val shadowMask = helper.getView<ImageView>(IdRes.shadowMask)

        when (item.isReplenishment) {
            1 -> {
                llStorageMask.visible()
                shadowMask.gone()
            }
            else -> {
                llStorageMask.gone()
                shadowMask.visible()
            }
        }
    }

    /**
     * promotionType 2 here, and goodsModal 2 in bindEarnestPayment, are the only values that show
     * their labels.
     */
    private fun bindFullPayment(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val tvFullPayment = helper.getView<TextView>(IdRes.tvFullPayment)
        tvFullPayment.visibility = when (item.promotionType) {
            2 -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * A positive discountRate shows three things: an original price rebuilt from displayPrice and
     * the rate, the item's own rate text, and the promotion flag. Zero or a negative rate hides
     * all three.
     */
    private fun bindOriginPrice(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val tvOriginPrice = helper.getView<TextView>(IdRes.tvOriginPrice)
        val rlDiscountRateTip = helper.getView<RelativeLayout>(IdRes.rlDiscountRate)
        val tvDiscountRateTip = helper.getView<TextView>(IdRes.tvDiscountRate)
        val tvPromotionFlag = helper.getView<TextView>(IdRes.tvPromotionFlag)
        when (item.discountRate > 0) {
            true -> {
                tvOriginPrice.text = "${getKsUnit()}${NumberFormatUtils.formatOriginalPrice(
                    item.displayPrice,
                    item.discountRate
                )}"
                // OR keeps the paint's existing flags and adds strike-through.
                tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                tvDiscountRateTip.text = item.displayDiscountRate
                tvOriginPrice.visible()
                rlDiscountRateTip.visible()
                tvPromotionFlag.visible()
            }
            else -> {
                tvOriginPrice.gone()
                rlDiscountRateTip.gone()
                tvPromotionFlag.gone()
            }
        }
    }

    private fun bindEarnestPayment(helper: BaseViewHolder, item: GuessGoodsGridItem) {
        val tvEarnestPayment = helper.getView<TextView>(IdRes.tvEarnestPayment)
        tvEarnestPayment.visibility = when (item.goodsModal) {
            2 -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * A null item leaves the reused view as it was.
     */
    override fun convert(helper: BaseViewHolder, item: GuessGoodsGridItem?, position: Int) {
        if (item == null) {
            return
        }

        helper.getView<LinearLayout>(IdRes.llGoods).setOnClickListener {
            reportClick(item)
        }

        val tvGoodsName = helper.getView<TextView>(IdRes.tvGoodName)
        // The item's storeId fills the type argument that the member-type flag check reads.
        tvGoodsName.setGoodsFlag(
            item.is3Days,
            item.storeId,
            item.displayGoodsName
        )

        helper.setText(
            IdRes.tvGoodPrice,
            getKsUnit() + NumberFormatUtils.formatWholeNumber(item.displayPrice)
        )

        val tvSoldNum = helper.getView<TextView>(IdRes.tvSoldNum)
        // An empty formatted count hides the sold label instead of showing the tip with no number.
        val soldNum = NumberFormatUtils.formatCount(item.goodsSaleNum)
        val soldNumIsEmpty = TextUtils.isEmpty(soldNum)
        if (soldNumIsEmpty) {
            tvSoldNum.gone()
        } else {
            tvSoldNum.visible()
            val soldTip: String = mContext.getString(StringIds.sold_tip, soldNum)
            tvSoldNum.text = soldTip
        }

        // 设置宽高
        val layout = helper.getView<RelativeLayout>(IdRes.rlImageLayout)
        // The image container and the image are both forced to the same square width, so every
        // card in the grid lines up.
        var params = LinearLayout.LayoutParams(getImageWidth(), getImageWidth())
        layout.layoutParams = params
        val imageView = helper.getView<RoundedImageView>(IdRes.ivGoodPic)
        var imgParams = RelativeLayout.LayoutParams(getImageWidth(), getImageWidth())
        imageView.layoutParams = imgParams

        // The thumbnail is requested at a fixed 500 by 500, whatever the computed view width is.
        imageView.loadThumb(
            item.displayImageUrl,
            500,
            500
        )

        // 定金模式
        bindEarnestPayment(helper, item)

        // 赠品标识
        bindGiftFlag(helper, item)

        // 是否全款预定
        bindFullPayment(helper, item)

        // 是否显示原价和折扣
        bindOriginPrice(helper, item)

        // 经销商折扣价
        bindDealerDiscountPrice(helper, item)

        // 是否还可以买标识
        bindStorageMask(helper, item)
    }
}
