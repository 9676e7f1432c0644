/*
 * Runs a search entry screen where typing asks the presenter for suggestions, and hot words and
 * stored history appear as wrapping keyword chips. The presenter reports back through
 * onGetSearchSuggest and onGetSearchHotWord. History is reloaded from SearchCache on every resume
 * and laid out by showHistory, which writes widths, padding and margins into each
 * SearchKeyWordBean for KeyWordAdapter to apply. History stays collapsed to three rows plus an
 * expand chip until that chip toggles historyExpanded and re-runs showHistory. Every submit path
 * ends in navigateToSearch, and the event bus registration made in onCreate is undone in
 * onDestroy.
 */
package com.obtaren.search.index

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.countdown.SearchBundles
import app.core.search.R
import app.search.history.SearchHistoryManager as SearchCache
import app.util.AppUtils
import app.util.DisplayTextUtils
import app.common.view.gone
import app.common.view.visible
import app.analytics.event.TrackEvent
import analytics.event.EventTracker

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoActivity
import com.obtaren.search.bean.SearchKeyWordBean
import com.obtaren.widget.ClearBtnEditText
import com.obtaren.widget.KeyboardLayout

import kotlinx.android.synthetic.main.activity_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/search/index")
class SearchActivity : ZegoActivity() {

    private val presenter: SearchIndexPresenter by lazy {
        SearchIndexPresenter(this)
    }

    /**
     * Pixel sizes are lazy, so dpToPx runs on first access while the activity is alive rather than
     * during construction.
     */
    private val dp4: Int by lazy {
        DisplayTextUtils.dpToPx(this, 4f)
    }

    private val dp10: Int by lazy {
        DisplayTextUtils.dpToPx(this, 10f)
    }
    private val dp20: Int by lazy {
        DisplayTextUtils.dpToPx(this, 20f)
    }

    private val dp30: Int by lazy {
        DisplayTextUtils.dpToPx(this, 30f)
    }

    private val dp32: Int by lazy {
        DisplayTextUtils.dpToPx(this, 32f)
    }

