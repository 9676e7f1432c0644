/*
 * Shows search results by hosting a SearchResultFragment and driving it from the search box and,
 * for members, a three-way store-range selector. onCreate reads the keyword and options from the
 * injected bundle. It rewrites the bundle's extSearchCondition so that it carries a
 * searchStoreType entry, selects the matching range tab, wires the listeners, then attaches the
 * fragment. Submitting a search goes through performSearch, which saves history, reloads results
 * and hides the keyboard. Range taps instead push a new condition straight into the fragment.
 */
package com.obtaren.search.result

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.res3.LayoutRes
import app.res3.ViewIds
import app.search.history.SearchHistoryManager
import app.account.AccountConfig
import app.util.AppUtils
import app.util.DensityUtil
import app.common.view.gone
import app.common.view.visible
import app.analytics.event.AnalyticsEvent
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaren.common.base.ZegoActivity
import com.obtaren.search.bean.SearchKeyWordBean
import com.obtaren.widget.ClearBtnEditText

/**
 * 搜索结果页面
 */
@Route(path = "/search/result")
class SearchResultActivity : ZegoActivity() {

    @Autowired(name = "bundle")
    @JvmField
    var bundle: Bundle? = null

    /**
     * Seeded from the bundle in onCreate, then replaced by performSearch with the
     * display-normalised text.
     */
    private var keyword: String? = null
    /**
     * Set only for members, from the "isSearchStore" extra; it picks the tracking call and the
     * status bar title.
     */
    private var isStoreSearch: Boolean = false

    /**
     * Built on first access from bundle!!, so bundle must be non-null by then; every listener and
     * the transaction share this one instance.
     */
    private val resultFragment: SearchResultFragment by lazy {
        SearchResultFragment.newInstance(bundle!!).apply {
            setPageListener(AnalyticsEvent.商品列表_商品详情)
        }
    }

    // 搜索范围类型
    val storeTypeKey = "searchStoreType"
    /**
     * Each value is matched in extSearchCondition as "searchStoreType=VALUE" and sent to the
     * fragment when its tab is tapped.
     */
    val rangeAllValue = "ALL"
    val rangeLocalValue = "LOCAL"
    val rangeGlobalValue = "CROSS_BORDER_GOODS_STORE"

    /**
     * Selects only the tab equal to view and shows only its indicator. For example, passing
     * rlRangeLocal selects Local and deselects All and Global; nothing changes while the range bar
     * is gone.
     */
    private fun updateRangeSelection(view: View) {
        if (findViewById<LinearLayout>(ViewIds.llSearchRange).visibility == View.GONE) return
        findViewById<RelativeLayout>(ViewIds.rlRangeAll).isSelected = findViewById<RelativeLayout>(ViewIds.rlRangeAll) == view
        findViewById<LinearLayout>(ViewIds.llIndicatorAll).visibility = if (findViewById<RelativeLayout>(ViewIds.rlRangeAll).isSelected) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(ViewIds.rlRangeLocal).isSelected = findViewById<RelativeLayout>(ViewIds.rlRangeLocal) == view
        findViewById<LinearLayout>(ViewIds.llIndicatorLocal).visibility = if (findViewById<RelativeLayout>(ViewIds.rlRangeLocal).isSelected) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(ViewIds.rlRangeGlobal).isSelected = findViewById<RelativeLayout>(ViewIds.rlRangeGlobal) == view
        findViewById<LinearLayout>(ViewIds.llIndicatorGlobal).visibility = if (findViewById<RelativeLayout>(ViewIds.rlRangeGlobal).isSelected) View.VISIBLE else View.GONE
    }

    /**
     * keyword is force-unwrapped; performSearch sets it just before calling this.
     */
    private fun loadSearchResults(isRefresh: Boolean) {
        resultFragment.searchByKeyword(keyword!!, isRefresh)
    }

    /**
     * Store searches use shop tracking; others use goods tracking tagged as typed input.
     */
    private fun logSearchKeyword(keyword: String) {
        val normalized = AppUtils.toDisplayText(keyword)
        if (isStoreSearch) {
            EventTracker.trackShopSearch(normalized)
        } else {
            EventTracker.trackGoodsSearch(TrackEvent.输入, normalized)
        }
    }

    /**
     * Returns only when both the stored and the new keyword are empty; an empty new keyword with a
     * stored one still overwrites it with toDisplayText's result.
     */
    private fun performSearch(keyword: String?) {
        if (TextUtils.isEmpty(this.keyword) && TextUtils.isEmpty(keyword)) return
        this.keyword = AppUtils.toDisplayText(keyword)
        // History is kept only for searches the fragment reports as non-store.
        if (!resultFragment.isStoreSearch()) {
            SearchHistoryManager.saveKeyword(SearchKeyWordBean(this.keyword))
        }
        loadSearchResults(true)
        activity
        DensityUtil.hideKeyboard(this, findViewById<ClearBtnEditText>(ViewIds.searchEditText))
    }

