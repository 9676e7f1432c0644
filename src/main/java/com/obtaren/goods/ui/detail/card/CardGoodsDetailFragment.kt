/*
 * Shows a goods detail screen: a header with image, name, spec picker, quantity stepper and buy
 * button, above a RecyclerView of text and image description blocks. Data arrives through
 * applyDetail, which newInstance calls before the view exists. onViewCreated then picks a default
 * in-stock SKU, wires the views, binds the data and fetches the description blocks. Spec selection
 * and count changes update selectedSku and buyCount, and both re-run refreshBuyButton, which sets
 * the button's enabled state and label. Scrolling the list adds up a scroll offset that fades in
 * the title bar background.
 */
package com.obtaren.goods.ui.detail.card

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.dialog.MoreMenu
import app.res.ColorResources
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import app.share.ShareHelper
import app.util.DisplayTextUtils
import app.util.NumberFormatUtils
import app.common.view.colorOf
import app.common.view.disable
import app.common.view.enable
import app.common.view.gone
import app.common.view.loadThumb
import app.common.view.visible
import app.analytics.event.TrackEvent
import app.analytics.product.ProductAnalytics
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.common.widget.StepperView
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.bean.GoodsAttrVo
import com.obtaren.goods.bean.GoodsDetailBean
import com.obtaren.goods.ui.detail.GoodsDetailActivity
import com.obtaren.goods.widget.GoodsDetailSpecLayout
import com.obtaren.share.bean.ShareParams

class CardGoodsDetailFragment : ZegoFragment(), GoodsDetailSpecLayout.OnSelectSpecListener, StepperView.OnCountUpdateListener {

    /**
     * Set only by applyDetail. While it is null, onViewCreated skips all setup and the screen
     * stays unbound.
     */
    private var detailData: ApiGoodsDetailDataBean? = null
    /**
     * Taken from detailData.goodsDetail. Many methods dereference it with !!, so applyDetail must
     * run with a non-null goodsDetail before the view is created.
     */
    private var goodsVo: GoodsVo? = null

    private val goodsService by lazy { API.getInstance(GoodsService::class.java) }

    private var selectedSku: GoodsSku? = null
    /**
     * Computed once, on first access, so later stock changes are not reflected. It keeps SKUs with
     * goodsStorage above 0. For storages [0, 3, 5] it holds the last two, and the 3 becomes the
     * default.
     */
    private val inStockSkus by lazy { goodsVo!!.goodsList.filter { it.goodsStorage > 0 }.toList() }

    private val cardAdapter by lazy { CardGoodsDetailPresenter(this) }
    private val descAdapter by lazy { DescAdapter(mutableListOf()) }

    /**
     * Starts at 1 and is then driven by the stepper callback. A value of 0 disables the buy
     * button.
     */
    private var buyCount = 1

    /**
     * 200dp converted to pixels: the scroll distance over which the title background goes from
     * transparent to opaque. It needs an attached activity on first access.
     */
    private val toolbarHeight: Float by lazy { DisplayTextUtils.dpToPx(activity, 200f).toFloat() }

    /**
     * Inflated once with no parent and added as the adapter header in initViews. Every lazy lookup
     * below searches this header, not the fragment's root view.
     */
    private val headerView: View by lazy { LayoutInflater.from(activity).inflate(LayoutRes.header_card_detail, null) }
    private val btnConfirm: Button by lazy { headerView.findViewById(ViewIds.btnConfirm) }
    private val ivGoods: ImageView by lazy { headerView.findViewById(ViewIds.ivGoods) }
    private val ivShare: ImageView by lazy { headerView.findViewById(ViewIds.ivShare) }
    private val tvGoodsName: TextView by lazy { headerView.findViewById(ViewIds.tvGoodsName) }
    private val tvGoodsDesc: TextView by lazy { headerView.findViewById(ViewIds.tvGoodsDesc) }
    private val llCount: LinearLayout by lazy { headerView.findViewById(ViewIds.llCount) }

