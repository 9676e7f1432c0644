/*
 * Shows one store's front page, keyed by the storeId passed through the /store/index route: a
 * header with fan count and favorite icon, discount and voucher strips, and two tabs of search
 * results limited to that store. onCreate wires the listeners and asks the presenter to search,
 * and the presenter answers through onStoreInfoLoaded, onVouchersLoaded and onFavoriteChanged,
 * which bind the views. The loaded store info lives in a companion-level cache shared by every
 * instance. getStoreInfo exposes that cache, onResume restores it, and onDestroy clears it only
 * while it still holds this screen's data. The pager is built once, after the first store info
 * arrives.
 */
package com.obtaren.store.index

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.event.AnalyticsEvent
import analytics.event.EventTracker
import app.common.event.EventMessage
import app.dialog.MoreMenu
import app.common.countdown.SearchBundles
import app.member.session.MemberSession
import app.util.AppUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.StoreInfo
import com.obtaren.common.bean.VoucherBean
import com.obtaren.search.result.SearchResultFragment
import com.obtaren.store.R
import com.obtaren.store.StoreActListActivity
import com.obtaren.store.StoreInfoActivity
import com.obtaren.store.api.bean.ApiStoreInfoBean
import com.obtaren.user.dialog.VoucherDialog
import com.obtaren.widget.ClearBtnEditText
import com.obtaren.widget.ContainerLayout
import kotlinx.android.synthetic.main.activity_store_index.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/store/index")
class StoreIndexActivity : ZegoActivity(), ContainerLayout.ReloadListener {

    /**
     * Created on the first onStoreInfoLoaded and kept afterwards; setupViewPager treats null as
     * "not built yet".
     */
    private var pagerAdapter: StoreTabAdapter? = null
    /**
     * Current favorite flag, written only by updateFavorite; the heart click passes it to the
     * presenter.
     */
    private var isFavorite = false
    @Autowired(name = "storeId", required = true)
    @JvmField
    var storeId = ""
    /**
     * Built lazily on the first voucher click and then reused.
     */
    private var voucherDialog: Dialog? = null
    /**
     * This screen's own copy of the loaded info, kept apart from the shared companion cache so
     * onResume and onDestroy can tell whether the cache still belongs here.
     */
    private var storeInfoBean: ApiStoreInfoBean? = null

    private val presenterLazy = lazy{ StoreIndexPresenter(this) }
    private val presenter by presenterLazy
    /**
     * Login state seen at the last check; onResume reloads the data when MemberSession reports a
     * different value.
     */
    private var isLoggedIn = MemberSession.isLoggedIn()

    fun stopRefresh() {
        viewHelper.hideLoading()
    }

    private fun bindStoreInfo(storeInfo: StoreInfo){
        ivStorePic.loadThumbWH300(storeInfo.storeAvatarUrl)
        tvStoreName.text = storeInfo.storeName
        tvFanCount.text = getString(R.string.string_fans, storeInfo.storeCollect.toString())
        rlStoreInfo.setOnClickListener {
            openActivity(StoreInfoActivity::class.java)
        }
    }

    /**
     * The strip stays visible only while at least one of its two icons is visible. The discount
     * icon needs a non-empty list, and the gift icon needs any entry with gifts. When discountList
     * is null, the gift icon keeps whatever visibility it already had.
     */
    private fun bindDiscounts(discountList: List<Conform>?){

        visible(llGoodsDiscount)
        val ivDiscount = ivDiscount
        ivDiscount.visibility = if (discountList != null && discountList.isNotEmpty()) View.VISIBLE else View.GONE
        if (discountList != null){
            val hasGift = discountList.any{it.giftVoList.isNotEmpty()}
            ivGift.visibility = if (hasGift) View.VISIBLE else View.GONE
        }
        if (ivDiscount.visibility != View.VISIBLE
                && ivGift.visibility != View.VISIBLE){
            gone(llGoodsDiscount)
        } else {
            visible(llGoodsDiscount)
        }

        llGoodsDiscount.setOnClickListener {
            openActivity(StoreActListActivity::class.java)
        }
    }