    private fun bindListeners() {
        findViewById<ImageView>(ViewIds.ivSearch).setOnClickListener {
            // Resets the user action to 0 before searching, then logs the box's raw text rather
            // than the normalised keyword.
            resultFragment.setSearchUserAction(0)
            performSearch(findViewById<ClearBtnEditText>(ViewIds.searchEditText).keyword)

            logSearchKeyword(findViewById<ClearBtnEditText>(ViewIds.searchEditText).keyword)
        }

        // onSearchSubmit ignores its parameter and rereads the box, so it behaves like the icon
        // click.
        findViewById<ClearBtnEditText>(ViewIds.searchEditText).setOnSearchEditTextListener(object : ClearBtnEditText.OnSearchEditTextListener {
            override fun onSearchTextChanged(keyword: String) {}

            override fun onSearchSubmit(keyword: String) {
                resultFragment.setSearchUserAction(0)
                performSearch(findViewById<ClearBtnEditText>(ViewIds.searchEditText).keyword)

                logSearchKeyword(findViewById<ClearBtnEditText>(ViewIds.searchEditText).keyword)
            }
        })

        findViewById<RelativeLayout>(ViewIds.rlRangeAll).setOnClickListener {
            // Tapping the already-selected tab sends no duplicate condition.
            if (!findViewById<RelativeLayout>(ViewIds.rlRangeAll).isSelected) {
                updateRangeSelection(it)
                resultFragment.addExtSearchCondition(storeTypeKey, rangeAllValue)
            }
        }

        findViewById<RelativeLayout>(ViewIds.rlRangeLocal).setOnClickListener {
            if (!findViewById<RelativeLayout>(ViewIds.rlRangeLocal).isSelected) {
                updateRangeSelection(it)
                resultFragment.addExtSearchCondition(storeTypeKey, rangeLocalValue)
            }
        }

        findViewById<RelativeLayout>(ViewIds.rlRangeGlobal).setOnClickListener {
            if (!findViewById<RelativeLayout>(ViewIds.rlRangeGlobal).isSelected) {
                updateRangeSelection(it)
                resultFragment.addExtSearchCondition(storeTypeKey, rangeGlobalValue)
            }
        }
    }

    fun setSearchText(text: String?) {
        // A null result from sanitize leaves the box empty.
        findViewById<ClearBtnEditText>(ViewIds.searchEditText).setKeyword(AppUtils.sanitize(text) ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_search_result)

        keyword = bundle?.getString("keyword")

        // Range handling runs only for members; for others isStoreSearch stays false.
        if (AccountConfig.isMember()) {
            val extSearchCondition = bundle?.getString("extSearchCondition")
            isStoreSearch = bundle?.getBoolean("isSearchStore", false) ?: false

            if (!isStoreSearch) {
                findViewById<LinearLayout>(ViewIds.llSearchRange).visible()
            }
            val view: RelativeLayout
            if (!extSearchCondition.isNullOrEmpty()) {
                when {
                    // Spaces are stripped before matching, so "storeId = 5" also hides the bar and
                    // updateRangeSelection then does nothing.
                    extSearchCondition.replace(" ", "").indexOf("storeId=") != -1 -> findViewById<LinearLayout>(ViewIds.llSearchRange).gone()
                }

                // Example: "a=1&searchStoreType=LOCAL" selects Local; a condition without a
                // searchStoreType value gets "&searchStoreType=ALL" appended and All selected.
                view = when {
                    extSearchCondition.replace(" ", "").indexOf("$storeTypeKey=$rangeAllValue") != -1 -> findViewById(ViewIds.rlRangeAll)
                    extSearchCondition.replace(" ", "").indexOf("$storeTypeKey=$rangeLocalValue") != -1 -> findViewById(ViewIds.rlRangeLocal)
                    extSearchCondition.replace(" ", "").indexOf("$storeTypeKey=$rangeGlobalValue") != -1 -> findViewById(ViewIds.rlRangeGlobal)
                    else -> {
                        // 手动拼接 外部搜索条件
                        val condition = "$extSearchCondition&$storeTypeKey=$rangeAllValue"
                        // resultFragment is first accessed in the transaction below, so it is
                        // created after this rewrite.
                        bundle?.putString("extSearchCondition", condition)
                        findViewById(ViewIds.rlRangeAll)
                    }
                }
            } else {
                // A missing or empty condition becomes just "searchStoreType=ALL".
                bundle?.putString("extSearchCondition", "$storeTypeKey=$rangeAllValue")
                view = findViewById<RelativeLayout>(ViewIds.rlRangeAll)
            }
            // Runs after the bar's visibility is decided, so a storeId condition leaves every tab
            // unmarked.
            updateRangeSelection(view)
        }

        bindListeners()

        // This is the first read of resultFragment, which creates it; commitAllowingStateLoss does
        // not throw if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.flContent, resultFragment)
            .commitAllowingStateLoss()
    }

    override fun updateStatusBar(): String {
        // Non-members always get the goods title, since isStoreSearch stays false for them.
        return if (isStoreSearch) "店铺列表" else "商品列表"
    }
}
