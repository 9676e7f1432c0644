/*
 * Shows a scrollable list for one topic, or for the home page when topicId is "0", and lets
 * TopicPresenter push results into it. onViewCreated wires up pull-to-refresh, scroll tracking and
 * the back-to-top button, then sets viewCreated. The next onResume clears that flag and calls
 * loadData once. The presenter then calls showTopicList, which builds a new adapter; later
 * callbacks (appendGuessGoods, updateFlashGoods, showUserGuide) change that adapter or the guide
 * bar. The shared fields isLoading and scrollY gate item edits and the top button, and EventBus
 * delivers refresh and guide events from onCreate until onDestroy.
 */
package com.obtaren.topic

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.TrackEvent
import app.account.AccountConfig
import app.common.event.EventMessage
import app.member.session.MemberSession
import app.util.DensityUtil
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.TopicItem
import com.obtaren.common.widget.guide.UserGuideBarView
import com.obtaren.common.widget.guide.UserGuidePrefs as UserGuideCache
import com.obtaren.common.widget.guide.bean.UserGuideBean
import com.obtaren.topic.adapter.TopicListAdapter
import com.obtaren.topic.bean.ApiFlashGoodsBean
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ReloadListener so the view helper can call onReload when the user taps reload on an
 * error or empty state.
 */
class TopicFragment : ZegoFragment(), ContainerLayout.ReloadListener {

    private var topicListAdapter: TopicListAdapter? = null
    /**
     * Running total of every dy seen in onScrolled, not a measured position; only a tap on the top
     * button sets it back to 0.
     */
    private var scrollY = 0
    /**
     * Set after a pull-to-refresh on a non-home topic and cleared in showTopicList; while it is
     * true, insertTopicItem and removeTopicItem do nothing.
     */
    private var isLoading = false
    private var isAnimating = false // 动画是否开始

    /**
     * A missing "topicId" argument also yields "0", so the home page is the default; arguments!!
     * throws if the fragment was not built through newInstance or given a bundle.
     */
    val topicId: String by lazy { arguments!!.getString("topicId", "0") }
    /**
     * 70dp converted to pixels: how far below its resting place the top button sits when hidden.
     */
    private val topOffset by lazy { DensityUtil.dp2px(activity, 70f) }
    private val presenter by lazy { TopicPresenter(this) }
    private val isStore: Boolean by lazy { arguments!!.getBoolean("IS_STORE", false) }

    override fun getPageName(): String {
        return if (topicId == "0") "首页" else "专题"
    }

