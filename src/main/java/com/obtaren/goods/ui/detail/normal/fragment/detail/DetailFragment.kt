/*
 * Shows one goods item's detail page from an ApiGoodsDetailDataBean handed in through newInstance.
 * onViewCreated prepares the SKUs, picks a default SKU and then builds every section through
 * initViews: banner, prices, flash sale, coupons, gifts, bundles, delivery and extended details.
 * DetailPresenter does the loading, and the public methods (showFreightInfo, setFavoriteState,
 * showVouchers, checkAvailability, showOutOfStock and others) update the views from outside.
 * selectedGoods, selectedCount, address, notAllowSend and stockSkus are shared by most methods.
 * Sale state is announced as EventBus messages carrying the commonId, and the goods data must be
 * set before any view code runs because most methods dereference goodsDetailVo with !!.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.Address
import com.obtaren.common.bean.BaseGoodsBean
import com.obtaren.common.bean.Discount
import com.obtaren.common.bean.GoodsImage
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.SpecJsonVo
import com.obtaren.common.bean.SpecValueListVo
import com.obtaren.common.bean.VoucherBean
import app.account.AccountConfig
import app.common.countdown.CountDownManager
import app.common.event.EventMessage
import app.common.label.GoodsTextHelper
import com.obtaren.common.preview.PictureExternalPreviewActivity
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.invisible
import app.common.view.setTextFromHtml
import app.common.view.visible
import com.obtaren.goods.R
import app.goods.address.GoodsDetailAddressStore
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.ui.detail.GoodsDetailActivity
import com.obtaren.goods.ui.detail.dialog.GoodsFootPrintHistoryDialog
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog
import com.obtaren.goods.ui.detail.dialog.d.SkuSelectListener
import com.obtaren.goods.ui.detail.dialog.d.SkuSubmitListener
import com.obtaren.goods.ui.detail.dialog.multitakeout.SelectMultiTakeOutDialog
import com.obtaren.goods.ui.detail.dialog.multitakeout.SingleTakeOutDialog
import com.obtaren.goods.ui.detail.normal.NormalGoodsDetailFragment
import com.obtaren.goods.ui.detail.normal.fragment.detail.ext.ExtendsDetailFragment
import com.obtaren.goods.ui.discount.DiscountSetActivity
import com.obtaren.goods.widget.ComboGoodsItemView
import com.obtaren.goods.widget.DragScrollView
import com.obtaren.goods.widget.GoodsDetailBottomView
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.confirm.ConfirmOrderActivity
import com.obtaren.order.listbuilder.OrderRequestUtils
import app.share.ShareHelper
import com.obtaren.share.bean.ShareParams
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import app.member.session.MemberSession as UserCache
import com.obtaren.user.dialog.AddressDialog
import com.obtaren.user.dialog.VoucherDialog
import app.util.AppUtils
import app.util.DensityUtil as DensityUtils
import android.util.Log as LogUtils
import app.util.NumberFormatUtils
import app.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_viewpager_goods_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both SKU listener interfaces, so every spec dialog opened here reports back to this
 * fragment through onSkuSelected, onSkuCountChanged, onSkuSubmit and onSubmitExtra.
 */
class DetailFragment : ZegoFragment(), SkuSelectListener, SkuSubmitListener {

    /**
     * Last vertical offset reported by the DragScrollView. It is returned by getScrollPosition and
     * forwarded to the parent on every scroll.
     */
    private var scrollY = 0
    /**
     * Set through setNormalGoodsDetailFragment. While it is null, scroll offsets are still stored
     * but no title update is sent.
     */
    private var normalFragment: NormalGoodsDetailFragment? = null
    private var addressDialog: AddressDialog? = null
    /**
     * Delivery area used for freight requests. It comes from GoodsDetailAddressStore, the address
     * dialog or onAddressChanged, and may stay null when none of them supplies one.
     */
    private var address: Address? = null
    private var apiGoodsDetailDataBean: ApiGoodsDetailDataBean? = null

    /**
     * Backing field of the goodsDetailVo getter. It is filled on the first read and never
     * refreshed, even if setGoodsDetailData later passes a new bean.
     */
    private var cachedGoodsDetailVo: GoodsVo? = null

    /**
     * Cached dialogs reused on each show. filterBySpec clears skuDialog so it is rebuilt from the
     * filtered SKU lists.
     */
    private var skuDialog: GoodsSpecDialog? = null
    private var storeSkuDialog: SingleTakeOutDialog? = null
    private var skuPickDialog: SelectMultiTakeOutDialog? = null

    /**
     * SKU currently chosen. It is null only when getFirstSku finds no SKU at all, and its goodsId
     * decides in setSelectedSku whether freight is reloaded.
     */
    private var selectedGoods: GoodsSku? = null

    private var loggedIn = false

    /**
     * Raised by showOutOfStock and by the dealer branch of checkAvailability. While true, tapping
     * the spec row shows a notice instead of the spec dialog.
     */
    private var notAllowSend: Boolean = false

    /**
     * Last state passed to setFavoriteState. The favorite button sends it to the presenter.
     */
    private var favorite: Boolean = false

    /**
     * Suffixes placed after '#' in the ids of the two generated take-out SKUs. For example,
     * goodsId 501 gives "501#1" and "501#2".
     */
    private val noonSkuFlag = 1
    private val nightSkuFlag = 2

    /**
     * SKUs of goodsList with goodsStorage > 0, computed on first access and afterwards changed
     * only by filterBySpec. Because it is lazy, its first read has to come after initDefaultSkus
     * replaces goodsList. onViewCreated keeps that order by calling getFirstSku only after
     * initDefaultSkus.
     */
    private val stockSkus: MutableList<GoodsSku> by lazy {
        filterStockSkus()
    }

    /**
     * Falls back to the R.string.unit text when the goods has no unit name. The value is fixed
     * after the first read.
     */
    private val unitSymbol: String? by lazy {
        if (TextUtils.isEmpty(goodsDetailVo?.unitName)) getString(R.string.unit) else goodsDetailVo?.unitName
    }

    private val moneySymbol: String by lazy {
        getString(R.string.money_ks)
    }

    private val zpMoneySymbol: String by lazy {
        getString(R.string.money_ZP)
    }

    private val countDownHelper by lazy { CountDownManager() }

    /**
     * Created on first use, so an activity must be attached by then.
     */
    private val couponDialog: VoucherDialog by lazy {
        VoucherDialog(activity!!)
    }

    private val detailPresenter: DetailPresenter by lazy {
        DetailPresenter(this)
    }

    /**
     * One dot per banner image, and only when there are two or more images. The list index matches
     * the banner page position.
     */
    private var indicatorViews: MutableList<ImageView> = ArrayList()

    /**
     * Quantity reported by the spec dialogs, starting at 1. It is appended to the spec text and
     * passed to buildBuyDataParams.
     */
    private var selectedCount = 1