    /**
     * Updates the heart icon and fan label and writes both values into the shared cache, so the
     * cache matches what the screen shows.
     */
    private fun updateFavorite(isFavorite: Boolean, count: Int) {
        this.isFavorite = isFavorite
        ivfav.setImageResource(
            if (isFavorite) {
                R.drawable.prodetails_btn_like_highlight
            } else {
                R.drawable.prodetails_btn_like_normal
            }
        )
        tvFanCount.text = getString(R.string.string_fans, count.toString())
        cachedStoreInfo?.storeInfo?.setStoreCollect(count)
        cachedStoreInfo?.isFavorite = if (isFavorite) 1 else 0
    }

    /**
     * The dialog is filled with the list from the first call only; later calls show the same
     * dialog with its original vouchers.
     */
    private fun showVoucherDialog(vouchers: List<VoucherBean>) {
        if (voucherDialog == null) {
            voucherDialog = VoucherDialog(activity).apply {
                setVouchers(vouchers, false)
            }
        }
        voucherDialog?.show()

    }

    private fun setupViewPager() {

        // Store info can load more than once, after a reload or a login change, and this guard
        // keeps the pager and its listener from being set up again.
        if (pagerAdapter != null){
            return
        }

        pagerAdapter = StoreTabAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        viewpagerTab.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Points the scroll layout at the selected tab's result list, so nested scrolling
            // follows the visible page.
            override fun onPageSelected(position: Int) {
                slContent.helper.setCurrentScrollableContainer(pagerAdapter!!.getItem(position).getResultRecyclerView())
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })

