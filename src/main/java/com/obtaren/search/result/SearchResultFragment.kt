/*
 * Shows search results for goods or stores from one mutable SearchCondition. onViewCreated builds
 * that condition from the fragment arguments, and sort clicks, keyword searches, extra conditions
 * and the filter screen result then edit it. Every change ends in requestGoods, which hands the
 * condition to SearchResultPresenter. Results come back through the public onGoodsLoaded and
 * onSearchConditionLoaded. requesting is shared by requestGoods, onGoodsLoaded and resetLoading.
 * EventBus registration starts once the view exists and ends in onDestroy.
 */
package com.obtaren.search.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AnalyticsEvent
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import app.common.event.EventMessage
import app.ui.chooser.filter.FilterItem
import app.common.search.R
import app.common.view.gone
import app.common.view.visible
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.BaseFragment
import com.obtaren.bean.PageEntity
import com.obtaren.common.widget.FilterView
import com.obtaren.search.bean.SearchCondition
import com.obtaren.search.filter.SearchGoodsFilterActivity
import com.obtaren.search.result.adapter.SearchResultAdapter
import com.obtaren.search.result.bean.SearchStore
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the sort-bar listener of FilterView and as the reload listener passed to viewHelper, so
 * a sort tap or a reload tap both end in requestGoods.
 */
class SearchResultFragment : BaseFragment(), FilterView.OnFilterSelectListener, ContainerLayout.ReloadListener {

    private val presenter: SearchResultPresenter by lazy { SearchResultPresenter(this) }
    /**
     * getPageListener() is read only when the adapter is first touched, which is in initViews
     * during onViewCreated, so setPageListener has to be called before the view is created to
     * reach the adapter.
     */
    private val adapter: SearchResultAdapter by lazy { SearchResultAdapter(ArrayList(), getPageListener()) }
    private val filterItems: MutableList<FilterItem> = mutableListOf()
    private var pageListener: AnalyticsEvent? = null
    private var keyword: String? = null
    private var category: String? = null
    /**
     * Picks store or goods mode: the presenter method, the sort items, the tracking calls and the
     * favorite-count event all branch on it.
     */
    private var isSearchStore: Boolean = false
    /**
     * Set when a request is sent and cleared by onGoodsLoaded or resetLoading; it blocks only
     * load-more requests, never refreshes.
     */
    private var requesting = false
    private var searchCondition: SearchCondition? = null
    private var extSearchCondition: String? = null
    /**
     * Becomes true after the first onSearchConditionLoaded, after which later requests stop asking
     * for the category navigation again.
     */
    private var categoryNavLoaded = false
    /**
     * -1 means unset; any value of 0 or more is written as a string into the condition map on
     * every request, e.g. 2 becomes "2".
     */
    private var searchUserAction = -1
    /**
     * Nullable because readArguments assigns safe-call results; the !! reads elsewhere expect
     * arguments to have been set.
     */
    private var hideSort: Boolean? = false
    private var hideFilter: Boolean? = false

    /**
     * Hides the whole bar only when both sort and more-filter are hidden; onGoodsLoaded calls it
     * again after every result.
     */
    private fun updateFilterVisibility() {
        if (hideSort!! && hideFilter!!) {
            getView()?.findViewById<FilterView>(R.id.filterView)?.gone()
        } else {
            getView()?.findViewById<FilterView>(R.id.filterView)?.visible()
        }
    }

    fun setPageListener(listener: AnalyticsEvent?) {
        pageListener = listener
    }

    fun getPageListener(): AnalyticsEvent? {
        return pageListener
    }

    /**
     * A null searchCondition sends nothing; store searches ignore isRequestCategoryNav.
     */
    private fun requestGoods(refresh: Boolean, isRequestCategoryNav: Boolean) {
        // Skip load-more while a request is still in flight
        if (requesting && !refresh) return
        val condition = searchCondition ?: return
        if (searchUserAction >= 0) condition.searchConditionMap["searchUserAction"] =
            searchUserAction.toString()
        if (isSearchStore) presenter.requestSearch(
            condition, refresh
        ) else presenter.requestSearchWithListener(condition, refresh, isRequestCategoryNav)
        requesting = true
    }