    /**
     * Nullable, and every login-gated action is called through ?., so without an interceptor those
     * actions do not run at all.
     */
    private val loginInterceptor: LoginInterceptor? by lazy {
        LoginInterceptor.create(activity)
    }

    /**
     * Holds the goodsItems list present at first read, or an empty list. filterBySpec later
     * assigns a new list to goodsDetailVo.goodsItems, but this property keeps the first one, so
     * every storehouse filter starts again from the full list.
     */
    private val goodsItems: List<GoodsSku> by lazy {
        goodsDetailVo!!.goodsItems ?: ArrayList()
    }

    private val countDownListener = object : CountDownManager.CountDownListener {
        override fun onTick(day: Long, hour: Long, minute: Long, seconds: Long) {
            // The synthetic view reference can be null when the fragment has no view, so late
            // ticks are ignored.
            if (tvFlashSalesTime == null) return
            // Only hours, minutes and seconds are written; the day value is not displayed.
            tvFlashSalesTime.text = pad(hour) + ":" + pad(minute) + ":" + pad(seconds)
        }

        override fun onFinish() {
            if (tvFlashSalesTime == null) return
            tvFlashSalesTime.text = pad(0L) + ":" + pad(0L) + ":" + pad(0L)
            // Handles the end of the phase whose countdown text is "距开始". It switches the discount
            // to the "剩余时间" text with a new duration, then reruns initFlashSale, which now takes
            // its isCountingDown branch because the text no longer matches.
            if (isFlashSaleActive(goodsDetailVo!!.discount)) {
                val discount = goodsDetailVo!!.discount
                if (discount != null) {
                    discount.promotionCountDownTimeText = "剩余时间"
                    // The new duration is the promotion length divided by 1000. For example,
                    // endTime − startTime = 7,200,000 gives 7200, which initFlashSale scales back
                    // to 7,200,000 when restarting the timer.
                    discount.promotionCountDownTime = (discount.endTime - discount.startTime) / 1000
                }
                initFlashSale()
            } else if (isCountingDown(goodsDetailVo!!.discount)) {
                updatePriceInfo()
                countDownHelper.pause()
                tvFlashSalesTime.text = "has ended"
            }
        }

        private fun pad(time: Long): String {
            // Left-pads single digits: 5 gives "05", and 12 stays "12".
            return if (time >= 10) {
                time.toString()
            } else {
                "0$time"
            }
        }
    }

    companion object {
        private const val TAG = "DetailFragment"

        /**
         * Only stores the bean; nothing is read from it until onViewCreated.
         */
        fun newInstance(bean: ApiGoodsDetailDataBean): DetailFragment {
            val fragment = DetailFragment()
            fragment.setGoodsDetailData(bean)
            return fragment
        }
    }

