/*
 * Shows a goods detail screen as a three-page, tabbed ViewPager: a pull-to-next detail page, a
 * description page and an evaluation list. The host must call bindData after the view exists,
 * because it stores the API data, builds the pages and touches views. The title bar's transparency
 * follows the detail page's scroll offset through updateTitleAlpha, and tabIndex, pulled and the
 * tab underlines are kept in step by the tab clicks, the page listener and
 * expandDetail/collapseDetail. EventBus messages and bottom-bar callbacks drive the cart count,
 * the add-to-cart animation and the confirm button state, mostly by delegating to the detail
 * fragment inside pullToNextLayout.
 */
package com.obtaren.goods.ui.detail.normal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.account.AccountConfig
import app.analytics.event.TrackEvent
import app.analytics.product.ProductAnalytics
import app.common.event.EventMessage
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible
import app.dialog.MoreMenu
import app.member.session.MemberSession
import app.res.ColorResources
import app.res.LayoutRes
import app.res.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import app.state.SharedIntState
import app.util.DisplayTextUtils
import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.base.BaseFragment
import com.obtaren.common.bean.GoodsVo
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.ui.detail.normal.fragment.GoodsDetailPullToNextLayoutFragment
import com.obtaren.goods.ui.detail.normal.fragment.desc.DescFragment
import com.obtaren.goods.ui.detail.normal.fragment.evaluate.EvaluateListFragment
import com.obtaren.goods.widget.GoodsDetailBottomView
import kotlinx.android.synthetic.main.fragment_normal_goods_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NormalGoodsDetailFragment : BaseFragment(), GoodsDetailBottomView.OnConfirmClickListener {
    private var apiData: ApiGoodsDetailDataBean? = null
    private var tabIndex = 0
    /**
     * Reads apiData!! on first access and caches the result, so touching goodsVo before bindData
     * throws.
     */
    private val goodsVo by lazy {
        apiData!!.goodsDetail
    }
    /**
     * Holds fragmentList by reference; initViews fills the list before assigning this adapter, so
     * the pages exist when the ViewPager first asks for them.
     */
    private val pagerAdapter: GoodsDetailFragmentPagerAdapter by lazy {
        GoodsDetailFragmentPagerAdapter(fragmentList, childFragmentManager)
    }
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val pullToNextLayout: GoodsDetailPullToNextLayoutFragment by lazy {
        GoodsDetailPullToNextLayoutFragment.newInstance(apiData!!)
    }
    private val descFragment: DescFragment by lazy {
        DescFragment.newInstance(goodsVo.commonId)
    }

    /**
     * True while the pull-to-next layout is expanded; expandDetail, collapseDetail, setPulledFlag
     * and the detail-tab click keep it current.
     */
    private var pulled = false
    private val helper: NormalGoodsDetailPresenter by lazy {
        NormalGoodsDetailPresenter(this)
    }


    /**
     * 200dp converted to pixels, e.g. 600px at density 3; the scroll distance over which the title
     * bar fades in.
     */
    private val titleHeight: Float by lazy {
        DisplayTextUtils.dpToPx(activity, 200f).toFloat()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are delivered for the whole fragment
        // lifetime, not just while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragment_normal_goods_detail, null)
    }

    private fun initViews() {
        pullToNextLayout.bindNormalFragment(this)
        rlTabDetail.setOnClickListener {
            // Clicking the tab that is already selected does nothing, so the page switch and the
            // collapse are skipped.
            if (tabIndex == 0) return@setOnClickListener
            tabIndex = 0
            updateTabLines(tabIndex)

            // Returning to the detail tab collapses the expanded drag layout and clears the flag
            // so both stay consistent.
            if (pulled) {
                pullToNextLayout.collapseDragLayout()
                pulled = false
            }
            vpFragment.setCurrentItem(tabIndex, true)
        }
        rlTabInfo.setOnClickListener {
            if (tabIndex == 1) return@setOnClickListener
            tabIndex = 1
            updateTabLines(tabIndex)
            vpFragment.setCurrentItem(tabIndex, true)
        }
        rlTabEval.setOnClickListener {
            if (tabIndex == 2) return@setOnClickListener
            tabIndex = 2
            updateTabLines(tabIndex)
            vpFragment.setCurrentItem(tabIndex, true)
        }
        ivBack.setOnClickListener {
            activity!!.finish()
        }
        ivMore.setOnClickListener {
            MoreMenu.showDropDown(activity, ivMore)
        }
        goodsDetailBottomView.setOnClickConfirmBtnListener(this)
        // The order of adds fixes the page indexes 0, 1 and 2 that tabIndex, updateTabLines and
        // the evaluate-event jump all rely on.
        fragmentList.add(pullToNextLayout)
        fragmentList.add(descFragment)
        fragmentList.add(EvaluateListFragment.newInstance(goodsVo.commonId))
        vpFragment.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every non-current page attached instead of
        // recreating it on each tab switch.
        vpFragment.offscreenPageLimit = 3
        vpFragment.setSlide(false)
        // Tabs start invisible; updateTitleAlpha or selecting a non-zero page makes them visible.
        llTabs.alpha = 0f
        vpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 restores the bar alpha from the detail fragment's current scroll; other pages
            // force an opaque bar and, for non-dealers, white icons. tabIndex is then synced, so
            // swipes and programmatic jumps update the underline too.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    updateTitleAlpha(pullToNextLayout.getDetailFragment().getScrollPosition())
                } else {
                    llTitleBg.alpha = 1f
                    llTabs.alpha = 1f
                    if (!AccountConfig.isDealer()) {
                        ivBack.setColorFilter(colorOf(activity!!, ColorResources.white))
                        ivMore.setColorFilter(colorOf(activity!!, ColorResources.white))
                    }
                }
                tabIndex = position
                updateTabLines(position)
            }
        })
    }

    private fun enableSend() {
        goodsDetailBottomView.updateConfirmButton()
    }

    private fun disableSend() {
        goodsDetailBottomView.showShipmentNotice()
    }

    private fun showOutOfStock() {
        goodsDetailBottomView.showNoStock()
    }


    fun bindData(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        this.apiData = apiGoodsDetailDataBean
        initViews()
        if (MemberSession.isLoggedIn()) {
            helper.loadCartCount()
        }
        bindGoodsVo(goodsVo)
        rlContainer.visible()

        if (goodsVo != null) {
            // goodsModal 2 maps to TrackEvent.批发商品 and anything else to 零售商品. is3Days 0 maps to 无,
            // 1 to _3日达 and any other value to 次日达. The price is sent as a string.
            ProductAnalytics.trackProductDetail(
                if (goodsVo.goodsModal == 2) TrackEvent.批发商品 else TrackEvent.零售商品,
                if (goodsVo.isPromotion) TrackEvent.秒杀 else TrackEvent.无,
                goodsVo.commonId,
                goodsVo.displayPrice.toString() + "",
                if (goodsVo.is3Days == 0) TrackEvent.无 else if (goodsVo.is3Days == 1) TrackEvent._3日达 else TrackEvent.次日达
            )
        }
    }

    private fun bindGoodsVo(vo: GoodsVo?) {
        if (vo != null) {
            tvItemCode.text = vo.commonId.toString()
            // The take-out mode of the bottom bar depends on whether the goods' store matches
            // AccountConfig.isTypeCodeMemberC.
            goodsDetailBottomView.setTakeOut(AccountConfig.isTypeCodeMemberC(vo.storeId))
        }
    }

    fun setPulledFlag(value: Boolean) {
        this.pulled = value
    }

    fun isPulled(): Boolean {
        return pulled
    }

    /**
     * Take-out purchase reuses the detail fragment's spec dialog for choosing a SKU.
     */
    override fun onTakeOutBuy() {
        pullToNextLayout.getDetailFragment().showSpecDialog()
    }

    fun setCartCount(count: Int) {
        goodsDetailBottomView.setShoppingCartCount(count)
    }

    // Fades the title bar in over the first titleHeight pixels of scrolling.
    fun updateTitleAlpha(offset: Int) {
        // Worked example with titleHeight 600: offset 300 gives 0.5, offset 900 is capped at 1,
        // and a negative offset is clamped to 0.
        val max = 1f
        val min = 0f
        var alpha = if (offset.toFloat() <= titleHeight) offset.toFloat().div(titleHeight) else {
            max
        }
        if (alpha < 0) {
            alpha = min
        }
        // Returns when the alpha is unchanged, so ImmersionBar is not re-initialised on every
        // scroll callback with the same value.
        if (llTitleBg.alpha == alpha) {
            return
        }

        if (!AccountConfig.isDealer()) {
            // At alpha 0.5 the status-bar font and icons flip together: below it they are dark or
            // black, at or above it the font is light and the icons are white.
            ImmersionBar.with(activity!!).statusBarDarkFont(alpha < 0.5, 0.3f).init()
            ivBack.setColorFilter(colorOf(activity!!, if (alpha < 0.5) ColorResources.black else ColorResources.white))
            ivMore.setColorFilter(colorOf(activity!!, if (alpha < 0.5) ColorResources.black else ColorResources.white))
        }
        llTabs.alpha = alpha
        llTitleBg.alpha = alpha
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title background starts fully transparent, matching the alpha 0 that initViews gives
        // the tabs.
        llTitleBg.alpha = 0f
        ImmersionBar.with(this).titleBar(ViewIds.llTitle).statusBarDarkFont(true, 0.3f).init()
        ImmersionBar.with(this).titleBar(ViewIds.llTitleBg).init()
        setPresenter(helper)
        // Shows the shared cached count first; loadCartCount and the refresh event update it
        // later.
        setCartCount(SharedIntState.getValue())
    }

    override fun onInfoClick() {
        val detailFragment = pullToNextLayout.getDetailFragment()
        // Without store info the customer-service entry does nothing.
        if (apiData!!.storeInfo == null) return
        val goodsName = goodsVo.displayGoodsName

        // The safe call skips everything when create returns null; otherwise navigation runs
        // inside the interceptor's callback.
        LoginInterceptor.create(activity)?.intercept {
            // The image URL falls back to an empty string when the goods have no images. The price
            // uses the selected SKU's displayPrice, falling back to appPrice0 when none is
            // selected.
            ARouter.getInstance().build("/im/cs")
                .withString("goodsName", goodsName)
                .withString("GROUP_ID", AccountConfig.getAppType())
                .withString("commonId", goodsVo.commonId)
                .withString("imageUrl", if (goodsVo.goodsImageList.isNotEmpty()) goodsVo.goodsImageList[0].imageSrc else "")
                .withInt("is3Day", goodsVo.is3Days)
                .withString("storeId", goodsVo.storeId)
                .withLong("goodsPrice", if (detailFragment.getSelectedSku() == null) goodsVo.appPrice0 else detailFragment.getSelectedSku()!!.displayPrice)
                .navigation()
        }
    }

    override fun onAddToCart() {
        val fragment = pullToNextLayout.getDetailFragment()

        // Goods with several SKUs need the spec dialog. With zero or one SKU, the first SKU, if
        // any, is added directly with quantity 1.
        if (goodsVo.goodsList.size > 1) {
            fragment.showSpecDialog()
        } else {
            if (fragment.getFirstSku() != null) {
                fragment.onSkuSelected(fragment.getFirstSku()!!, 1)
            }
        }

    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        if ("EVENT_REFRESH_SHOPPING_CART_COUNT" == eventObj.eventName) {
            // A null payload resets the badge to 0; any non-null payload is cast to Int.
            val count = if (eventObj.data != null) eventObj.data as Int else 0
            setCartCount(count)
        }
        // Only JSONObject payloads reach this part, and they are ignored unless their commonId
        // matches these goods.
        if (eventObj.data is JSONObject) {
            val jsonObject = eventObj.data as JSONObject
            val commonId = jsonObject.getString("commonId")
            val imageUrl = jsonObject.getString("imageUrl")
            val source = jsonObject.getString("source")
            if (commonId != goodsVo.commonId) {
                return
            }

            // Events from another page are ignored
            if (!TextUtils.isEmpty(source)) {
                // A missing or empty source is accepted; only a different, non-empty source is
                // rejected.
                if (source != "NormalGoodsDetailFragment") {
                    return
                }
            }

            when (eventObj.eventName) {
                "EVENT_ADD_SHOPPING_CART_SUCCESS" -> {
                    addShoppingCartLoadingView.animateAddToCart(goodsDetailBottomView.getShoppingCartView())
                }
                "EVENT_HIDE_SHOPPING_CART_LOADING" -> {
                    addShoppingCartLoadingView.hideLoading()
                }
                "EVENT_SHOW_ADD_SHOPPING_CART_LOADING" -> {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        addShoppingCartLoadingView.showLoading(imageUrl)
                    }
                }
                "EVENT_GO_TO_GOODS_DETAIL_EVALUATE" -> {
                    // Index 2 is the evaluation page. The page listener then updates tabIndex and
                    // the underline.
                    vpFragment.setCurrentItem(2, true)
                }
                "EVENT_ALLOW_SEND" -> {
                    enableSend()
                }
                "EVENT_NOT_ALLOW_SEND" -> {
                    disableSend()
                }
                "EVENT_OUT_OF_STOCKS" -> {
                    showOutOfStock()
                }
            }
        }
    }

    /**
     * Lets callers check whether the add-to-cart loading overlay is currently showing.
     */
    fun isAddCartLoadingVisible(): Boolean {
        return addShoppingCartLoadingView.visibility == View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Marks the detail as pulled open and highlights tab 1 without moving the ViewPager. Offset
     * 1000 makes the bar fully opaque whenever titleHeight is at most 1000px, e.g. 600px at
     * density 3.
     */
    fun expandDetail() {
        updateTabLines(1)
        tabIndex = 1
        pulled = true

        updateTitleAlpha(1000)
    }

    /**
     * Resets the tab state only; the title bar alpha is left as it was.
     */
    fun collapseDetail() {
        updateTabLines(0)
        tabIndex = 0
        pulled = false
    }

    /**
     * Shows exactly one underline per valid index; any index outside 0 to 2 leaves all three lines
     * as they are.
     */
    private fun updateTabLines(index: Int) {
        when (index) {
            0 -> {
                tabDetailLine.visible()
                tabInfoLine.gone()
                tabEvalLine.gone()
            }
            1 -> {
                tabDetailLine.gone()
                tabInfoLine.visible()
                tabEvalLine.gone()
            }
            2 -> {
                tabDetailLine.gone()
                tabInfoLine.gone()
                tabEvalLine.visible()
            }
        }
    }



    companion object {
        fun newInstance(): Fragment {
            return NormalGoodsDetailFragment()
        }
    }

    /**
     * Serves pre-built fragment instances. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page is resumed, and the others stay at most started.
     */
    class GoodsDetailFragmentPagerAdapter(private val fragments: List<Fragment>,
                                          fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