    private fun readArguments() {
        keyword = arguments?.getString(KEYWORD)
        category = arguments?.getString(CATEGORY)
        extSearchCondition = arguments?.getString(EXT)
        isSearchStore = arguments?.getBoolean(SEARCH_STORE, false) ?: false
        hideSort = arguments?.getBoolean(HIDE_SORT, false)
        hideFilter = arguments?.getBoolean(HIDE_FILTER, false)
    }

    /**
     * Keys are the values stored in condition.sort. Goods mode gets five items and store mode
     * three: default, sale and collect. onViewCreated falls back to the first item,
     * "default_desc".
     */
    private fun buildSortItems(): MutableList<FilterItem> {
        return mutableListOf<FilterItem>().apply {
            add(FilterItem("default_desc", getString(R.string.zongHePaiXv)))
            add(FilterItem("sale_desc", getString(R.string.xiaoLiangDesc)))
            if (isSearchStore.not()) {
                add(FilterItem("price_desc", getString(R.string.priceDesc)))
                add(FilterItem("price_asc", getString(R.string.priceAsc)))
                add(FilterItem("comment_desc", getString(R.string.evaDesc)))
            } else {
                add(FilterItem("collect_desc", getString(R.string.collectDesc)))
            }
        }
    }

    /**
     * Must run after searchCondition is built, since it reads the keyword and the more-filter
     * click dereferences searchCondition; the list is cleared first so repeated calls don't
     * duplicate items.
     */
    private fun initViews() {
        filterItems.clear()
        filterItems.addAll(buildSortItems())
        (activity as? SearchResultActivity)?.setSearchText(searchCondition?.keyword)
        getView()?.findViewById<RecyclerView>(R.id.rvQuestList)?.adapter = adapter
        getView()?.findViewById<RecyclerView>(R.id.rvQuestList)?.layoutManager =
            adapter.createGridLayoutManager()
        adapter.setLoadMoreView(GlobalLoadMoreView())
        adapter.setOnLoadMoreListener({
            requestGoods(false, false)
        }, getView()?.findViewById<RecyclerView>(R.id.rvQuestList))

        updateFilterVisibility()
        // Overrides the previous call. With hideSort true and hideFilter false, the bar is first
        // made visible and then gone, and the next onGoodsLoaded makes it visible again.
        getView()?.findViewById<FilterView>(R.id.filterView)?.visibility =
            if (hideSort!!) View.GONE else View.VISIBLE
        getView()?.findViewById<FilterView>(R.id.filterView)?.setOnSelectFilterItemListener(this)
        // The click opens the filter screen with the current condition; its answer arrives in
        // onActivityResult under RESULT_FILTER_SEARCH.
        getView()?.findViewById<FilterView>(R.id.filterView)?.setMoreFilter(!hideFilter!!) {
            SearchGoodsFilterActivity.start(
                this, searchCondition!!, RESULT_FILTER_SEARCH
            )
        }
        getView()?.findViewById<FilterView>(R.id.filterView)?.setFilter(filterItems)
    }

    /**
     * Re-applies the more-filter state after condition data arrives, passing no click handler.
     */
    private fun updateFilterState() {
        val filterView = getView()?.findViewById<FilterView>(R.id.filterView)
        if (hideFilter!!) filterView?.setMoreFilter(false, null)
        else filterView?.setMoreFilter(true, null)
    }