    private fun initBanner() {
        bannerView.setBannerStyle(0)
        bannerView.setDelayTime(5000)
        // Banner and its container are square, both sides equal to the screen width.
        rlBanner.layoutParams = LinearLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth)
        bannerView.layoutParams = RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth)
        val loader = DetailBannerLoader()
        // Keeps images where colorId or colord is 0. The share button filters the gallery the same
        // way, so both use the same first image.
        val goodsImageList = goodsDetailVo!!.goodsImageList.filter { !(it.colorId != 0 && it.colord != 0) }
        indicatorViews.clear()
        llIndicators.removeAllViews()
        // A single image gets no dots; the container is then hidden below because it has no
        // children.
        if (goodsImageList.size > 1) {
            for (i in goodsImageList.indices) {
                val indicator = indicatorImage(i == 0)
                indicatorViews.add(indicator)
                llIndicators.addView(indicator)
            }
        }
        // Width is 15dp per image, one 10dp dot plus its 5dp right margin. For example, 4 images
        // give a 60dp by 10dp row.
        val llIndicatorsParam = LinearLayout.LayoutParams(
            goodsImageList.size * DensityUtils.dpToPx(context, 15f),
            DensityUtils.dpToPx(context, 10f)
        )
        llIndicatorsParam.bottomMargin = DensityUtils.dpToPx(context, 10f)
        llIndicators.layoutParams = llIndicatorsParam
        llIndicators.visibility = if (llIndicators.childCount == 0) View.GONE else View.VISIBLE
        bannerView.setImages(goodsImageList)
        bannerView.setImageLoader(loader)
        bannerView.start()
        // Opens the full-screen preview at the tapped position over the same filtered image list.
        bannerView.setOnBannerListener { position: Int ->
            previewImages(
                position,
                goodsImageList as ArrayList<GoodsImage>
            )
        }
        bannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Every dot is reset on each page change. Only the dot at the new position gets the
            // selected drawable, which is the take-out variant for type-C stores.
            override fun onPageSelected(position: Int) {
                indicatorViews.forEachIndexed { index, imageView ->
                    imageView.setImageResource(
                        if (index == position) {
                            if (AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) R.drawable.shape_banner_tack_out_indicator_selected
                            else R.drawable.shape_banner_indicator_selected
                        } else {
                            R.drawable.shape_banner_indicator_unselected
                        }
                    )
                }
            }

        })
    }

    /**
     * Builds one row per price tier. For example, batchNum0=1, batchNum1=10, batchNum1End=49 and
     * batchNum2=50 with all prices > 0 give rows "≥ 1", "10 - 49" and "≥ 50". Without tier 2, the
     * second row reads "≥ 10".
     */
    private fun initPriceLadder() {
        // The first tier is always shown and is the only row carrying the sold count.
        addPriceView(
            goodsDetailVo!!.appPrice0,
            " ≥ " + goodsDetailVo!!.batchNum0 + unitSymbol,
            goodsDetailVo!!.goodsSaleNum,
            true
        )
        // A tier counts only when both its quantity and its price are positive. Tier 1 shows a
        // closed range only when tier 2 exists.
        if (goodsDetailVo!!.batchNum1 > 0 && goodsDetailVo!!.appPrice1 > 0) {
            if (goodsDetailVo!!.batchNum2 > 0 && goodsDetailVo!!.appPrice2 > 0) {
                addPriceView(
                    goodsDetailVo!!.appPrice1,
                    "${goodsDetailVo!!.batchNum1} - ${goodsDetailVo!!.batchNum1End}$unitSymbol",
                    0,
                    false
                )
            } else {
                addPriceView(goodsDetailVo!!.appPrice1, " ≥ ${goodsDetailVo!!.batchNum1}$unitSymbol", 0, false)
            }
        }
        if (goodsDetailVo!!.batchNum2 > 0 && goodsDetailVo!!.appPrice2 > 0) {
            addPriceView(goodsDetailVo!!.appPrice2, " ≥ ${goodsDetailVo!!.batchNum2}$unitSymbol", 0, false)
        }
    }

    private fun initBundling() {
        // Only the first bundle is displayed. With no bundles, the whole section is hidden.
        val bundlingList = apiGoodsDetailDataBean!!.bundlingList
        if (bundlingList.isNullOrEmpty()) {
            llBindList.gone()
            return
        }
        val goodsCommonList = bundlingList[0].goodsCommonList
        // Shows at most 4 goods images. The second bind argument is true for every item after the
        // first.
        for (j in 0 until minOf(goodsCommonList.size, 4)) {
            val goodsCommonListBean = goodsCommonList[j]
            val imageSrc = goodsCommonListBean.imageSrc
            val itemView = ComboGoodsItemView(activity!!)
            itemView.bind(imageSrc, j != 0)
            llBindContainer.addView(itemView)
        }
        llBindList.visible()
        llBindList.setOnClickListener {
            DiscountSetActivity.start(
                activity!!,
                true,
                apiGoodsDetailDataBean!!,
                getSelectedSku(),
                getString(R.string.DiscountSet)
            )
        }
        // Returning true consumes every touch on the horizontal strip, so the strip does not
        // handle touches itself.
        hsvBindContainer.setOnTouchListener { _, _ -> true }
        llBindContainer.setOnClickListener {
            DiscountSetActivity.start(
                activity!!,
                true,
                apiGoodsDetailDataBean!!,
                getSelectedSku(),
                getString(R.string.DiscountSet)
            )
        }
    }

    private fun initCombo() {
        // Shows every goods item of the first combo only. The second bind argument is true once
        // the container already has a child.
        val comboGoodsVoList = apiGoodsDetailDataBean!!.comboGoodsVoList
        if (comboGoodsVoList.isNullOrEmpty()) {
            llComboGoodsVoList.gone()
            return
        }
        for (goods in comboGoodsVoList[0].goodsVoList) {
            val itemView = ComboGoodsItemView(activity!!)
            val imageSrc = goods.imageSrc
            itemView.bind(imageSrc, llComboContainer.childCount > 0)
            llComboContainer.addView(itemView)
        }
        llComboGoodsVoList.visible()
        llComboGoodsVoList.setOnClickListener {
            DiscountSetActivity.start(
                activity!!,
                false,
                apiGoodsDetailDataBean!!,
                getSelectedSku(),
                getString(R.string.Bought_Together)
            )
        }

        llComboContainer.setOnClickListener {
            DiscountSetActivity.start(
                activity!!,
                false,
                apiGoodsDetailDataBean!!,
                getSelectedSku(),
                getString(R.string.Bought_Together)
            )
        }
    }

    /**
     * Freight is requested when a stored address exists. Otherwise a logged-in user's addresses
     * are loaded first. Guests get no freight request, only the sale-state check.
     */
    private fun refreshDelivery() {
        address = GoodsDetailAddressStore.getGoodsDetailAddress()
        if (address != null) {
            detailPresenter.loadFreight(goodsDetailVo!!.commonId, address, true)
        } else if (UserCache.isLoggedIn()) {
            detailPresenter.loadAddresses()
        } else {
            checkAvailability()
        }
    }

    /**
     * Shows a discounted price only in the "距开始" phase and only when the selected SKU has
     * promotionType 1. In every other case the text is cleared.
     */
    private fun updatePromotionPrice() {
        tvDiscountPrice.text = if (isFlashSaleActive(goodsDetailVo!!.discount)) {
            if (selectedGoods?.promotionType == 1) {
                moneySymbol + NumberFormatUtils.formatDiscountedPrice(
                    selectedGoods!!.goodsPrice0,
                    goodsDetailVo!!.promotionDiscountRate
                )
            } else {
                ""
            }
        } else ""
    }

    /**
     * Adds one plain black TextView per conform name. An empty or null list hides the container.
     */
    private fun initConformList() {
        if (goodsDetailVo!!.conformList.isNullOrEmpty()) {
            llDiscountContainer.gone()
            return
        }
        for (conform in goodsDetailVo!!.conformList) {
            val text = TextView(activity)
            text.setTextColor(ContextCompat.getColor(activity!!, R.color.nc_black))
            text.text = conform.conformName
            llDiscountPromotion.addView(text)
        }
        llDiscountContainer.visible()
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after the activity state was saved, at
     * the cost of losing it if that state is restored.
     */
    private fun initExtendsDetail() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flExtDetail,
                ExtendsDetailFragment.newInstance(goodsDetailVo!!, apiGoodsDetailDataBean!!.storeInfo)
            )
            .commitAllowingStateLoss()
    }

    private fun initFlashSale() {
        LogUtils.d(TAG, "goodsDetailVo!!.promotionType:" + goodsDetailVo!!.promotionType)
        LogUtils.d(
            TAG,
            "goodsDetailVo!!.discount.promotionCountDownTime:" + goodsDetailVo!!.discount.promotionCountDownTime
        )
        // The price rows are cleared here in both branches. initViews calls updatePriceInfo
        // afterwards, so they are rebuilt on first load.
        if (goodsDetailVo!!.isPromotion) {
            llGoodsPrice.removeAllViews()
            llFlashSale.visible()
            val discount = goodsDetailVo!!.discount
            if (isFlashSaleActive(discount)) {
                llFlashSale.setBackgroundResource(R.drawable.prodetails_icon_flashsales_startsin)
                updatePromotionPrice()
                tvDiscountPrice.setTextColor(activity!!.colorOf(R.color.title_bar_title_color))
                tvFlashSalesTime.setTextColor(activity!!.colorOf(R.color.title_bar_title_color))
                // The timer is paused before each start, so re-entering from onFinish restarts it
                // instead of running a second count.
                countDownHelper.pause()
                countDownHelper.start(discount.promotionCountDownTime * 1000)
            } else if (isCountingDown(discount)) {
                // Second phase: normal prices, a cleared promotion price, white text, and the
                // strikethrough discount row for the selected SKU.
                updatePriceInfo()
                llFlashSale.setBackgroundResource(R.drawable.prodetails_icon_flashsales_endsin)
                tvDiscountPrice.text = ""
                countDownHelper.pause()
                countDownHelper.start(discount.promotionCountDownTime * 1000)
                tvDiscountPrice.setTextColor(activity!!.colorOf(R.color.white))
                tvFlashSalesTime.setTextColor(activity!!.colorOf(R.color.white))
                updateFlashDiscount(selectedGoods)
            }
        } else {
            llFlashSale.gone()
            llGoodsPrice.removeAllViews()
        }
    }

    private fun initGifts() {
        // Each gift row shows its name and count and opens its own click handler. No gifts hides
        // the container.
        if (goodsDetailVo!!.giftVoList.isNullOrEmpty()) {
            llGiftContainer.gone()
            return
        }
        for (gift in goodsDetailVo!!.giftVoList) {
            val giftView = LayoutInflater.from(activity).inflate(R.layout.template_goods_detail_gift_item, null)
            giftView.findViewById<TextView>(R.id.tvGiftName).text = gift.displayGoodsName
            giftView.findViewById<TextView>(R.id.tvGiftNum).text = getString(R.string.good_num) + gift.giftNum
            giftView.setOnClickListener(GiftClickListener(gift))
            llGiftPromotion.addView(giftView)
        }
        llGiftContainer.visible()
    }

    private fun initGoodsInfo() {
        GoodsTextHelper.setGoodsFlag(
            tvGoodsNameID,
            goodsDetailVo!!.is3Days,
            goodsDetailVo!!.storeId,
            goodsDetailVo!!.displayGoodsName
        )
        // Sold count followed by the unit symbol.
        tvSaleNum.text = (getString(R.string.com_obtaren_shop_ui_good_gooddetailsfragment45)
                + goodsDetailVo!!.goodsSaleNum + unitSymbol)
        if (goodsDetailVo!!.jingle.isNullOrEmpty()) {
            tvGoodsJingleID.gone()
        } else {
            tvGoodsJingleID.visible()
            tvGoodsJingleID.text = goodsDetailVo!!.jingle
        }
        // Login-gated. The current favorite flag goes to the presenter, and the icon only changes
        // when setFavoriteState is called.
        ivFav.setOnClickListener {
            loginInterceptor?.intercept {
                detailPresenter.loadStock(goodsDetailVo!!.commonId, favorite)
            }
        }
    }

    private fun updateOrderTip() {
        if (apiGoodsDetailDataBean?.isAppearGoodPrompt == true) {
            tvGoodsOrderTip.visible()
        } else {
            tvGoodsOrderTip.gone()
        }
    }

    /**
     * Clears and rebuilds the price rows. goodsModal 2 uses the tiered ladder; any other value
     * shows one row with the selected SKU's price, or the goods price when no SKU is selected.
     */
    private fun updatePriceInfo() {
        llGoodsPrice.removeAllViews()
        if (goodsDetailVo!!.goodsModal == 2) {
            initPriceLadder()
        } else {
            addPriceView(getDisplayPrice(), "", goodsDetailVo!!.goodsSaleNum, true)
        }
    }

    private fun updateLimitTip() {
        if (TextUtils.isEmpty(goodsDetailVo?.limitShopText)) {
            tvLimitTip.gone()
        } else {
            tvLimitTip.visible()
            // The limit text is parsed as HTML, so markup in it is rendered.
            tvLimitTip.text = android.text.Html.fromHtml(goodsDetailVo?.limitShopText)
        }
    }

    /**
     * Dealers and goods without a share URL get no share button.
     */
    private fun initShare() {
        if (AccountConfig.isDealer()) {
            ivShare.gone()
            return
        }
        if (TextUtils.isEmpty(apiGoodsDetailDataBean?.share)) {
            ivShare.gone()
            return
        }
        ivShare.visible()
        ivShare.setImageResource(
            if (AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) {
                R.drawable.ic_take_out_goods_detail_share
            } else {
                R.drawable.ic_goods_detail_share
            }
        )
        ivShare.setOnClickListener {
            val goodsName = goodsDetailVo?.goodsName
            val finalImageList = goodsDetailVo!!.goodsImageList
                .filter { it.colorId == 0 || it.colord == 0 }
            val imageSrc = if (finalImageList.isNotEmpty()) finalImageList[0].imageSrc else ""
            val url = apiGoodsDetailDataBean?.share ?: ""
            val shareParams = ShareParams().apply {
                title = getString(R.string.app_name)
                content = goodsName
                this@apply.url = url
                if (!TextUtils.isEmpty(imageSrc)) {
                    imageUrlList = ArrayList()
                    imageUrlList.add(imageSrc)
                }
                copyInfo = goodsName + " " + url
                copyLink = url.toString()
                smsBody = copyInfo
                quote = goodsName
            }
            // Sharing needs the hosting GoodsDetailActivity's callbackManager; under any other
            // activity the tap does nothing.
            if (activity is GoodsDetailActivity) {
                ShareHelper.shareContent(activity, shareParams, (activity as GoodsDetailActivity).callbackManager)
            }
        }
    }

    private fun initCoupons() {
        // The dialog receives the loggedIn flag as it stands when this runs, which onViewCreated
        // sets before initViews.
        val couponList = goodsDetailVo!!.voucherTemplateList
        if (couponList.isNullOrEmpty()) {
            rlGetStoreCoupons.gone()
        } else {
            rlGetStoreCoupons.visible()
            couponDialog.setVouchers(goodsDetailVo!!.voucherTemplateList, loggedIn)
            rlGetStoreCoupons.setOnClickListener {
                couponDialog.show()
            }
        }
    }

    /**
     * Also closes the three SKU dialogs when they are showing. The dialogs stay cached for the
     * next show.
     */
    override fun dismissDialogs() {
        super.dismissDialogs()
        if (skuDialog?.isShowing == true) {
            skuDialog?.dismiss()
        }
        if (skuPickDialog?.isShowing == true) {
            skuPickDialog?.dismiss()
        }
        if (storeSkuDialog?.isShowing == true) {
            storeSkuDialog?.dismiss()
        }
    }

    /**
     * Returns an empty list when no goods data is present.
     */
    private fun filterStockSkus(): MutableList<GoodsSku> {
        return if (goodsDetailVo == null) ArrayList() else goodsDetailVo!!.goodsList.filter {
            it.goodsStorage > 0
        }.toMutableList()
    }

    /**
     * Prefers the selected SKU's display price and falls back to the goods itself. Both are read
     * through the shared BaseGoodsBean type.
     */
    private fun getDisplayPrice(): Long {
        val bean: BaseGoodsBean? = selectedGoods ?: goodsDetailVo
        return bean!!.displayPrice
    }

    /**
     * Reads the goods detail from apiGoodsDetailDataBean once and then returns the cached value.
     * apiGoodsDetailDataBean must already be set on the first read.
     */
    private val goodsDetailVo: GoodsVo?
        get() {
            if (cachedGoodsDetailVo == null) cachedGoodsDetailVo = apiGoodsDetailDataBean!!.goodsDetail
            return cachedGoodsDetailVo
        }

    /**
     * New SKU with only the copied fields plus the given spec text and spec ids. Any other field
     * keeps GoodsSku's default.
     */
    private fun copySku(sku: GoodsSku, goodsFullSpecs: String, specValueIds: String): GoodsSku {
        val copy = GoodsSku()
        copy.goodsId = sku.goodsId
        copy.specValueIds = specValueIds
        copy.goodsStorage = sku.goodsStorage
        copy.goodsFullSpecs = goodsFullSpecs
        copy.appPrice0 = sku.appPrice0
        copy.imageSrc = sku.imageSrc
        copy.promotionType = sku.promotionType
        copy.goodsPrice0 = sku.goodsPrice0
        copy.appPrice0 = sku.appPrice0
        copy.appPrice1 = sku.appPrice1
        copy.appPrice2 = sku.appPrice2
        return copy
    }

    private fun buildSpecValue(specValueName: String, specValueId: String): SpecValueListVo {
        val specValue = SpecValueListVo()
        specValue.specValueId = specValueId
        specValue.specValueName = specValueName
        return specValue
    }

    /**
     * Converts the images to their source URLs and opens the external preview at the given index.
     */
    private fun previewImages(position: Int, images: ArrayList<GoodsImage>) {
        val imageUrls = ArrayList<String>()
        for (image in images) {
            imageUrls.add(image.imageSrc)
        }
        PictureExternalPreviewActivity.start(requireContext(), "", goodsDetailVo!!.commonId, position, imageUrls)
    }

    /**
     * Inflates one price row and appends it to llGoodsPrice, so callers must clear the container
     * first when rebuilding.
     */
    private fun addPriceView(
        goodsPrice: Long,
        priceScale: String,
        saleNum: Int,
        hasSaleNum: Boolean
    ) {
        val goodsPriceView =
            LayoutInflater.from(activity).inflate(R.layout.template_goods_detail_price_info, null)

        val tvSalePrice = goodsPriceView.findViewById<TextView>(R.id.tvSalePrice)
        val tvSaleLimit = goodsPriceView.findViewById<TextView>(R.id.tvSaleLimit)
        val tvSoldNum = goodsPriceView.findViewById<TextView>(R.id.tvSoldNum)
        val tvDealerDiscountPrice = goodsPriceView.findViewById<TextView>(R.id.tvDealerDiscountPrice)
        val isEmpty = TextUtils.isEmpty(priceScale)
        if (isEmpty) {
            // An empty range text is made invisible rather than gone, so the row keeps its layout
            // space.
            tvSaleLimit.invisible()
        } else {
            tvSaleLimit.visible()
            tvSaleLimit.text = priceScale
        }
        // The sold line appears only when asked for and when the formatted count is non-empty.
        val saleNumText = if (hasSaleNum) NumberFormatUtils.formatCount(saleNum) else null
        if (hasSaleNum && !TextUtils.isEmpty(saleNumText)) {
            tvSoldNum.visible()
            tvSoldNum.text = getString(R.string.sold_tip, saleNumText)
        } else {
            tvSoldNum.gone()
        }
        tvSalePrice.text = "$moneySymbol${NumberFormatUtils.formatWholeNumber(goodsPrice)}"
        bindDealerPrice(tvDealerDiscountPrice, goodsPrice)
        llGoodsPrice.addView(goodsPriceView)
    }

    /**
     * The dealer price is hidden when there is no store info or when storeMarking is 0. Otherwise
     * GoodsTextHelper fills it from the price and dealerDiscountRate.
     */
    private fun bindDealerPrice(tvDealerDiscountPrice: TextView, goodsPrice: Long) {
        if (apiGoodsDetailDataBean!!.storeInfo == null) {
            tvDealerDiscountPrice.gone()
            return
        }
        if (apiGoodsDetailDataBean!!.storeInfo.storeMarking == 0) {
            tvDealerDiscountPrice.gone()
            return
        }
        GoodsTextHelper.setDealerDiscountPrice(tvDealerDiscountPrice, goodsPrice, goodsDetailVo!!.dealerDiscountRate)
    }

    /**
     * True only while the countdown text is exactly "距开始" and time remains. The text alone tells
     * this phase apart from the isCountingDown phase.
     */
    private fun isFlashSaleActive(discount: Discount?): Boolean {
        return if (discount == null) {
            false
        } else "距开始" == discount.promotionCountDownTimeText && discount.promotionCountDownTime > 0
    }

    /**
     * True whenever time remains, whatever the text is, so it also holds during the "距开始" phase.
     * Callers test isFlashSaleActive first.
     */
    private fun isCountingDown(discount: Discount?): Boolean {
        return if (discount == null) {
            false
        } else discount.promotionCountDownTime > 0
    }

    /**
     * Builds a 10dp dot with a 5dp right margin. The selected dot uses the take-out drawable for
     * type-C stores.
     */
    private fun indicatorImage(selected: Boolean): ImageView {
        val imageView = ImageView(context)
        val llayoutParam = LinearLayout.LayoutParams(
            DensityUtils.dpToPx(context, 10F),
            DensityUtils.dpToPx(context, 10F)
        )
        llayoutParam.rightMargin = DensityUtils.dpToPx(context, 5F)
        imageView.layoutParams = llayoutParam
        imageView.setImageResource(
            if (selected) {
                if (AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) R.drawable.shape_banner_tack_out_indicator_selected
                else R.drawable.shape_banner_indicator_selected
            } else {
                R.drawable.shape_banner_indicator_unselected
            }
        )
        return imageView
    }

    /**
     * Always rebuilds the price rows first. The discount row needs a promotion-type-1 SKU, a
     * promotion-type-1 goods item and remaining countdown time.
     */
    private fun updateFlashDiscount(sku: GoodsSku?) {
        updatePriceInfo()
        if (sku != null && sku.promotionType == 1 && goodsDetailVo!!.promotionType == 1
            && goodsDetailVo!!.discount != null && goodsDetailVo!!.discount.promotionCountDownTime > 0
        ) {
            // The original price and rate are shown only outside the "距开始" phase. In that phase
            // only the promotion price is refreshed.
            if (!isFlashSaleActive(goodsDetailVo!!.discount)) {
                val goodsPrice0 = sku.goodsPrice0
                tvDiscountOriginPrice.text = "$moneySymbol${NumberFormatUtils.formatWholeNumber(goodsPrice0)}"
                tvDiscountOriginPrice.paint.flags = tvDiscountOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // For example, discountRate 8 gives 100 − 80 = 20, which shows as "| 20%off".
                tvDiscountRate.text =
                    "| " + (100 - goodsDetailVo!!.discountRate * 10).toInt() + "%off"
                llFlashDiscountInfo.visible()
            }
            updatePromotionPrice()
            return
        }
        llFlashDiscountInfo.gone()
    }

    // Keeps only the SKUs whose storehouse (last spec value id) is in the given list
    private fun filterBySpec(objects: Array<String>?) {
        // The storehouse is the last comma-separated spec id. For example, specValueIds "12,34,7"
        // is matched against "7". A null or empty array leaves no SKUs.
        if (goodsDetailVo == null) return
        val list: MutableList<GoodsSku> = ArrayList()
        if (objects != null && objects.isNotEmpty()) {
            for (it in goodsItems) {
                val specValueIds = it.specValueIds.split(",")
                if (objects.contains(if (specValueIds.isNullOrEmpty()) "" else specValueIds.last())) {
                    list.add(it)
                }
            }
        }
        // Both the goods' item list and stockSkus are replaced, so stock checks and getFirstSku
        // now see only the chosen storehouses.
        goodsDetailVo!!.goodsItems = list
        stockSkus.clear()
        stockSkus.addAll(list.filter { it.goodsStorage > 0 })
        val current = selectedGoods
        // The current SKU is kept only if it is still listed with stock; otherwise the cheapest
        // available SKU is picked.
        val sku = if (current != null) {
            val stillAvailable = goodsDetailVo!!.goodsItems.find {
                it.goodsId == current.goodsId && it.goodsStorage > 0
            }
            if (stillAvailable == null) getFirstSku() else current
        } else {
            getFirstSku()
        }
        // Forces the next showSpecDialog to build a new GoodsSpecDialog instead of reusing the one
        // created before filtering.
        skuDialog = null
        setSelectedSku(sku)
    }

    /**
     * Refreshes the discount row and the spec summary, e.g. "Red, 2" followed by the unit, or just
     * the count and unit when the SKU has no spec text.
     */
    private fun updateSpecView(sku: GoodsSku?) {
        updateFlashDiscount(sku)
        llSpecChoose.visible()
        if (sku == null) {
            tvSpecTip.setText(R.string.please_choose_spec)
            tvSelectedSku.text = ""
        } else {
            tvSpecTip.setText(R.string.layout_fragment_gooddetails38)
            if (!TextUtils.isEmpty(sku.goodsFullSpecs)) {
                tvSelectedSku.text = sku.goodsFullSpecs + ", " + selectedCount + unitSymbol
            } else {
                tvSelectedSku.text = selectedCount.toString() + unitSymbol
            }
        }

        llSpecChoose.setOnClickListener {
            showSpecOrNotify()
        }
    }

    /**
     * Freight is reloaded only when a non-null SKU with a different goodsId is chosen. The views
     * are refreshed in every case, including null.
     */
    private fun setSelectedSku(sku: GoodsSku?) {
        if (sku != null && sku.goodsId != selectedGoods?.goodsId) {
            selectedGoods = sku
            detailPresenter.loadFreight(goodsDetailVo!!.commonId, address, false)
        }
        selectedGoods = sku
        updateSpecView(sku)
    }

    /**
     * The payload always carries the commonId, so receivers can ignore events meant for other
     * goods.
     */
    private fun postEvent(eventName: String) {
        val data: MutableMap<String, Any> = JSONObject()
        data["commonId"] = goodsDetailVo!!.commonId
        data["source"] = "NormalGoodsDetailFragment"
        EventBus.getDefault().post(EventMessage(eventName, data))
    }

    /**
     * A new AddressDialog is built on every tap, seeded with the current address.
     */
    private fun initAddressClick() {
        llAddress.setOnClickListener {
            addressDialog = AddressDialog(activity!!, address, 1)
            addressDialog!!.setOnAreaInfoConfirmedListener(object : AddressDialog.AreaInfoConfirmedListener {
                override fun onAreaInfoConfirmed(
                    addressI: Address?, areaId1: Int, areaId2: Int, areaId3: Int, areaId4: Int,
                    info: String
                ) {
                    val old = address
                    // When the dialog returns no Address, one is assembled from the four area ids
                    // and the info text.
                    address = addressI ?: Address().also {
                        it.areaInfo = info
                        it.areaId1 = areaId1
                        it.areaId2 = areaId2
                        it.areaId3 = areaId3
                        it.areaId4 = areaId4
                    }
                    GoodsDetailAddressStore.setGoodsDetailAddress(address)

                    // The store is updated before this check, so even a skipped request keeps the
                    // new address.
                    if (old != null) {
                        val availableAreaId = old.availableAreaId
                        val current = address
                        if (current != null && availableAreaId == current.availableAreaId) {
                            //两次选择的地址，最末级id一致，代表所在区域一致,不需要请求服务器
                            return
                        }
                    }
                    detailPresenter.loadFreight(goodsDetailVo!!.commonId, address, true)
                }
            })
            addressDialog!!.show()
        }
    }

    private fun initRefresh() {
        // Pull-to-refresh is enabled only if the user was logged in when the view was set up.
        refreshLayout.setEnableRefresh(UserCache.isLoggedIn())
        refreshLayout.setOnRefreshListener {
            detailPresenter.loadGoodsDetail()
        }
    }

    private fun initScrollListener() {
        scrollView.setOnScrollViewListener(object : DragScrollView.OnScrollViewListener {
            override fun onScrollTop() {
            }

            // Stores the offset and lets the parent fade its title bar.
            override fun onScrolled(curY: Int) {
                scrollY = curY
                normalFragment?.updateTitleAlpha(scrollY)
            }

            override fun onScrollBottom() {
            }
        })
    }

    // Take-out stores get two generated SKUs (noon / night) built from the first SKU in stock
    private fun initDefaultSkus() {
        // Only type-C stores are handled, and only when they have SKUs. Every SKU first takes the
        // first gallery image.
        if (!AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) return
        if (goodsDetailVo!!.goodsList.isNullOrEmpty()) return
        if (goodsDetailVo!!.goodsImageList.isNotEmpty()) {
            val imgUrl = goodsDetailVo!!.goodsImageList[0].imageSrc
            goodsDetailVo!!.goodsList.forEach {
                it.imageSrc = imgUrl
            }
        }
        // With no SKU in stock, goodsList and specJson are left unchanged.
        val skusInStock = goodsDetailVo!!.goodsList.filter { it.goodsStorage > 0 }
        if (skusInStock.isEmpty()) return
        val defaultSku = skusInStock[0]
        val goodsList = ArrayList<GoodsSku>()
        val noonSku = copySku(defaultSku, getString(R.string.string_noonday), "${defaultSku.goodsId}#$noonSkuFlag")
        val nightSku = copySku(defaultSku, getString(R.string.string_night), "${defaultSku.goodsId}#$nightSkuFlag")
        goodsList.add(noonSku)
        goodsList.add(nightSku)
        // goodsList is replaced by exactly two copies of the first in-stock SKU. They differ only
        // in spec text and in ids such as "501#1" and "501#2".
        goodsDetailVo!!.goodsList = goodsList

        val defaultSpecJsonValue = SpecJsonVo()
        defaultSpecJsonValue.specId = -1
        val noonSpecValue = buildSpecValue(getString(R.string.string_noonday), "${defaultSku.goodsId}#$noonSkuFlag")
        val nightSpecValue = buildSpecValue(getString(R.string.string_night), "${defaultSku.goodsId}#$nightSkuFlag")
        defaultSpecJsonValue.specValueList.add(noonSpecValue)
        defaultSpecJsonValue.specValueList.add(nightSpecValue)
        // specJson is replaced by one spec with id -1 whose two values match the two generated SKU
        // ids, so the spec dialogs can map a choice back to a SKU.
        goodsDetailVo!!.specJson.clear()
        goodsDetailVo!!.specJson.add(defaultSpecJsonValue)
    }

    /**
     * Order matters: initFlashSale runs before updatePriceInfo, so the rows it clears are rebuilt.
     * refreshDelivery may end in checkAvailability, which re-posts the sale state.
     */
    private fun initViews() {
        initRefresh()
        initScrollListener()
        initBanner()
        initShare()
        initFlashSale()
        initGoodsInfo()
        initCoupons()
        refreshSaleState()
        initBundling()
        initGifts()
        initConformList()
        updatePromotionVisibility()
        updatePriceInfo()
        initCombo()
        initAddressClick()
        refreshDelivery()
        initExtendsDetail()
        updateLimitTip()
        updateOrderTip()
    }

    private val isOutOfStock: Boolean
        get() = stockSkus.isEmpty()

    /**
     * Order of checks: a not-allowed state shows its notice first, stock opens the spec dialog,
     * and otherwise a no-stock notice appears.
     */
    private fun showSpecOrNotify() {
        if (notAllowSend) {
            GoodsDetailBottomView.showMessageDialog(activity, R.string.daoHuoTongZhi)
        } else if (!isOutOfStock) {
            showSpecDialog()
        } else {
            GoodsDetailBottomView.showMessageDialog(activity, R.string.goods_no_storage)
        }
    }

    /**
     * Also refreshes the spec row for the current selection after posting the state.
     */
    fun refreshSaleState() {
        // Out of stock takes priority over not-allowed; otherwise the goods can be sent.
        if (isOutOfStock) {
            postEvent("EVENT_OUT_OF_STOCKS")
        } else if (notAllowSend) {
            postEvent("EVENT_NOT_ALLOW_SEND")
        } else {
            postEvent("EVENT_ALLOW_SEND")
        }
        updateSpecView(selectedGoods)
    }

    private fun updatePromotionVisibility() {
        // The promotion block is shown when either conform entries or gifts exist.
        if (goodsDetailVo!!.conformList.isNullOrEmpty() && goodsDetailVo!!.giftVoList.isNullOrEmpty()) {
            rlPromotion.gone()
        } else {
            rlPromotion.visible()
        }
    }

    /**
     * Requires a selected SKU. GoodsSpecDialog also requires store info, and both are dereferenced
     * with !!. Type-C stores use the single take-out dialog, which can open the multi-date picker.
     */
    fun showSpecDialog() {
        if (AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) {
            if (storeSkuDialog == null) {
                storeSkuDialog = SingleTakeOutDialog(activity!!, goodsDetailVo!!, selectedGoods!!)
                storeSkuDialog!!.setActionListener(this)
                storeSkuDialog!!.setOtherDateListener(object : SingleTakeOutDialog.SelectOtherDateListener {
                    override fun onSelectOtherDate() {
                        // A new multi-date dialog is built each time "other date" is chosen.
                        skuPickDialog = SelectMultiTakeOutDialog(activity!!, goodsDetailVo!!)
                        skuPickDialog!!.setListener(this@DetailFragment)
                        skuPickDialog!!.show()
                    }
                })
            }
            storeSkuDialog!!.show()
            return
        }
        if (skuDialog == null) {
            skuDialog = GoodsSpecDialog(
                activity!!,
                goodsDetailVo!!,
                apiGoodsDetailDataBean!!.storeInfo!!,
                selectedGoods!!
            )
            skuDialog!!.setListener(this)
        }
        skuDialog!!.show()
    }

    fun onAddressChanged(address: Address?) {
        GoodsDetailAddressStore.setGoodsDetailAddress(address)
        this.address = address
        // Shows "--" when the address is cleared.
        tvMemberAddress.text = if (address == null) "--" else address.displayAreaInfo
    }

    override fun onSkuSelected(sku: GoodsSku?, selectedCount: Int) {
        // The count is stored even when no SKU is passed. Only a real SKU closes the dialogs and
        // starts the login-gated add-to-cart.
        this.selectedCount = selectedCount
        if (sku == null) {
            return
        }
        dismissDialogs()
        loginInterceptor?.intercept {
            val params = OrderRequestUtils.buildBuyDataParams(sku.goodsId.toString(), selectedCount)
            detailPresenter.addSkuToCart(sku, params)
        }
    }

    /**
     * Uses the parameters built by the dialog as they are, after the login check.
     */
    override fun onSkuSubmit(selectedGoodsSku: GoodsSku, hashMap: HashMap<String, Any>) {
        dismissDialogs()
        loginInterceptor?.intercept {
            detailPresenter.addSkuToCart(selectedGoodsSku, hashMap)
        }
    }

    fun setGoodsDetailData(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        this.apiGoodsDetailDataBean = apiGoodsDetailDataBean
    }

    fun setNormalGoodsDetailFragment(fragment: NormalGoodsDetailFragment) {
        normalFragment = fragment
    }

    /**
     * The two "0" arguments are passed through unchanged to ConfirmOrderActivity.start.
     */
    fun toConfirmOrder(apiConfirmOrderBean: ApiConfirmOrderBean) {
        ConfirmOrderActivity.start(activity!!, apiConfirmOrderBean, "0", "0")
    }

    fun showBrowseHistory(browseListBean: ApiGoodsBrowseListBean?) {
        // Ends the refresh spinner first, since this is the result of a pull-to-refresh. An empty
        // history shows a toast instead of the dialog.
        refreshLayout.finishRefresh()
        if (browseListBean == null || browseListBean.browseList.isNullOrEmpty()) {
            ToastUtils.showToast(activity, "No goods browsing history ")
            return
        }

        val footPrintHistoryDialog = GoodsFootPrintHistoryDialog(
            activity!!, browseListBean, FootprintDialogListener()
        )
        footPrintHistoryDialog.show()
    }

    fun showFreightInfo(freightInfo: String, days: String?, url: Boolean, isShow: Boolean) {
        // Bold text is used for any freight text except the R.string.daoHuoTongZhi notice.
        tvFreightFree.typeface =
            if (freightInfo == getString(R.string.daoHuoTongZhi)) Typeface.defaultFromStyle(Typeface.NORMAL)
            else Typeface.defaultFromStyle(Typeface.BOLD)
        if (isShow) {
            tvFreightFree.visible()
            tvFreightFree.text = freightInfo
        } else {
            tvFreightFree.gone()
        }
        if (TextUtils.isEmpty(days)) {
            tvArrivalTime.gone()
        } else {
            tvArrivalTime.visible()
            // The url flag selects which of two HTML templates formats the days text. No days
            // hides the row.
            if (url) {
                tvArrivalTime.setTextFromHtml(R.string.goods_arrival_time_tip2, days)
            } else {
                tvArrivalTime.setTextFromHtml(R.string.goods_arrival_time_tip1, days)
            }
        }
    }

    override fun onSubmitExtra(params: HashMap<String, Any>, takeOutJson: String) {
        // Marks the request as a direct buy without bundling, adds the take-out JSON, and goes to
        // checkout after the login check.
        loginInterceptor?.intercept {
            params["isCart"] = "0"
            params["isExistBundling"] = "0"
            params["takeawayJson"] = takeOutJson
            detailPresenter.checkout(params)
        }
    }

    fun showVouchers(voucherList: List<VoucherBean>) {
        // Resets loggedIn to false before filling the dialog, and initCoupons also reads this flag
        // later.
        loggedIn = false
        rlGetStoreCoupons.visible()
        couponDialog.setVouchers(voucherList, loggedIn)
        rlGetStoreCoupons.setOnClickListener { couponDialog.show() }
    }

    /**
     * Picks the green icon set for type-C stores and the default set otherwise.
     */
    fun setFavoriteState(favorite: Boolean) {
        this.favorite = favorite
        ivFav.setImageResource(
            if (AccountConfig.isTypeCodeMemberC(goodsDetailVo!!.storeId)) {
                if (favorite) R.drawable.prodetails_like_highlight_green else R.drawable.prodetails_like_normal_green
            } else {
                if (favorite) R.drawable.prodetails_btn_like_highlight else R.drawable.prodetails_btn_like_normal
            }
        )
    }

    /**
     * Receives the storehouse ids and narrows the SKU lists through filterBySpec.
     */
    fun onStorehouseChosen(validStorehouse: Array<String>) {
        filterBySpec(validStorehouse)
    }

    /**
     * Count and SKU come together, so the spec summary shows the new count even when the SKU is
     * unchanged.
     */
    override fun onSkuCountChanged(sku: GoodsSku?, count: Int) {
        selectedCount = count
        setSelectedSku(sku)
    }

    fun onError(message: String) {
        showMessage(message)
        dismissDialogs()
    }

    fun onMessage(str: String) {
        showMessage(str)
    }

    override fun getPageName(): String {
        return "商品详情页"
    }

    /**
     * Registration follows the fragment's whole lifetime, created here and removed in onDestroy,
     * not the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_viewpager_goods_detail, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Detaches the listener and stops the timer with the view, so no tick reaches the released
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownHelper.setListener(null)
        countDownHelper.exit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_GOODS_FAVORITE_STATE" -> if (eventObj.data is JSONObject) {
                val obj = eventObj.data as JSONObject
                val commonId = obj.getString("commonId")
                if (commonId != goodsDetailVo!!.commonId) {
                    return
                }
                val isFavorite = obj.getBoolean("boolean")
                setFavoriteState(isFavorite)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bean set, the page stays empty and nothing is loaded.
        if (apiGoodsDetailDataBean != null) {
            setPresenter(detailPresenter)
            // Must precede getFirstSku, because that first read fills the lazy stockSkus from the
            // goodsList rebuilt here.
            initDefaultSkus()
            countDownHelper.setListener(countDownListener)
            selectedGoods = getFirstSku()
            // No SKU at all is reported as out of stock right away.
            if (selectedGoods == null) {
                postEvent("EVENT_OUT_OF_STOCKS")
            }
            detailPresenter.setIds(goodsDetailVo!!.commonId, goodsDetailVo!!.storeId)
            // Favorite state, store data and the logged-in flag used by the coupons are loaded
            // only for logged-in users.
            if (UserCache.isLoggedIn()) {
                detailPresenter.checkFavorite(goodsDetailVo!!.commonId)
                loggedIn = true
                detailPresenter.loadStore(goodsDetailVo!!.storeId)
            }
            initViews()
        }
    }

    /**
     * Recomputes notAllowSend on every call. Dealers are refused when goodsItems has stock but
     * stockSkus has none. They are out of stock when goodsItems has no stock, and may buy
     * otherwise. Other users depend on stockSkus alone.
     */
    fun checkAvailability() {
        notAllowSend = false
        if (AccountConfig.isDealer()) {
            if (goodsItems.any { it.goodsStorage > 0 } && isOutOfStock) {
                notAllowSend = true
                postEvent("EVENT_NOT_ALLOW_SEND")
                return
            }
            if (goodsItems.none { it.goodsStorage > 0 }) {
                postEvent("EVENT_OUT_OF_STOCKS")
                return
            }
            postEvent("EVENT_ALLOW_SEND")
            return
        }
        if (isOutOfStock) {
            postEvent("EVENT_OUT_OF_STOCKS")
        } else {
            postEvent("EVENT_ALLOW_SEND")
        }
    }

    // Cheapest SKU; dealers prefer SKUs of their own storehouse
    fun getFirstSku(): GoodsSku? {
        // With nothing in stock, the cheapest SKU of the whole goodsList is returned even without
        // stock, or null for an empty list.
        if (stockSkus.isEmpty()) {
            if (goodsDetailVo!!.goodsList.isNullOrEmpty()) return null
            return goodsDetailVo!!.goodsList.minByOrNull { it.displayPrice }
        } else if (AccountConfig.isDealer() && UserCache.getMemberDetails() != null) {
            // The last comma-separated spec id is compared with the member's storehouseId. If no
            // SKU matches, the cheapest in-stock SKU of any storehouse is used.
            val storehouseSkus = stockSkus.filter {
                val specValueIds = it.specValueIds.split(",")
                specValueIds[specValueIds.lastIndex] == UserCache.getMemberDetails().storehouseId
            }
            return if (storehouseSkus.isEmpty()) {
                stockSkus.minByOrNull { it.displayPrice }
            } else {
                storehouseSkus.minByOrNull { it.displayPrice }
            }
        }
        return stockSkus.minByOrNull { it.displayPrice }
    }

    fun getScrollView(): ScrollView {
        return scrollView
    }

    fun getScrollPosition(): Int {
        return scrollY
    }

    fun getSelectedSku(): GoodsSku? {
        return selectedGoods
    }

    fun getSelectedGoodsId(): String {
        // Returns an empty string when nothing is selected.
        return if (selectedGoods != null) selectedGoods!!.goodsId else ""
    }

    fun hideCoupons() {
        rlGetStoreCoupons.gone()
    }

    fun showOutOfStock() {
        // Always blocks sending. The event posted is out-of-stock when no SKU has stock, and
        // not-allowed otherwise.
        notAllowSend = true
        postEvent(if (isOutOfStock) "EVENT_OUT_OF_STOCKS" else "EVENT_NOT_ALLOW_SEND")
    }

    fun showStoreTip() {
        showMessage(getString(R.string.com_obtaren_shop_ui_good_goodhelper0))
        dismissDialogs()
    }

    fun focusGoodsName() {
        // Makes the name focusable in touch mode so requestFocus can take effect.
        tvGoodsNameID.isFocusableInTouchMode = true
        tvGoodsNameID.requestFocus()
    }
}