    private val specLayout: GoodsDetailSpecLayout by lazy { headerView.findViewById(ViewIds.goodsDetailSpecLayout) }
    private val stepperView: StepperView by lazy { headerView.findViewById(ViewIds.stepperView) }

    /**
     * Running sum of scroll dy values. It is reset to 0 whenever the list is back at the top.
     */
    private var scrollY: Int = 0

    override fun getPageName(): String = "卡密商品详情"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing a null root means the layout_ attributes on the XML root are ignored.
        return inflater.inflate(LayoutRes.fragment_card_goods_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (detailData != null) {
            setPresenter(cardAdapter)
            ImmersionBar.with(this).apply {
                titleBar(ViewIds.llTitleBg)
                statusBarDarkFont(true, 0.3f)
                init()
            }
            ImmersionBar.with(this).apply {
                titleBar(ViewIds.llTitleBar)
                init()
            }
            // Must run before bindData, which passes selectedSku to the spec layout and to
            // onSpecSelected.
            selectedSku = findDefaultSku()
            initViews()
            bindData()
        }
    }

    private fun initViews() {
        setupShareButton()

        val llTitleBg = requireView().findViewById<LinearLayout>(ViewIds.llTitleBg)
        // Starts fully transparent; only the scroll listener raises it.
        llTitleBg.alpha = 0f

        val ivMore = requireView().findViewById<ImageView>(ViewIds.ivMore)
        ivMore.setOnClickListener {
            MoreMenu.showDropDown(activity, requireView().findViewById<ImageView>(ViewIds.ivMore))
        }
        val ivBack = requireView().findViewById<ImageView>(ViewIds.ivBack)
        ivBack.setOnClickListener { activity!!.finish() }

        // The count row is hidden for stores where isTypeCodeMemberB is true. buyCount then stays
        // at its initial 1.
        llCount.visibility = if (AccountConfig.isTypeCodeMemberB(goodsVo!!.storeId))
            View.GONE else View.VISIBLE

        descAdapter.addHeaderView(headerView)
        requireView().findViewById<RecyclerView>(ViewIds.rvDesc).adapter = descAdapter
        requireView().findViewById<RecyclerView>(ViewIds.rvDesc).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                // canScrollVertically(-1) is false at the top. Resetting there stops summed dy
                // values from drifting away from the real offset.
                if (!requireView().findViewById<RecyclerView>(ViewIds.rvDesc).canScrollVertically(-1)) {
                    scrollY = 0
                }

                // The title bar fades in over the first toolbarHeight pixels; icons and status bar follow it.
                var alpha: Float
                if (scrollY <= toolbarHeight) {
                    // With toolbarHeight 600 and scrollY 150, alpha is 0.25: icons turn black and
                    // the status bar font goes dark. At 450, alpha is 0.75 and the icons turn
                    // white. Past 600, the else branch fixes alpha at 1 and leaves the icon colors
                    // as last set.
                    alpha = scrollY.toFloat() / toolbarHeight

                    if (alpha < 0) alpha = 0f

                    val ivBack = requireView().findViewById<ImageView>(ViewIds.ivBack)
                    ivBack.setColorFilter(activity!!.colorOf(if (alpha.toDouble() < 0.5) ColorResources.black else ColorResources.white))

                    val ivMore = requireView().findViewById<ImageView>(ViewIds.ivMore)
                    ivMore.setColorFilter(activity!!.colorOf(if (alpha.toDouble() < 0.5) ColorResources.black else ColorResources.white))

                    val immersionBar = ImmersionBar.with(this@CardGoodsDetailFragment)
                    immersionBar.statusBarDarkFont(alpha.toDouble() < 0.5, 0.3f)
                    immersionBar.init()
                } else {
                    alpha = 1f
                }

                val llTitleBg = requireView().findViewById<LinearLayout>(ViewIds.llTitleBg)
                // Writes only on change, so steady scrolling past the threshold does not reassign
                // the same alpha.
                if (llTitleBg.alpha != alpha) llTitleBg.alpha = alpha
            }
        })

    }

    private fun refreshBuyButton() {
        // With no SKU, or a count of 0, the button is disabled with the plain recharge label.
        if (selectedSku == null || buyCount == 0) {
            btnConfirm.disable()
            btnConfirm.setText(StringIds.Recharge)
        } else {
            val sx = selectedSku!!
            // A limitTotalStorage of 0 means no limit. With a limit of 5 and buyCount 6, the
            // button is disabled and shows the max-number message filled with 5.
            btnConfirm.text = if (sx.limitTotalStorage != 0 && buyCount > sx.limitTotalStorage) {
                btnConfirm.disable()
                String.format(
                        getString(StringIds.actMaxNum),
                        sx.limitTotalStorage.toString())
            } else {
                btnConfirm.enable()
                // The label prefix is followed by displayPrice times buyCount, formatted as a
                // whole number. For example, a price of 30 and a count of 3 give 90.
                getString(StringIds.money_ks) +
                        NumberFormatUtils.formatWholeNumber(sx.displayPrice * buyCount) +
                        " " + getString(StringIds.Recharge)
            }
        }
    }

    /**
     * Stores the bean and sends one product-detail analytics event. It touches no views, so it can
     * run before onCreateView.
     */
    fun applyDetail(bean: ApiGoodsDetailDataBean) {
        detailData = bean
        goodsVo = detailData!!.goodsDetail
        goodsVo?.run {
            ProductAnalytics.trackProductDetail(TrackEvent.虚拟商品,
                    if (isPromotion) TrackEvent.秒杀 else TrackEvent.无,
                    commonId, "$displayPrice",
                    if (is3Days == 0) TrackEvent.无
                    else {
                        // An is3Days of 0 maps to 无, 1 maps to _3日达, and any other value maps to
                        // 次日达.
                        if (is3Days == 1) TrackEvent._3日达 else TrackEvent.次日达
                    })
        }
    }

    private fun setupShareButton() {
        // With no share path, the icon is hidden and no click listener is registered.
        if (TextUtils.isEmpty(detailData!!.share)) {
            ivShare.gone()
            return
        }

        ivShare.setOnClickListener {
            val title = getString(StringIds.app_name)
            val content = goodsVo?.goodsName
            // Prefers the selected SKU's image and falls back to the goods image.
            val storeImg = selectedSku?.imageSrc ?: goodsVo!!.imageSrc

            val sharePath: String = detailData!!.share ?: ""

            val param = ShareParams()

            param.title = title
            param.content = content
            param.url = sharePath
            // imageUrlList is filled only when an image path exists.
            if (!TextUtils.isEmpty(storeImg)) {
                param.imageUrlList = mutableListOf()
                param.imageUrlList.add(storeImg)
            }
            param.copyInfo = "$content $sharePath"
            param.copyLink = "$sharePath"
            param.smsBody = param.copyInfo
            param.quote = content

            val fa = activity
            // Sharing needs the host's callbackManager, so under any other host activity the click
            // does nothing.
            if (fa is GoodsDetailActivity) {
                ShareHelper.shareContent(fa, param, fa.callbackManager)
            }
        }
    }

    private fun bindData() {
        val goods = goodsVo!!
        tvGoodsName.text = goods.displayGoodsName
        tvGoodsDesc.text = goodsVo!!.jingle

        specLayout.bindGoods(goods, selectedSku)
        specLayout.setOnSelectSpecListener(this)
        stepperView.setOnCountUpdateListener(this)

        // Called directly so the initial SKU sets the stepper maximum and the image. It already
        // refreshes the button, so the next line repeats that work.
        onSpecSelected(selectedSku)
        refreshBuyButton()

        btnConfirm.setOnClickListener {
            LoginInterceptor.create(activity)?.intercept {
                // selectedSku!! holds here because refreshBuyButton keeps the button disabled
                // while no SKU is selected.
                cardAdapter.submitGoodsOrder(goodsVo!!, selectedSku!!.goodsId.toString(), buyCount)
            }
        }
        loadGoodsDetail()
    }

    private fun findDefaultSku(): GoodsSku? {
        // Returns null when every SKU is out of stock, which leaves the buy button disabled.
        return if (inStockSkus.isNotEmpty()) inStockSkus[0] else null
    }

    private fun loadGoodsDetail() {
        // Fetches the description blocks by commonId. onFail is empty, so a failure leaves only
        // the header in the list.
        ApiUtils.request(this@CardGoodsDetailFragment, goodsService.getGoodsInfo(goodsVo!!.commonId)
                , object : ApiCallback<GoodsDetailBean> {
            override fun onFail(i: Int, result: ApiResult<GoodsDetailBean>?, e: Throwable?) {
            }

            override fun onSuccess(result: ApiResult<GoodsDetailBean>?) {
                if (result == null || result.response == null) return

                result.response.goodsMobileBodyVoList?.run {
                    // An empty result returns early and keeps whatever data the adapter already
                    // had.
                    if (this.isEmpty()) return
                    descAdapter.setNewData(this)
                }
            }
        })
    }

    override fun onCountChanged(count: Int) {
        this@CardGoodsDetailFragment.buyCount = count
        refreshBuyButton()
    }

    override fun onSpecSelected(goodsSku: GoodsSku?) {
        this@CardGoodsDetailFragment.selectedSku = goodsSku
        if (goodsSku != null) {
            // The stepper is capped at the SKU's storage. With no SKU, the cap falls back to 999
            // and the goods image is shown.
            stepperView.setMaxCount(goodsSku!!.goodsStorage, true)
            ivGoods.loadThumb(goodsSku.imageSrc, 500, 500)
        } else {
            stepperView.setMaxCount(999)
            ivGoods.loadThumb(goodsVo!!.imageSrc, 500, 500)
        }
        refreshBuyButton()
    }

    /**
     * Sets only the enabled state and leaves the label as refreshBuyButton last set it;
     * restoreBuyButton does the same.
     */
    fun enableBuyButton() {
        btnConfirm.isEnabled = true
    }

    fun restoreBuyButton() {
        btnConfirm.isEnabled = true
    }

    fun disableBuyButton() {
        btnConfirm.isEnabled = false
    }

    /**
     * Each row shows either its text or its image, chosen by type. Rows of any other type leave
     * both views as the recycled holder had them.
     */
    private inner class DescAdapter(data: MutableList<GoodsAttrVo>)
        : BaseQuickAdapter<GoodsAttrVo, BaseViewHolder>(LayoutRes.template_goods_detail_desc_item, data) {

        override fun convert(helper: BaseViewHolder, item: GoodsAttrVo?) {
            item?.run {
                val tvDesc: TextView = helper.getView(ViewIds.tvDesc)
                val ivDesc: ImageView = helper.getView(ViewIds.ivDesc)
                when (item.type) {
                    "text" -> {
                        tvDesc.visible()
                        ivDesc.gone()
                        tvDesc.text = item.value
                    }
                    "image" -> {
                        ivDesc.visible()
                        ivDesc.loadThumb(item.value, 750, 750)
                        tvDesc.gone()

                        ivDesc.setOnClickListener {
                            val paths = arrayListOf<String>()
                            // Collects every image value in list order, and the tapped item's
                            // position in that list picks the preview's starting page. If two
                            // entries share a value, indexOf returns the first one's index.
                            data.filter { it.type == "image" }.map { paths.add(it.value) }
                            val index = paths.indexOf(item.value)
                            if (index != -1) {
                                PictureExternalPreviewActivity.start(this@CardGoodsDetailFragment.requireContext(), "", goodsVo!!.commonId, index, paths)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object Factory {
        /**
         * applyDetail runs before the fragment is returned. The data lives only in fields, so a
         * fragment recreated through the no-arg constructor has a null detailData and skips setup.
         */
        fun newInstance(apiGoodsDetailDataBean: ApiGoodsDetailDataBean): Fragment {
            val fragment = CardGoodsDetailFragment().apply {
                applyDetail(apiGoodsDetailDataBean)
            }
            return fragment
        }
    }
}