    /**
     * Keys shared by both modes ("default_desc", "sale_desc") go to the shop or goods tracker
     * depending on isSearchStore; the request is sent before tracking.
     */
    override fun onConditionClick(filterItem: FilterItem) {
        if (searchCondition == null) searchCondition = SearchCondition()
        searchCondition!!.sort = filterItem.key
        requestGoods(true, false)
        when (filterItem.key) {
            "default_desc" -> {
                if (isSearchStore) {
                    EventTracker.trackShopSort(TrackEvent.默认排序)
                } else {
                    EventTracker.trackGoodsSort(TrackEvent.综合排序)
                }
            }
            "sale_desc" -> {
                if (isSearchStore) {
                    EventTracker.trackShopSort(TrackEvent.按销量排序)
                } else {
                    EventTracker.trackGoodsSort(TrackEvent.销量从高到低)
                }
            }
            "price_desc" -> {
                EventTracker.trackGoodsSort(TrackEvent.价格从高到低)
            }
            "price_asc" -> {
                EventTracker.trackGoodsSort(TrackEvent.价格从低到高)
            }
            "comment_desc" -> {
                EventTracker.trackGoodsSort(TrackEvent.评价数从高到低)
            }
            "collect_desc" -> {
                EventTracker.trackShopSort(TrackEvent.按收藏量排序)
            }
        }
    }

    /**
     * Marks the category navigation as loaded. The nav list is copied only when non-empty, and
     * each category item is selected when its id equals catId. The attribute lists are always
     * copied, and a UI refresh event is posted. With a null searchCondition only the flag and the
     * event take effect.
     */
    fun onSearchConditionLoaded(condition: SearchCondition) {
        categoryNavLoaded = true
        if (condition.categoryNavVoList.isNotEmpty()) {
            searchCondition?.categoryNavVoList = condition.categoryNavVoList
            if (searchCondition?.categoryNavVoList != null) {
                for (category in searchCondition?.categoryNavVoList!!) {
                    for (item in category?.categoryList!!) {
                        item!!.isSelected = item.categoryId == searchCondition?.catId
                    }
                }
            }
        }
        searchCondition?.defaultAttributeList = condition.defaultAttributeList

        searchCondition?.attributeList = condition.attributeList
        updateFilterState()
        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_GOODS_SEARCH_CONDITION_UI"))
    }

    /**
     * Without an ext-condition argument, the condition is rebuilt from the original keyword and
     * the current sort, dropping catId and other fields, and category navigation is requested
     * again. Otherwise the pair is added to the existing condition, and navigation is requested
     * only if not yet loaded.
     */
    fun addExtSearchCondition(key: String, value: String) {
        if (TextUtils.isEmpty(extSearchCondition)) {
            searchCondition = SearchCondition().apply {
                this.keyword = this@SearchResultFragment.keyword
                // Inside apply this still reads the fragment's old condition, because the field is
                // reassigned only after apply returns.
                this.sort = searchCondition?.sort
                this.setExtSearchCondition(key, value)
            }
            requestGoods(true, true)
        } else {
            if (searchCondition == null) searchCondition = SearchCondition()
            searchCondition!!.setExtSearchCondition(key, value)
            requestGoods(true, !categoryNavLoaded)
        }
    }

    /**
     * isCleanSort is passed as refresh, so false behaves like load-more and is dropped while a
     * request is in flight. Without an ext argument, the keyword set on the old condition is
     * discarded by the rebuild, and only key and sort survive.
     */
    fun searchByKeyword(key: String, isCleanSort: Boolean) {
        if (searchCondition == null) searchCondition = SearchCondition()
        searchCondition!!.keyword = key
        if (TextUtils.isEmpty(extSearchCondition)) {
            searchCondition = SearchCondition().apply {
                this.keyword = key
                this.sort = searchCondition?.sort
            }
            requestGoods(isCleanSort, true)
        } else {
            requestGoods(isCleanSort, !categoryNavLoaded)
        }
    }

