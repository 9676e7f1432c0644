/*
 * Shows the home tab: a pager of topic pages under a tab strip, a message badge, and buttons for
 * scan, search and the message center. Data goes through IndexPresenter, which asks IndexModel for
 * the topic list and message counts and calls back setTopics, setMessageBadge or reload. Topics
 * load when the view is created, when the error view asks for a reload, and on refresh, login and
 * logout events from EventBus. The fragment joins EventBus in onCreate and leaves it in onDestroy.
 * Each topic load rebuilds the pages, the adapter and the pager listeners, and keeps the page for
 * topic id "0" so its login state can be refreshed.
 */
package com.obtaren.dealer.ui.main.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.event.TrackEvent
import analytics.event.EventTracker
import app.analytics.topic.TopicAnalytics
import app.common.config.AppConfig
import app.common.event.EventMessage
import app.member.session.MemberSession
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.cache.ApiCache
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseFragment
import com.obtaren.dealer.R
import com.obtaren.dealer.ui.message.MessageCenterActivity
import com.obtaren.scan.ScanActivity
import com.obtaren.scan.ScanHandler
import com.obtaren.topic.TopicFragment
import com.obtaren.topic.bean.TopSpecialValueJson
import com.obtaren.user.ui.voucher.CouponsListActivity
import com.obtaren.widget.ContainerLayout
import kotlinx.android.synthetic.main.fragment_main_tab_index.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndexFragment : BaseFragment(), ContainerLayout.ReloadListener {
    /**
     * Replaced by a new adapter on every topic load.
     */
    private var refreshTopics: TopicFragmentAdapter? = null
    /**
     * The page for topic id "0". It stays null until the first load finishes, so refreshHomeTopic
     * and onResume do nothing before then.
     */
    private var currentTopicFragment: TopicFragment? = null
    /**
     * Time in milliseconds of the last tab-strip slide analytics event. It throttles that event to
     * one per 30 seconds. Because it starts at 0, the first scroll always fires the event. For
     * example, scrolls at 0 s, 10 s and 31 s send the event at 0 s and 31 s only.
     */
    private var lastRefreshTime = 0L
    /**
     * Kept so that each load removes the previous listener first. Otherwise every load would add
     * one more listener, and each page selection would be tracked once per load.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val topicFragments = mutableListOf<TopicFragment>()
    private val topicList = mutableListOf<TopSpecialValueJson>()
    /**
     * Lazy, so the presenter is created on first use and is then bound to this fragment.
     */
    private val presenter by lazy { IndexPresenter(this) }

    /**
     * When a scan yields a coupon, the coupon list opens. Failure is ignored.
     */
    private val scanListener = object : ScanHandler.CouponCallback {
        override fun onCouponFailed() {}
        override fun onCouponReceived() {
            openActivity(CouponsListActivity::class.java)
        }
    }

    fun refreshHomeTopic() {
        currentTopicFragment?.refreshLoginState()
    }

    /**
     * Called through the presenter's onRetry when the topic request fails. The error view it shows
     * calls back onReload.
     */
    fun reload() {
        this.viewHelper.showError()
    }

    /**
     * Pages come from fragmentList and titles from topicList at the same position, so both lists
     * must have the same length and order. Only the visible page is resumed. fm!! throws if no
     * manager is given.
     */
    inner class TopicFragmentAdapter(
        private val fragmentList: List<TopicFragment>,
        private val topicList: List<TopSpecialValueJson>,
        fm: FragmentManager?
    ) :
        FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence? {
            return topicList[position].topicName
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }
    }

    /**
     * Builds one TopicFragment per topic and moves the "0" topic's page to the front. Titles and
     * analytics still read list by position, so the pages line up with the titles only when list
     * already has "0" first, which IndexModel ensures.
     */
    private fun initFragments(list: List<TopSpecialValueJson>) {
        topicFragments.clear()
        for (topic in list) {
            if (topic.topicId == "0") {
                // Remembered so that login-state refreshes reach the home page.
                currentTopicFragment = TopicFragment.newInstance(topic.topicId)
                topicFragments.add(0, currentTopicFragment!!)
            } else {
                topicFragments.add(TopicFragment.newInstance(topic.topicId))
            }
        }
        // childFragmentManager requires the fragment to be attached, so this must run while the
        // fragment is attached.
        refreshTopics = TopicFragmentAdapter(topicFragments, list, childFragmentManager)
        viewPager.adapter = refreshTopics
        viewpagerTab.setViewPager(viewPager)
        // Keeps every page alive, so swiping between topics never recreates a page.
        viewPager.offscreenPageLimit = topicFragments.size
        viewpagerTab.setOnTabClickListener { position ->
            val resId = list[position].topicId
            val topicName = list[position].topicName
            TopicAnalytics.trackTopicMenuClick(resId, topicName)
        }
        viewpagerTab.setOnScrollChangeListener { _: Int, _: Int ->
            if (System.currentTimeMillis() - lastRefreshTime > 30000) {
                lastRefreshTime = System.currentTimeMillis() //重置为当前时间
                TopicAnalytics.trackTopicMenuSlide()
            }
        }
        // Removes the listener from the previous load before this one is attached.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val resId = list[position].topicId
                val topicName = list[position].topicName
                TopicAnalytics.trackTopicSlide(resId, topicName)
            }
        }
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
    }

    /**
     * The count badge and the hint dot are set independently. A count of 0 hides the number. With
     * showHint true, only the dot shows.
     */
    fun setMessageBadge(count: Int, showHint: Boolean) {
        if (count > 0) {
            tvMsgCount.text = "$count"
            visible(tvMsgCount)
        } else {
            gone(tvMsgCount)
        }
        if (showHint) {
            visible(vhint)
        } else {
            gone(vhint)
        }

    }

    /**
     * Called by the presenter with the normalized list. It switches the view helper from loading
     * or error to content.
     */
    fun setTopics(list: List<TopSpecialValueJson>) {
        topicList.clear()
        topicList.addAll(list)
        initFragments(list)
        this.viewHelper.showContent()
    }

    /**
     * Called by the error view's reload and retries the topic request.
     */
    override fun onReload() {
        presenter.loadTopics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        //清除缓存
        val appVersionCode: Int = AppConfig.getAppVersionCode()
        // When the stored version code differs from this constant, the cached home data is dropped
        // and the constant is saved. The cache is therefore cleared once, not on every creation.
        if (appVersionCode != 473) {
            ApiCache.clearByKey("KEY_DEALER_HOME_DATA_JSON")
            AppConfig.setAppVersionCode(473)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent view.
        return inflater.inflate(R.layout.fragment_main_tab_index, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the scan handler tied to this fragment when its view goes away.
        ScanHandler.of(this).reset()
    }

    /**
     * Runs on the main thread because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_TOPIC_CATEGORY" -> {
                presenter.loadTopics()
            }
            "EVENT_LOGIN_FINISH",
            "EVENT_LOGOUT" -> {
                presenter.loadTopics()
                this.viewHelper.showLoading()
                // On logout, both badge views are hidden, since no count request runs for
                // logged-out members.
                if (eventObj.eventName == "EVENT_LOGOUT") {
                    gone(tvMsgCount)
                    gone(vhint)
                }
            }
            "EVENT_REFRESH_SHOPPING_CART_COUNT" -> {
                // The cart-count event also refreshes the message count, but only for a logged-in
                // member.
                if (MemberSession.isLoggedIn()) {
                    presenter.loadMessageCount()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The count is refreshed on each resume. The home page's login state is refreshed whether
        // or not the member is logged in.
        if (MemberSession.isLoggedIn()) {
            presenter.loadMessageCount()
        }
        currentTopicFragment?.refreshLoginState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view helper's loading, error and content states switch llContent.
        this.viewHelper.bindContentView(llContent)
        this.viewHelper.setOnReloadListener(this)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(immersionBarLayout)
        immersionBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
        immersionBar.init()
        // The presenter must be set before loadTopics runs.
        setPresenter(presenter)
        presenter.loadTopics()
        ivScan.setOnClickListener {
            // activity!! throws if the fragment is detached when the button is clicked.
            ScanActivity.start(activity!!, null, scanListener)
        }
        llSearch.setOnClickListener {
            EventTracker.trackOpenSearch(TrackEvent.首页)
            ARouter.getInstance().build("/search/index").navigation()
        }
        llMessage.setOnClickListener {
            // Opening the message center runs inside LoginInterceptor's intercept block.
            LoginInterceptor.create(activity)?.intercept {
                openActivity(MessageCenterActivity::class.java)
            }
        }
    }
}