        // ViewPager does not call onPageSelected for the initial page, so page 0's list is
        // registered here after a 100 ms delay.
        slContent.postDelayed({
            slContent.helper.setCurrentScrollableContainer(pagerAdapter!!.getItem(0).getResultRecyclerView())
        }, 100L)

    }

    override fun onResume() {
        super.onResume()

        // Another store screen may have replaced the shared cache while this one was paused. Put this
        // screen's info back, then re-apply its favorite flag and fan count, using 0 when the count is missing.
        storeInfoBean?.let { cachedStoreInfo = it }
        val cachedStoreInfo = storeInfoBean
        if (cachedStoreInfo != null){
            updateFavorite(cachedStoreInfo.isFavorite == 1, cachedStoreInfo.storeInfo?.storeCollect ?: 0)
        }

        // A login or logout on another screen triggers this branch, which shows the loading view
        // and reruns the search.
        if (isLoggedIn != MemberSession.isLoggedIn()){
            isLoggedIn = MemberSession.isLoggedIn()
            // 登录状态改变，重新请求数据
            viewHelper.showLoading()
            presenter.search(storeId)
        }
    }
    private fun bindListeners() {
        // Taken again here, so onResume compares against the state at setup time.
        isLoggedIn = MemberSession.isLoggedIn()
        ivfav.setOnClickListener { presenter.loadStoreInfo(storeId, isFavorite) }

        ivMore.setOnClickListener { MoreMenu.showDropDown(activity, ivMore) }

        searchEditText.setHint(getString(R.string.storeHint))
        searchEditText.setOnSearchEditTextListener(object : ClearBtnEditText.OnSearchEditTextListener{


            // Opens the global search result screen with a condition that limits results to this
            // store; for storeId "42" the condition is "storeId=42".
            override fun onSearchSubmit(keyword: String) {
                val trimKeyword = keyword.trim()

                EventTracker.trackShopSearch(trimKeyword)

                ARouter.getInstance().build("/search/result")
                        .withBundle("bundle", SearchBundles.buildSearchBundle(
                                keyword = trimKeyword, searchCondition = "storeId=$storeId", searchUserAction = 0
                        )).navigation()
            }

            override fun onSearchTextChanged(keyword: String) {

            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_index)
        setPresenter(presenter)
        viewHelper.bindContentView(slContent)
        viewHelper.setReloadListener(this)

        bindListeners()
        presenter.search(storeId)
    }

    /**
     * It fills both the shared cache and this screen's copy before binding, because updateFavorite
     * writes into the cache. The fan count falls back to 0 when storeInfo is missing.
     */
    fun onStoreInfoLoaded(apiStoreInfoBean: ApiStoreInfoBean){
        viewHelper.hideLoading()
        cachedStoreInfo = apiStoreInfoBean
        storeInfoBean = apiStoreInfoBean
        bindStoreInfo(apiStoreInfoBean.storeInfo)
        updateFavorite(apiStoreInfoBean.isFavorite == 1, cachedStoreInfo?.storeInfo?.storeCollect ?: 0)
        bindDiscounts(apiStoreInfoBean.conformList)
        setupViewPager()
    }

    fun onVouchersLoaded(voucherList: List<VoucherBean>){
        // An empty list hides the voucher row. The click listener is replaced on each call, but
        // the dialog keeps the first list it was given.
        llVoucher.visibility = if (voucherList.isEmpty()) View.GONE else View.VISIBLE
        llVoucher.setOnClickListener {
            showVoucherDialog(voucherList)
        }
    }

    /**
     * After binding, posts a JSON payload with storeId, count and the new flag under
     * EVENT_REFRESH_STORE_FAVORITE_STATE on the default EventBus, for any subscriber.
     */
    fun onFavoriteChanged(isFav: Boolean, fansNumber: Int){
        updateFavorite(isFav, fansNumber)
        JSONObject().apply {
            this["storeId"] = storeId
            this["count"] = fansNumber
            this["boolean"] = isFav
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_STORE_FAVORITE_STATE", this))
        }
    }

    override fun updateStatusBar(): String {
        return "店铺详情"
    }

    /**
     * Registered with the content layout in onCreate; reruns the search.
     */
    override fun onReload() {
        presenter.search(storeId)
    }
    companion object {

        // 店铺信息 缓存
        private var cachedStoreInfo: ApiStoreInfoBean? = null

        /**
         * Returns whichever store info any instance last loaded or restored. It is null before the
         * first load and after onDestroy has cleared it.
         */
        fun getStoreInfo(): ApiStoreInfoBean? {
            return cachedStoreInfo
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: another store screen may have put its own info into the cache since
        // then, and that entry must not be cleared.
        if (cachedStoreInfo === storeInfoBean) {
            cachedStoreInfo = null
        }
    }


    /**
     * Two tabs, each a SearchResultFragment filtered to this store; only the current fragment is
     * resumed.
     */
    private inner class StoreTabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

        /**
         * Caching the fragments makes getItem return the same instance per position, so
         * getResultRecyclerView refers to the list actually on screen.
         */
        private val fragments = ArrayList<SearchResultFragment>()
        override fun getItem(position: Int): SearchResultFragment {
            var filter = "storeId=$storeId"
            val sortDesc = "&sort=createTime_desc"
            // Position 1 is the newest-first tab. For storeId "42" its filter becomes
            // "storeId=42&sort=createTime_desc" and its sort control is hidden, while position 0
            // keeps "storeId=42".
            if (position == 1){
                filter += sortDesc
            }
            // A new fragment is appended only when the list is shorter than position + 1;
            // otherwise the stored one is returned.
            if (position >= fragments.size){
                fragments.add(
                        SearchResultFragment.newInstance(
                                SearchBundles.buildSearchBundle(
                                        searchCondition = filter, isHideSort = position == 1, isHideFilter = true
                                )
                        ).apply {
                            // Each tab reports item clicks under its own analytics event, chosen
                            // by position.
                            setPageListener(if (position == 0) AnalyticsEvent.店铺详情_全部_商品详情 else AnalyticsEvent.店铺详情_上新_商品详情)
                        }
                )
            }
            return fragments[position]
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Position 0 gets the first title string, and any other position gets the second.
            val titleRes = if (position == 0) R.string.layout_store_info_view5 else R.string.layout_store_info_view6
            return getString(titleRes)
        }

    }


}