    /**
     * null datas marks load-more as failed and stops. A refreshed empty list shows the empty view
     * and keeps the adapter's old rows. Non-refresh results are appended. The page ends unless
     * pageEntity says isHasMore, so a null pageEntity also ends it.
     */
    fun onGoodsLoaded(
        datas: List<MultiItemEntity>?,
        refresh: Boolean,
        pageEntity: PageEntity?
    ) {
        requesting = false
        updateFilterVisibility()

        viewHelper.hideLoading()
        if (null == datas) {
            adapter.loadMoreFail()
            return
        }
        if (refresh) {
            if (datas.isEmpty()) {
                viewHelper.showEmpty(
                    R.drawable.search_icon_noproduct_normal,
                    getString(R.string.string_not_thing), ""
                )
            } else {
                adapter.setNewData(datas)
                getView()?.findViewById<RecyclerView>(R.id.rvQuestList)?.scrollToPosition(0)
            }
        } else {
            adapter.addData(datas)
        }
        if (null != pageEntity && pageEntity.isHasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    fun setSearchUserAction(action: Int) {
        searchUserAction = action
    }

    override fun onReload() {
        requestGoods(true, true)
    }

    /**
     * Only RESULT_OK with request code 101 and extras is handled; the whole condition is replaced
     * by the "data" parcelable and refreshed without category navigation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == RESULT_FILTER_SEARCH && data != null && data.extras != null) {
            searchCondition = data.extras!!.getParcelable("data")
            requestGoods(true, false)
        }
    }

    companion object {
        private const val KEYWORD = "keyword"
        private const val CATEGORY = "category"
        private const val EXT = "extSearchCondition"
        private const val SEARCH_STORE = "isSearchStore"
        private const val HIDE_SORT = "isHideSort"
        private const val HIDE_FILTER = "isHideFilter"
        private const val RESULT_FILTER_SEARCH = 101

        /**
         * The bundle is read later in onViewCreated through the key constants above.
         */
        fun newInstance(arguments: Bundle): SearchResultFragment {
            val searchResultFragment = SearchResultFragment()
            searchResultFragment.arguments = arguments
            return searchResultFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_search_result, null)
    }

    /**
     * Clearing the condition makes any later requestGoods return without sending.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        searchCondition = null
        extSearchCondition = null
    }

    /**
     * Order matters: the condition exists before readArguments fills the fields it copies, and
     * initViews runs before the sort fallback because it builds filterItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setPresenter(presenter)
        viewHelper.bindContentView(getView()?.findViewById(R.id.rvQuestList))
        viewHelper.setReloadListener(this)

        searchCondition = SearchCondition()
        readArguments()
        searchCondition!!.keyword = keyword
        if (!TextUtils.isEmpty(category)) {
            searchCondition!!.catId = category
            searchCondition!!.defaultCateId = category
        }
        if (!TextUtils.isEmpty(extSearchCondition)) {
            searchCondition!!.setExtSearchCondition(extSearchCondition)
        }
        initViews()

        // A sort that matches an item is preselected in the bar. An empty or unknown sort becomes
        // the first key, e.g. "default_desc". When sorting is hidden the sort is left untouched.
        if (!hideSort!!) {
            if (!TextUtils.isEmpty(searchCondition?.sort)) {
                var index = filterItems.indexOfFirst { it.key == searchCondition?.sort }
                if (index != -1) {
                    getView()?.findViewById<FilterView>(R.id.filterView)?.setDefaultFilter(index)
                } else {
                    searchCondition?.sort = filterItems[0].key
                }
            } else {
                searchCondition?.sort = filterItems[0].key
            }
        }

        requestGoods(true, true)
    }

    /**
     * In store mode, finds the store whose storeId matches the event and updates its collect count
     * in place, redrawing only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_STORE_FAVORITE_STATE" -> {
                if (isSearchStore && eventObj.data is JSONObject) {
                    val storeId = (eventObj.data as JSONObject).getString("storeId")
                    val collectCount = (eventObj.data as JSONObject).getIntValue("count")
                    val item =
                        adapter.data.filterIsInstance<SearchStore>()
                            .find { it.storeId == storeId }
                    if (item != null) {
                        item!!.storeCollect = collectCount
                        adapter.notifyItemChanged(adapter.data.indexOf(item))
                    }
                }
            }
        }
    }

    fun getResultRecyclerView(): RecyclerView? {
        return getView()?.findViewById(R.id.rvQuestList)
    }

    fun isStoreSearch(): Boolean {
        return isSearchStore
    }

    /**
     * Clearing requesting lets the next load-more go out even if the previous request never
     * reported back.
     */
    fun resetLoading() {
        requesting = false
        viewHelper.showLoading()
    }

    fun onLoadFinished() {
        viewHelper.hideEmptyView()
    }
}