    private val dp40: Int by lazy {
        DisplayTextUtils.dpToPx(this, 40f)
    }
    /**
     * KeyWordAdapter shows the buy-often layout only when a dealer's item at adapter position 0
     * has exactly this text, so the string must match what showHotWords inserts.
     */
    private val buyOftenText: String by lazy {
        getString(R.string.buy_often) + " >"
    }
    /**
     * Replaced by a new adapter on every showHistory call; updateHistoryVisibility reads it.
     */
    private var historyAdapter: KeyWordAdapter? = null
    /**
     * While false, showHistory trims history to three rows; the expand chip flips it and
     * clearHistory resets it.
     */
    private var historyExpanded: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        // Only the login-finished event is handled, and hot words are re-requested only for dealer
        // accounts.
        when (eventObj.eventName) {
            "EVENT_LOGIN_FINISH" -> {
                if (AccountConfig.isDealer()) {
                    presenter.requestHotWords()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_search)
        setPresenter(presenter)
        initViews()
        // On first open, focus is held back until the guide overlay is closed; later opens focus
        // the field at once.
        if (SearchCache.isFirstOpen()) {
            rlSearchGuide.visible()
            vCloseGuide.setOnClickListener {
                searchEditText.requestSearchFocus()
                rlSearchGuide.gone()
                SearchCache.markFirstOpenDone()
            }
        } else {
            searchEditText.requestSearchFocus()
        }
        // Hot words are requested for every account type; a later login repeats the request for
        // dealers.
        presenter.requestHotWords()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun updateStatusBar(): String {
        return "搜索"
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume shows keywords saved by navigateToSearch once the user returns
        // from the result screen.
        val history = SearchCache.getHistory()
        showHistory(history)
    }

    override fun onBackPressed() {
        // With the guide showing, back only dismisses it and marks first open done, like the close
        // view but without requesting focus.
        if (rlSearchGuide.visibility == View.VISIBLE) {
            rlSearchGuide.gone()
            SearchCache.markFirstOpenDone()
            return
        }
        super.onBackPressed()
    }

    private fun initViews() {
        if (AccountConfig.isDealer()) {
            tvSearchStore.gone()
        }
        ivClearHistory.setOnClickListener { clearHistory() }
        // The search button and the store button both convert the typed text with toRequestParam
        // before tracking and navigating with source 0.
        ivSearch.setOnClickListener {
            val keyword = AppUtils.toRequestParam(searchEditText.keyword)
            EventTracker.trackGoodsSearch(TrackEvent.输入, keyword)
            navigateToSearch(keyword, 0)
        }
        tvSearchStore.setOnClickListener {
            val keyword = AppUtils.toRequestParam(searchEditText.keyword)
            EventTracker.trackShopSearch(keyword)
            navigateToSearch(keyword, 0, true)
        }
        searchEditText.setOnSearchEditTextListener(object : ClearBtnEditText.OnSearchEditTextListener {
            override fun onSearchTextChanged(keyword: String) {
                // Empty text hides suggestions without any request; results for non-empty text
                // arrive through onGetSearchSuggest.
                if (TextUtils.isEmpty(keyword)) {
                    lvSearchSuggest.gone()
                } else {
                    presenter.requestSuggest(keyword)
                }
            }

            override fun onSearchSubmit(keyword: String) {
                navigateToSearch(AppUtils.toRequestParam(keyword), 0)
            }
        })
        keyboardLayout.setKeyboardLayoutListener(object : KeyboardLayout.KeyboardListener {
            override fun onKeyboardChanged(isOpen: Boolean, height: Int) {
                // isOpen is ignored; a height of 0 means closed, otherwise the tip's bottom margin
                // equals the keyboard height so it sits just above the keyboard.
                if (height == 0) {
                    ivSearchTip.gone()
                } else {
                    ivSearchTip.visible()
                    (ivSearchTip.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, height)
                    ivSearchTip.requestLayout()
                }
            }
        })
        rvHotWord.layoutManager = createLayoutManager()
        rvHotWord.isNestedScrollingEnabled = false
        rvHistoryKeyWord.layoutManager = createLayoutManager()
        rvHistoryKeyWord.isNestedScrollingEnabled = false
    }

    /**
     * Chips fill each row left to right and wrap, so the widths set in showHistory decide where
     * rows break.
     */
    private fun createLayoutManager(): FlexboxLayoutManager {
        // flexbox setters are shrunk in this build
        return FlexboxLayoutManager(activity).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Measures a detached TextView holding the keyword's display form at 13dp text; showHistory
     * uses the width to predict row breaks.
     */
    private fun measureTextWidth(bean: SearchKeyWordBean): Int {
        val tv = TextView(activity)
        tv.text = AppUtils.toDisplayText(bean.keyword)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)//字体大小 按实际设定的来
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) //高和宽 按实际设定的来
        tv.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return tv.measuredWidth
    }

    /**
     * Predicts row breaks to keep at most three rows while collapsed. With 1080px wide screens at
     * 3x density (dp30=90, dp40=120), rowMaxWidth is 960; for three 300px words the first gives
     * 90+300<960 and 300+300+90<960, so rowWidth becomes 390. The second gives 690+300+90>=960, so
     * row 2 starts there and two chips fit per row.
     */
    private fun showHistory(list: List<SearchKeyWordBean>?) {
        if (list == null || list.isEmpty()) {
            llHistory.gone()
            return
        }
        llHistory.visible()
        // maxWidth caps a single measured keyword so one long word cannot outgrow the screen.
        val maxWidth = AppConfig.screenWidth - dp30
        val rowMaxWidth = AppConfig.screenWidth - dp40

        // rowIndex is 1-based and rises after each predicted break, so rowIndex > 3 afterwards
        // means the content ran past the third row.
        var rowIndex = 1
        var rowWidth = 0
        // rows feeds the adapter; row2 and row3 are filled only while collapsed and hold the beans
        // placed on those rows.
        val rows = ArrayList<SearchKeyWordBean>()
        val row2 = ArrayList<SearchKeyWordBean>()
        val row3 = ArrayList<SearchKeyWordBean>()
        for ((index, bean) in list.withIndex()) {
            //单个关键字的长度
            val lengthWidth = measureTextWidth(bean)
            val keyWordWidth = if (lengthWidth > maxWidth) maxWidth else lengthWidth

            // Only the last chip of row 2 gets a nonzero right margin, assigned after the loop.
            bean.marginRight = 0
            bean.textWidth = keyWordWidth + dp4//文字长度+4dp的padding
            bean.paddingRight = dp10 - dp4 //padding右边10dp，但是已经在textView里面设置了4dp的padding

            //最多只显示三行的关键字
            if (!historyExpanded) {
                if (rowIndex == 3) {
                    //记录第三行的关键字
                    row3.add(bean)
                }
                if (rowIndex == 2) {
                    //记录第二行的关键字，用来计算第二行最后一个的右边距
                    row2.add(bean)
                }
                if (rowIndex <= 3) {
                    rows.add(bean)
                }
            } else {
                //如果展开，则正常记录
                rows.add(bean)
            }

            //计算行的宽度
            val currentWidth = rowWidth + keyWordWidth
            //当前关键字放不下，或者下一个关键字放不下，则换下一行，长度置为0重新计算
            if (dp30 + currentWidth >= rowMaxWidth
                || index < list.size - 1 && currentWidth + (measureTextWidth(list[index + 1]) + dp30) >= rowMaxWidth) {
                // A break happens when this chip already reaches the limit or the next chip would
                // not fit after it, so the next chip always starts a fresh row.
                rowIndex++
                rowWidth = 0
            } else {
                // Each placed chip adds its width plus a dp30 gap, the same spacing calcRowWidth
                // assumes.
                rowWidth += keyWordWidth + dp30
            }
        }

        //处理最多三行超出可以展开逻辑
        if (!historyExpanded) {
            // Trimming happens only when row 3 has chips and something overflowed past it.
            if (row3.size > 0 && rowIndex > 3) {
                //第三行超出时从末尾移除关键字，留出展开图标的位置
                val rw3 = ArrayList<SearchKeyWordBean>()
                rw3.addAll(row3)
                // Row-3 chips are the last entries in rows while collapsed, so removing from both
                // tails drops the same beans until row 3 leaves dp32+dp20+dp4 free for the expand
                // chip.
                while (calcRowWidth(rw3) + (dp32 + dp20 + dp4) > rowMaxWidth && rw3.size > 0) {
                    rw3.removeAt(rw3.size - 1)
                    rows.removeAt(rows.size - 1)
                }
                // If every row-3 chip had to go, the last one comes back with its width reduced by
                // that reserved space, so row 3 keeps one chip.
                if (rw3.size == 0) {
                    val rw = row3.last()
                    rw.textWidth -= (dp32 + dp20 + dp4)//减去图标的宽度
                    rw.paddingRight = dp10
                    rows.add(rw)
                }
            }
        }

        //计算第二行剩余宽度
        val row2Width = calcRowWidth(row2)
        // The last row-2 chip gets a right margin that fills the rest of the row and forces the
        // next chip onto row 3. Two chips of textWidth 312 give row2Width (312+90)*2=804, so the
        // margin is 960+90-804-30=216; a negative result becomes 0. When expanded, row2 is empty
        // and nothing is set.
        var loader1Padding = rowMaxWidth + dp30 - row2Width - dp10
        row2.lastOrNull()?.apply {
            marginRight = if (loader1Padding < 0) 0 else loader1Padding
        }

        //最终关键字列表
        if (rowIndex > 3) {
            //如果超过三行就显示一个展开按钮
            val expand = SearchKeyWordBean()
            // isExpanded records the current state so the adapter can pick the expand or collapse
            // icon.
            expand.isExpandIcon = true
            expand.isExpanded = historyExpanded
            rows.add(expand)
        }

        historyAdapter = KeyWordAdapter(rows, true)
        rvHistoryKeyWord.adapter = historyAdapter
        updateHistoryVisibility()
    }

    /**
     * Sums textWidth plus a dp30 gap for each chip, matching the spacing used while placing chips.
     */
    private fun calcRowWidth(row: List<SearchKeyWordBean>): Int {
        var width = 0
        row.forEach {
            width += it.textWidth + dp30//有间隔
        }
        return width
    }

    private fun updateHistoryVisibility() {
        // A null adapter compares unequal to false, so it counts as empty and hides the section.
        llHistory.visibility = if (historyAdapter?.isDataEmpty() != false) View.GONE else View.VISIBLE
    }

    fun onGetSearchSuggest(list: List<String>?) {
        if (list == null || list.isEmpty()) {
            lvSearchSuggest.gone()
        } else {
            lvSearchSuggest.visible()
            // Suggestions are shown in display form; a click turns them back with toRequestParam
            // before navigating.
            val suggestList = ArrayList<String>().apply {
                list.forEach {
                    add(AppUtils.toDisplayText(it))
                }
            }
            lvSearchSuggest.adapter = SuggestionAdapter(suggestList)
        }
    }

    fun onGetSearchHotWord(withBuyOften: Boolean, list: List<String>?) {
        // An empty or null hot-word list hides the whole hot-word section.
        if (list == null || list.isEmpty()) {
            llHotWord.gone()
        } else {
            llHotWord.visible()
            val tempList = ArrayList<SearchKeyWordBean>()
            list.forEach {
                tempList.add(SearchKeyWordBean(it))
            }
            showHotWords(tempList, withBuyOften)
        }
    }

    private fun showHotWords(list: MutableList<SearchKeyWordBean>, withBuyOften: Boolean) {
        if (withBuyOften) {
            // The buy-often chip must sit at index 0, the only position where the adapter
            // recognises it.
            list.add(0, SearchKeyWordBean(buyOftenText))
        }
        rvHotWord.adapter = KeyWordAdapter(list, false)
    }

    private fun clearHistory() {
        llHistory.gone()
        // Resetting the flag makes the next history list start collapsed.
        historyExpanded = false
        SearchCache.clearHistory()
    }

    private fun navigateToSearch(keyword: String, source: Int, searchStore: Boolean = false) {
        // Store searches are not stored in history. Source 0 marks typed, button or suggestion
        // searches, 1 hot words and 2 history.
        if (!searchStore) {
            SearchCache.saveKeyword(SearchKeyWordBean(keyword))
        }
        searchEditText.setKeyword(AppUtils.toDisplayText(keyword), true)
        ARouter.getInstance().build("/search/result").withBundle("bundle", SearchBundles.buildSearchBundle(keyword, isSearchStore = searchStore, searchUserAction = source))
            .navigation()
    }

    fun setHistoryExpanded(historyExpanded: Boolean) {
        this.historyExpanded = historyExpanded
    }

    fun isHistoryExpanded(): Boolean {
        return historyExpanded
    }

    /**
     * historyMode selects the tracking event and source code. Hot-word beans keep textWidth and
     * paddingRight at 0, so they fall back to wrap-content width and dp10 right padding.
     */
    inner class KeyWordAdapter(wordList: List<SearchKeyWordBean>,
                               val historyMode: Boolean): BaseQuickAdapter<SearchKeyWordBean, BaseViewHolder>(R.layout.template_search_hotword_item, wordList) {
        override fun convert(helper: BaseViewHolder, item: SearchKeyWordBean?) {
            item ?: return
            val ivExpand = helper.getView<ImageView>(R.id.ivExpand)
            val contentView: RelativeLayout
            if (AccountConfig.isDealer() && helper.adapterPosition == 0 && item.keyword == buyOftenText) {
                //买过的商品
                helper.getView<RelativeLayout>(R.id.rlItem).visibility = View.GONE
                contentView = helper.getView(R.id.rlBuyOftenItem)
                val tvBuyOftenContent = helper.getView<TextView>(R.id.tvBuyOftenContent)
                ivExpand.gone()
                tvBuyOftenContent.text = item.keyword
                contentView.setOnClickListener {
                    ARouter.getInstance().build("/shoppingCart/dealer/activity/buyoften").navigation()
                }
            } else {
                helper.getView<RelativeLayout>(R.id.rlBuyOftenItem).visibility = View.GONE
                //非买过
                contentView = helper.getView(R.id.rlItem)
                val tvContent = helper.getView<TextView>(R.id.tvContent)
                // The expand chip shows only ivExpand and returns early, so the
                // contentView.visible() call below never runs for it.
                if (item.isExpandIcon) {
                    //展开和收起图标
                    ivExpand.setImageResource(if (item.isExpanded) R.drawable.ic_expand2 else R.drawable.ic_expand1)
                    ivExpand.setOnClickListener {
                        // Toggling then rebuilding from SearchCache replaces this adapter with one
                        // laid out for the new state.
                        setHistoryExpanded(!isHistoryExpanded())
                        showHistory(SearchCache.getHistory())
                    }
                    ivExpand.visible()
                    contentView.gone()
                    return
                }
                ivExpand.gone()

                //文字设置长度
                tvContent.layoutParams = if (item.textWidth == 0) {
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    RelativeLayout.LayoutParams(item.textWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // History chips carry dp10-dp4 right padding, or dp10 for a shortened last row-3
                // chip; 0 falls back to dp10.
                contentView.setPadding(dp10, 0, if (item.paddingRight == 0) dp10 else item.paddingRight, 0)
                (contentView.layoutParams as RelativeLayout.LayoutParams).setMargins(dp10, 0, item.marginRight, dp10)


                tvContent.text = AppUtils.toDisplayText(item.keyword)
                contentView.setOnClickListener {
                    EventTracker.trackGoodsSearch(if (historyMode) TrackEvent.搜索历史 else TrackEvent.热门搜索, item.keyword)
                    navigateToSearch(item.keyword, if (historyMode) 2 else 1)
                }
            }
            contentView.visible()
            // With touch-mode focus off, the first tap reaches the click listener instead of only
            // moving focus.
            contentView.isFocusableInTouchMode = false
        }

        fun isDataEmpty(): Boolean {
            return data == null || data.isEmpty()
        }
    }

    private inner class SuggestionAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.template_termlist_item, data) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            item ?: return
            helper.apply {
                setText(R.id.tvName, item)
                getView<RelativeLayout>(R.id.rlTerm).setOnClickListener {
                    lvSearchSuggest.gone()
                    // The list is hidden before navigating, so it is not left open when the user
                    // comes back.
                    navigateToSearch(AppUtils.toRequestParam(item), 0)
                }
            }
        }
    }
}