    companion object {
        /**
         * isStore makes loadData use requestTopic instead of refreshTopic, and makes showTopicList
         * tag the adapter with the store-topic track source.
         */
        fun newInstance(id: String, isStore: Boolean = false): TopicFragment {
            val bundle = Bundle()
            bundle.putString("topicId", id)
            bundle.putBoolean("IS_STORE", isStore)
            val fragment = TopicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun openWebUrl(url: String, isNeedLogin: Boolean) {
        ARouter.getInstance().build("/webview/jumpUrl").withString("url", url)
            .withBoolean("boolean", isNeedLogin).navigation()
    }

    /**
     * 显示置顶按钮
     */
    private fun animateTopButtonIn() {
        // Keyframes topOffset → 0 → -40 → 0 over 300 ms: the button rises from below, overshoots
        // 40px upward, then settles. It is made visible at start so the rise is seen; while
        // isAnimating is true, neither animation starts.
        if (isAnimating) return
        val animator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.ivTop),
            "translationY", topOffset, 0f, -40f, 0f
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                visible(requireView().findViewById<View>(R.id.ivTop))
                isAnimating = true
            }
        })
        animator.duration = 300
        animator.start()
    }

    /**
     * 隐藏置顶按钮
     */
    private fun animateTopButtonOut() {
        // Slides the button down by topOffset over 250 ms and sets it gone only when the slide
        // ends, so it stays visible while it moves.
        if (isAnimating) return
        val animator = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.ivTop),
            "translationY", 0f, topOffset
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                gone(requireView().findViewById<View>(R.id.ivTop))
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        animator.duration = 250
        animator.start()
    }

    /**
     * id is used as the list index for add, so a value above the current size throws; the whole
     * list is then redrawn.
     */
    fun insertTopicItem(id: Int, topicItem: TopicItem) {
        if (isLoading || topicListAdapter == null) return
        topicListAdapter!!.data.add(id, topicItem)
        topicListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 删除专题产品GoodItem
     */
    fun removeTopicItem(topicItem: TopicItem) {
        // Removes the first element equal to topicItem; if none matches, nothing is removed.
        if (isLoading || topicListAdapter == null) return
        topicListAdapter!!.data.remove(topicItem)
        topicListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 显示新客引导
     */
    fun showUserGuide(userGuideBean: UserGuideBean) {
        // The bean is saved so the guide event handler can reload and show it again. Three
        // outcomes: flag set and logged out → no-login title with noLoginUrl; logged in and
        // nothing recorded for this mobile → login title with loginUrl; otherwise the bar is
        // hidden.
        if (!userGuideBean.isShowGuide) return
        UserGuideCache.saveUserGuide(userGuideBean)
        val v: UserGuideBarView = requireView().findViewById<UserGuideBarView>(R.id.userGuideView)
        v.setTitle(userGuideBean.displayLoginTitle)
        if (UserGuideCache.readFlag("GUIDE_HOW_TO_REGISTER")
            && !MemberSession.isLoggedIn()
        ) { //跳转到用户引导H5
            v.setTitle(userGuideBean.displayNoLoginTitle)
            v.setOnClickListener {
                openWebUrl(userGuideBean.noLoginUrl, true)
            }
            visible(v)
        } else if (MemberSession.isLoggedIn() && UserGuideCache.isNotRecorded(
                "GUIDE_HOW_TO_BUY",
                MemberSession.getMobile()
            )
        ) {
            visible(v)
            v.setOnClickListener {
                openWebUrl(userGuideBean.loginUrl, true)
            }
        } else {
            gone(v)
        }
    }

    /**
     * 更新限时购
     */
    fun updateFlashGoods(apiFlashGoodsBean: ApiFlashGoodsBean) {
        // Replaces in place every item whose itemType equals the cached hash of "home11"; no match
        // or no adapter means no change.
        topicListAdapter?.let { adapter ->
            for ((index, item) in adapter.data.withIndex()) {
                if (item.itemType == HashCodeCache.getHashCode("home11")) {
                    adapter.setData(index, apiFlashGoodsBean)
                }
            }
        }
    }

    /**
     * 显示数据
     */
    fun showTopicList(
        title: String,
        itemList: MutableList<MultiItemEntity>
    ) {
        // Only the home page asks for flash goods, and only once a first page has arrived.
        if (topicId == "0") presenter.requestFlashGoods()
        isLoading = false
        if (activity is TopicActivity) (activity as TopicActivity).title = title
        // A new adapter is built on every call, so each result replaces the earlier list
        // completely.
        topicListAdapter = TopicListAdapter(itemList)
        if (topicId == "0") {
            topicListAdapter?.trackSource = TrackEvent.首页
        } else {
            if (isStore) topicListAdapter?.trackSource = TrackEvent.店铺专题
            else topicListAdapter?.trackSource = TrackEvent.专题
        }
        val topicRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.topicRecyclerView)
        // Zero durations make add, change, move and remove show at once with no animation.
        if (topicRecyclerView.itemAnimator != null) {
            topicRecyclerView.itemAnimator!!.addDuration = 0
            topicRecyclerView.itemAnimator!!.changeDuration = 0
            topicRecyclerView.itemAnimator!!.moveDuration = 0
            topicRecyclerView.itemAnimator!!.removeDuration = 0
        }
        topicRecyclerView.adapter = topicListAdapter
        topicRecyclerView.layoutManager = topicListAdapter?.createGridLayoutManager()
        // On home, an empty first page asks for the next page right away, and load-more paging is
        // switched on only here. Other topics show the empty view instead.
        if (topicId == "0") {
            if (itemList.isEmpty()) presenter.requestNextPage()
            viewHelper.showContent()
            topicListAdapter?.setLoadMoreView(GlobalLoadMoreView())
            topicListAdapter?.setOnLoadMoreListener({ presenter.requestNextPage() }, topicRecyclerView)
        } else {
            if (itemList.isEmpty()) viewHelper.showEmpty(R.drawable.search_icon_noproduct_normal,
                getString(R.string.string_not_thing), "")
            else viewHelper.showContent()
        }
        // Ends the pull-to-refresh spinner whether the list came from a refresh or a first load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * 显示底部猜你喜欢数据
     */
    fun appendGuessGoods(
        hasMore: Boolean,
        itemList: MutableList<MultiItemEntity>,
        hasError: Boolean
    ) {
        // Items are added first, then the footer state is set: hasError → fail (retry offered),
        // hasMore → complete (more loads allowed), otherwise end.
        topicListAdapter?.addData(itemList)
        if (hasError) topicListAdapter?.loadMoreFail() //hasMore 是否有更多数据
        else if (hasMore) topicListAdapter?.loadMoreComplete()
        else topicListAdapter?.loadMoreEnd()
    }

    /**
     * 点击重新加载
     */
    override fun onReload() {
        loadData()
    }

    /**
     * Only for the home page: dealers get the user guide, members get the default topic, and
     * everyone else gets no request.
     */
    fun refreshLoginState() {
        if ("0" != topicId) return
        if (AccountConfig.isDealer()) presenter.requestUserGuide()
        else if (AccountConfig.isMember()) presenter.requestDefaultTopic()
    }

    fun showLoading() {
        viewHelper.showLoading()
    }

    fun retryLoad() {
        // No new request while the presenter reports one in flight.
        if (presenter.isLoading()) return
        viewHelper.showLoading()
        loadData()
    }

    private fun loadData() {
        if (isStore) presenter.requestTopic(topicId)
        else presenter.refreshTopic(topicId)
    }

    // ---------- Fragment生命周期 ---------- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, past onDestroyView, so handlers may run when no view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_topic, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_INDEX_WALLET" -> {
                if (topicId == "0") presenter.refreshWalletIfLoggedIn()
            }
            UserGuideBarView.getEventName() -> {
                // view is checked because events can arrive after the view is destroyed;
                // showUserGuide calls requireView.
                if (view != null && UserGuideCache.loadUserGuide() != null) showUserGuide(UserGuideCache.loadUserGuide())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // viewCreated is set at the end of onViewCreated, so data loads on the first resume after
        // each view creation, not on every resume.
        if (viewCreated) {
            viewCreated = false
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPresenter(presenter)
        // Refreshing the home page only posts EVENT_REFRESH_TOPIC_CATEGORY; other topics reload
        // here and set isLoading.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener { // 下拉刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (topicId == "0")
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_TOPIC_CATEGORY"))
                else {
                    loadData()
                    isLoading = true
                }
            }
        })
        viewHelper.bindContentView(requireView().findViewById<RelativeLayout>(R.id.rlContent))
        viewHelper.setOnReloadListener(this)
        requireView().findViewById<ImageView>(R.id.ivTop).setOnClickListener {
            // Far down (scrollY over 4000) with more than 10 items, it first jumps to position 10
            // so the smooth scroll only passes ten rows.
            if (scrollY > 4000) {
                if (topicListAdapter != null && topicListAdapter?.getItemCount()!! > 10) {
                    requireView().findViewById<RecyclerView>(R.id.topicRecyclerView)
                        .scrollToPosition(10) // 先跳到第10个
                }
            }
            requireView().findViewById<RecyclerView>(R.id.topicRecyclerView).smoothScrollToPosition(0)
            scrollY = 0
        }
        requireView().findViewById<RecyclerView>(R.id.topicRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 向上滑动距离
                    if (scrollY > 4000) { // 超过4000才出现置顶按钮
                        if (requireView().findViewById<View>(R.id.ivTop).visibility !=
                            View.VISIBLE
                        ) {
                            animateTopButtonIn()
                        }
                    } else {
                        if (requireView().findViewById<View>(R.id.ivTop).visibility !=
                            View.GONE
                        ) {
                            animateTopButtonOut()
                        }
                    }
                    scrollY += dy
                }
            })
        viewCreated = true
    }

}
