/*
 * Drives a member profile screen built as one RecyclerView: an inflated header holds the profile,
 * order shortcuts, wallet, coupons, points and language switch, and the paged guess-you-like goods
 * follow below it. MinePresenter loads the data and pushes it back through the public bind and
 * update methods such as bindMineData, bindWallet, setCounts, updateGuessGoods and
 * updateMessageBadge. Login state read from UserCache decides what the header shows. refreshOnShow
 * runs at view creation, whenever the fragment is unhidden, and on every resume after the first
 * unhide. Navigation goes through ARouter paths, and targets that need a user are wrapped by
 * LoginInterceptor.
 */
package com.obtaren.user.ui.index

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.analytics.event.AnalyticsEvent
import app.common.StringIds
import app.common.event.EventMessage
import app.common.view.gone
import app.common.view.loadAvatar
import app.common.view.visible
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession as UserCache
import app.util.NumberFormatUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.lazyee.login.interceptor.LoginInterceptor
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obtaren.app.AppConfig
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseApplication
import com.obtaren.common.adapter.GuessYouLikeAdapter
import com.obtaren.common.base.ZegoFragment
import com.obtaren.common.bean.GuessYouLikeImage
import com.obtaren.common.widget.guide.UserGuidePrefs
import com.obtaren.user.R
import com.obtaren.user.api.bean.ApiIndexMineDataBean
import com.obtaren.user.bean.MemberDetailsInfo
import com.obtaren.user.bean.Wallet
import com.obtaren.user.ui.address.AddressListActivity
import com.obtaren.user.ui.browse.GoodsBrowseListActivity
import com.obtaren.user.ui.faq.FAQGoodsListActivity
import com.obtaren.user.ui.favorite.MyFavoriteActivity
import com.obtaren.user.ui.info.MemberInfoActivity
import com.obtaren.user.ui.point.PointListActivity
import com.obtaren.user.ui.voucher.CouponsListActivity
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import me.grantland.widget.AutofitTextView
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Registered under an ARouter path so other modules can obtain this fragment by route rather than
 * by class.
 */
@Route(path = "/user/index")
class MineFragment : ZegoFragment() {
    /**
     * Becomes true the first time the fragment is unhidden, and from then on each onResume also
     * refreshes. It starts false so the first resume after onViewCreated does not repeat the
     * refresh that onViewCreated already ran.
     */
    private var resumeRefreshPending = false
    /**
     * Created on first access, which happens in onViewCreated through setPresenter.
     */
    private val minePresenter by lazy {
        MinePresenter(this)
    }
    /**
     * Built from whatever activity UserSessionManager reports on top at first access, which is not
     * necessarily this fragment's host; every caller reaches it through a safe call.
     */
    private val loginInterceptor by lazy {
        LoginInterceptor.create(UserSessionManager.getInstance().topActivity)
    }

    // views
    private val headerView: View by lazy {
        // Inflated with no parent because setupViews hands it to the adapter as a list header
        // instead of attaching it to the fragment layout; every lazy header field below looks up
        // its view inside it.
        LayoutInflater.from(requireActivity()).inflate(R.layout.header_mine, null)
    }
    private val memberAvatar: RoundedImageView by lazy {
        headerView.findViewById(R.id.ivMemberAvatar)
    }
    private val topLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llTop)
    }


    private val distributionLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llDistribution)
    }
    private val memberNameText: TextView by lazy {
        headerView.findViewById(R.id.tvMemberName)
    }
    private val nickNameArrow: ImageView by lazy {
        headerView.findViewById(R.id.ivNickNameArrow)
    }
    private val faqLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llFAQ)
    }
    private val addressLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llAddress)
    }
    private val browseHistoryLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llBrowserHistory)
    }
    private val memberInfoView by lazy {
        headerView.findViewById<View>(R.id.llMemberInfo)
    }
    private val favGoodsLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llFavGoods)
    }

    // Order part
    private val awaitFeedbackLayout: RelativeLayout by lazy {
        headerView.findViewById(R.id.rlawaitFeedBackOrder)
    }
    private val allOrderLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llAllOrder)
    }
    private val awaitPayLayout: RelativeLayout by lazy {
        headerView.findViewById(R.id.rlAwitPayOrder)
    }

    // language
    private val zawgyiLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llZawgyi)
    }
    private val unicodeLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llUnicode)
    }
    private val chineseLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llChinese)
    }

    // voucher and point
    private val balanceText: AutofitTextView by lazy {
        headerView.findViewById(R.id.tvBalance)
    }
    private val balanceLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llBalance)
    }
    private val couponsView: View by lazy {
        headerView.findViewById(R.id.llCoupons)
    }
    private val couponCountText: TextView by lazy {
        headerView.findViewById(R.id.tvCouponCount)
    }
    private val pointView: View by lazy {
        headerView.findViewById(R.id.llPoint)
    }
    private val pointText: TextView by lazy {
        headerView.findViewById(R.id.tvPoint)
    }

    // Wallet Info
    private val walletLoadingView by lazy {
        headerView.findViewById<View>(R.id.walletLoadingView)
    }
    private val walletView by lazy {
        headerView.findViewById<View>(R.id.llWallet)
    }
    private val walletContainer by lazy {
        headerView.findViewById<View>(R.id.llWalletContainer)
    }
    private val walletNotActivateView by lazy {
        headerView.findViewById<View>(R.id.llWalletNotActivate)
    }
    private val walletWaitActivateGif by lazy {
        headerView.findViewById<GifImageView>(R.id.ivWalletWaitActivate)
    }
    /**
     * Resolved at the first bindWallet call and cast directly, so the GifImageView's drawable has
     * to be a GifDrawable.
     */
    private val walletGifDrawable: GifDrawable by lazy {
        walletWaitActivateGif.drawable as GifDrawable
    }

    private val rechargeView by lazy {
        headerView.findViewById<View>(R.id.llRecharge)
    }
    private val transferView by lazy {
        headerView.findViewById<View>(R.id.llTransfer)
    }

    private val merchantsSettledView: View by lazy {
        headerView.findViewById(R.id.llMerchantsSettled)
    }

    private val newCouponBadge by lazy {
        headerView.findViewById<View>(R.id.ivNewCoupon)
    }
    private val newBonusBadge by lazy {
        headerView.findViewById<View>(R.id.ivNewBonus)
    }

    private val pointAwaitFeedbackText by lazy {
        headerView.findViewById<TextView>(R.id.pointAwaitFeedback)
    }
    private val faqCountText by lazy {
        headerView.findViewById<TextView>(R.id.tvFAQCount)
    }
    private val pointWaitPayText by lazy {
        headerView.findViewById<TextView>(R.id.pointWaitPay)
    }
    private val pointDistributionView by lazy {
        headerView.findViewById<View>(R.id.pointDistribution)
    }

    private val memberLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llMember)
    }

    //order
    private val processingOrderLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llProcessingOrder)
    }
    private val processingOrderRow: RelativeLayout by lazy {
        headerView.findViewById(R.id.rlProcessingOrder)
    }
    private val processingOrderCountText by lazy {
        headerView.findViewById<TextView>(R.id.tvProcessingOrderCount)
    }

    private val obtaRenLangLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llObtaRenLang)
    }
    private val langText: TextView by lazy {
        headerView.findViewById(R.id.tvLang)
    }

    private val zegoDealerLangLayout: LinearLayout by lazy {
        headerView.findViewById(R.id.llZegoDealerLang)
    }


    /**
     * Counts last given to setCounts, kept so that updateMemberCounts can show them again on each
     * refreshOnShow without a new load.
     */
    private var collectCount = 0
    private var favoriteCount = 0
    private var browseCount = 0

    /**
     * Shows the cached counts only while logged in and passes zero otherwise, which setCountText
     * turns into an invisible badge. The mapping is favoriteCount to pointWaitPayText, browseCount
     * to pointAwaitFeedbackText and collectCount to processingOrderCountText.
     */
    private fun updateMemberCounts() {
        if (UserCache.isLoggedIn()) {
            setCountText(pointWaitPayText, favoriteCount)
            setCountText(pointAwaitFeedbackText, browseCount)
            setCountText(processingOrderCountText, collectCount)
        } else {
            setCountText(pointWaitPayText, 0)
            setCountText(pointAwaitFeedbackText, 0)
            setCountText(processingOrderCountText, 0)
        }
    }
    /**
     * Stores the counts before redrawing, so a later refreshOnShow shows the same values.
     */
    fun setCounts(favorite: Int, collect: Int, browse: Int) {
        this.favoriteCount = favorite
        this.collectCount = collect
        this.browseCount = browse
        updateMemberCounts()
    }

    /**
     * Switches the header and sticky header between the logged-in and logged-out looks. Logged in,
     * it turns on pull-to-refresh and shows the wallet container. Logged out, it turns off
     * refresh, hides the wallet, badges and arrows, sets coupon and point text to zero, and
     * restores the default avatar and the login prompt. Both branches end with bindMemberInfo.
     */
    private fun updateLoginState() {
        if (UserCache.isLoggedIn()) {
            // The bonus badge stays visible until UserGuidePrefs has recorded the distribution
            // guide flag for this mobile number.
            newBonusBadge.setVisibility(if (UserGuidePrefs.isNotRecorded(
                    "GUIDE_DISTRIBUTION_NEW_FLAG",
                    UserCache.getMobile()
                )
            ) View.VISIBLE else View.GONE)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            visible(walletContainer)
            // The result depends on couponCountText, so it reflects whatever the last bindMineData
            // wrote there.
            updateWalletVisibility()
            // Pull-to-refresh reloads all data and resets guess-you-like paging to its first page.
            // The listener is set again on each logged-in call, and each call replaces the one
            // before it.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
                override fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    minePresenter.loadAllData()
                    minePresenter.loadGuessYouLike(true)
                }
            })
            visible(nickNameArrow)
            visible(requireView().findViewById<ImageView>(R.id.ivStickyNickNameArrow))
        } else {
            gone(newBonusBadge)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
            gone(walletContainer)
            // Setting "0" here also keeps newCouponBadge hidden in updateWalletVisibility until
            // fresh data arrives.
            couponCountText.text = "0"
            pointText.text = "0"
            gone(newCouponBadge)
            gone(merchantsSettledView)
            gone(nickNameArrow)
            gone(requireView().findViewById<ImageView>(R.id.ivStickyNickNameArrow))
            gone(requireView().findViewById<TextView>(R.id.tvMsgCount))
            gone(requireView().findViewById<View>(R.id.vhint))
            requireView().findViewById<RoundedImageView>(R.id.ivStickyMemberAvatar).setImageResource(
                R.drawable.user_icon_no_headportrait_default)
            memberAvatar.setImageResource(R.drawable.user_icon_no_headportrait_default)
            memberNameText.setText(R.string.login_or_register)
            requireView().findViewById<TextView>(R.id.tvStickyMemberName).setText(R.string.login_or_register)
        }
        // Runs in both states, but it only writes when the user is logged in and cached details
        // exist.
        bindMemberInfo(UserCache.getMemberDetails())
    }

    /**
     * Runs the callback only when the dialog is confirmed. It returns before building a dialog
     * when the tapped option is already selected, so choosing the current language does nothing.
     */
    private fun showLanguageConfirmDialog(currentLayout: LinearLayout, message: String, callback: () -> Unit) {
        if (currentLayout.isSelected) return
        val dialog = ConfirmDialog(requireActivity())
        dialog.setMessage(message)
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                callback()
            }
        })
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_mine, null)
    }

    /**
     * Unhiding refreshes at once and arms resumeRefreshPending, so later resumes, such as
     * returning from a child activity, refresh as well. Hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshOnShow()
            resumeRefreshPending = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeRefreshPending) {
            refreshOnShow()
        }
    }

    /**
     * Redraws the cached counts, starts a full data load only when logged in, and then applies the
     * login look. The loaded results arrive later through bindMineData and the other bind methods.
     */
    private fun refreshOnShow() {
        updateMemberCounts()
        if (UserCache.isLoggedIn()) {
            minePresenter.loadAllData()
        }
        updateLoginState()
    }

    override fun getPageName(): String =
        "\u4e2a\u4eba\u4e2d\u5fc3"

    /**
     * The order matters. The presenter is registered first and setupViews wires the adapter and
     * listeners, which needs requireView. Status-bar padding is then applied, and the first
     * refresh and the first guess-you-like page start last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPresenter(minePresenter)
        setupViews()

        // Configures two ImmersionBar instances, one for the top layout and one for the sticky
        // header, so both are padded below the status bar. The dark font follows
        // BaseActivity.isDarkFont with 0.3f as the second argument.
        val topBar = ImmersionBar.with(this)
        topBar.titleBar(topLayout)
        topBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
        topBar.init()
        val stickyBar = ImmersionBar.with(this)
        stickyBar.titleBar(requireView().findViewById<LinearLayout>(R.id.llStickyHeader))
        stickyBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
        stickyBar.init()
        refreshOnShow()
        minePresenter.loadGuessYouLike(true)
        if (AccountConfig.isMember()) {
            // Only for member accounts, posts the show-guide event 200 ms later through the
            // coupons view's message queue.
            couponsView.postDelayed(ShowVoucherGuideRunnable,200)
        }
    }


    /**
     * The badge shows only when UserCache reports a new coupon due and the coupon text is not "0".
     * For example, text "3" with a coupon due shows the badge, and after logout the text "0" hides
     * it.
     */
    private fun updateWalletVisibility() {
        if (UserCache.isNewCouponDue() && couponCountText.text != "0") {
            visible(newCouponBadge)
        } else gone(newCouponBadge)
    }

    /**
     * Logged-in users open member info. Others get intercept with an empty action, which leaves
     * any login handling to LoginInterceptor.
     */
    private fun onMemberInfoClick() {
        if (UserCache.isLoggedIn()) {
            openActivity(MemberInfoActivity::class.java)
        } else {
            loginInterceptor?.intercept {}
        }
    }


    /**
     * Writes the name and avatar to both the header and the sticky header. The values are read
     * from UserCache, and the argument only gates the update by being non-null.
     */
    private fun bindMemberInfo(memberDetailsInfo: MemberDetailsInfo?) {
        if (UserCache.isLoggedIn() && memberDetailsInfo != null) {
            val memberName = UserCache.getMemberName()
            memberNameText.text = memberName
            requireView().findViewById<TextView>(R.id.tvStickyMemberName).text = memberName
            val avatarPath = UserCache.getAvatarUrl()
            memberAvatar.loadAvatar(avatarPath)
            requireView().findViewById<RoundedImageView>(R.id.ivStickyMemberAvatar).loadAvatar(avatarPath)
        }
    }

    private var guessYouLikeAdapter: GuessYouLikeAdapter? = null
    /**
     * Sets up the language section first, then the sticky-header fade distance, the adapter with
     * its header and load-more, the click listeners and the scroll tracking.
     */
    private fun setupViews() {
        setupLanguageSwitch()

        // measure(0, 0) passes unspecified size specs, which gives a height before layout. One
        // fifth of it becomes the fade distance: a 500 px member layout gives 100 px, so the
        // sticky header is fully opaque after 100 px of scroll.
        memberLayout.measure(0, 0)
        stickyHeaderThreshold = memberLayout.measuredHeight / 5

        guessYouLikeAdapter = GuessYouLikeAdapter(ArrayList(), AnalyticsEvent.我的猜你喜欢_商品详情)
        val rvQuestList = requireView().findViewById<RecyclerView>(R.id.rvQuestList)
        rvQuestList.layoutManager = guessYouLikeAdapter?.createGridLayoutManager()
        // The header is added before the adapter is attached, so it sits at list position 0 and
        // scrolls with the goods.
        guessYouLikeAdapter?.addHeaderView(headerView)
        guessYouLikeAdapter?.setLoadMoreView(GlobalLoadMoreView())
        // Load-more requests the next page with reset false, and the results come back through
        // updateGuessGoods.
        guessYouLikeAdapter?.setOnLoadMoreListener({
            minePresenter.loadGuessYouLike(false)
        }, requireView().findViewById(R.id.rvQuestList))
        rvQuestList.adapter = guessYouLikeAdapter

        memberInfoView.setOnClickListener {
            onMemberInfoClick()
        }
        requireView().findViewById<LinearLayout>(R.id.llStickyMemberInfo)
            .setOnClickListener {
                onMemberInfoClick()
            }
        faqLayout.setOnClickListener {
            openFaq()
        }
        addressLayout.setOnClickListener {
            openAddressList()
        }
        browseHistoryLayout.setOnClickListener {
            openBrowseHistory()
        }
        favGoodsLayout.setOnClickListener {
            openFavorites()
        }
        requireView().findViewById<View>(R.id.ivSetting).setOnClickListener {
            openSettings()
        }

        requireView().findViewById<View>(R.id.rlMessage).setOnClickListener {
            openMessageCenter()
        }
        requireView().findViewById<View>(R.id.rlCustomer).setOnClickListener {
            openCustomerService()
        }
        // All four order rows share one listener, which picks the order-list status by view id.
        awaitFeedbackLayout.setOnClickListener(onOrderClickListener)
        allOrderLayout.setOnClickListener(onOrderClickListener)
        awaitPayLayout.setOnClickListener(onOrderClickListener)
        processingOrderRow.setOnClickListener(onOrderClickListener)
        // Member accounts also post an event to hide the voucher guide before the coupons screen
        // opens.
        couponsView.setOnClickListener {
            if(AccountConfig.isMember()) {
                EventBus.getDefault().post(EventMessage("EVENT_HIDE_VOUCHER_GUIDE"))
            }
            openCoupons()
        }
        pointView.setOnClickListener {
            openPoints()
        }

        // Dealers never see the distribution entry, while the processing-order section is shown
        // for every account.
        if (AccountConfig.isDealer()) {
            gone(distributionLayout)
        }
        visible(processingOrderLayout)
        distributionLayout.setOnClickListener {
            openDistribution()
        }
        // Tracks total vertical scroll by summing dy. The total is reset to 0 whenever the list
        // cannot scroll up any further, which removes drift after data resets or jumps.
        rvQuestList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy

                if (!requireView().findViewById<RecyclerView>(R.id.rvQuestList).canScrollVertically(-1)) {
                    scrollY = 0
                }

                // fade the sticky header in as the list scrolls
                if (stickyHeaderThreshold > 0) {
                    val header = requireView().findViewById<LinearLayout>(R.id.llStickyHeader)
                    // Alpha is scrollY divided by the threshold, so a scrollY of 50 with a
                    // threshold of 100 gives 0.5. The guard above skips this while the threshold
                    // is 0, which avoids dividing by zero.
                    header.alpha = (1f * scrollY / stickyHeaderThreshold)
                }
            }
        })
    }

    /**
     * Running scroll offset in pixels, written by the scroll listener and read by scrollToTop.
     */
    private var scrollY = 0

    /**
     * Set in setupViews to one fifth of the measured member layout height; while it is 0, the
     * sticky header fade is skipped.
     */
    private var stickyHeaderThreshold = 0

    private fun openMessageCenter() {
        loginInterceptor?.intercept(MessageCenterNavigator)
    }

    /**
     * When logged out, both the count and the hint dot are hidden whatever the arguments are.
     * Otherwise a count of zero or less hides the count, and the hint dot follows showInfMsg.
     */
    fun updateMessageBadge(count: Int, showInfMsg: Boolean) {
        if (!UserCache.isLoggedIn()) {
            gone(requireView().findViewById<TextView>(R.id.tvMsgCount))
            gone(requireView().findViewById<View>(R.id.vhint))
            return
        }

        if (count > 0) {
            requireView().findViewById<TextView>(R.id.tvMsgCount).let {
                it.text = count.toString()
                visible(it)
            }
        } else {
            gone(requireView().findViewById<TextView>(R.id.tvMsgCount))
        }

        if (showInfMsg) {
            visible(requireView().findViewById<View>(R.id.vhint))
        } else {
            gone(requireView().findViewById<View>(R.id.vhint))
        }
    }

    /**
     * Shows the message as a toast and stops the pull-to-refresh animation, so the spinner does
     * not stay up after a load ends this way.
     */
    fun showMessageAndFinishRefresh(message: String) {
        ToastUtils.showToast(activity, message)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * When scrolled more than 4000 px with more than 10 items, it first jumps to position 10 and
     * then smooth-scrolls to 0, so the animation only covers about ten rows. With scrollY at 0,
     * the smooth path does nothing. The non-smooth path jumps straight to 0.
     */
    fun scrollToTop(smoothScroll: Boolean = true) {
        if (smoothScroll) {
            if (scrollY > 4000 && (guessYouLikeAdapter?.itemCount ?: 0) > 10) {
                requireView().findViewById<RecyclerView>(R.id.rvQuestList).scrollToPosition(10)
            }
            if (scrollY > 0) {
                requireView().findViewById<RecyclerView>(R.id.rvQuestList).smoothScrollToPosition(0)
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvQuestList).scrollToPosition(0)
        }
    }

    fun updateCustomerRedPoint(shouldShowRedPoint: Boolean) {
        if (shouldShowRedPoint) {
            visible(requireView().findViewById<View>(R.id.customerRedPoint))
        } else {
            gone(requireView().findViewById<View>(R.id.customerRedPoint))
        }
    }

    /**
     * Returns early when the fragment view or the refresh layout is gone, because data can arrive
     * after the view is destroyed and the requireView calls below would throw.
     */
    fun bindMineData(mineDataBean: ApiIndexMineDataBean) {
        if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) == null) {
            return
        }
        val memberInfo = mineDataBean.memberInfo
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        bindMemberInfo(memberInfo)
        couponCountText.text = mineDataBean.voucherCount.toString()
        // Points are shown through NumberFormatUtils.formatWholeNumber, and voucherCount is
        // written as its plain decimal string.
        pointText.text = NumberFormatUtils.formatWholeNumber(memberInfo.memberPoints)

        pointDistributionView.visibility = if (mineDataBean.isNewMessage) View.VISIBLE else View.GONE
        // Evaluated after couponCountText was updated above, so the new-coupon badge uses the
        // fresh count.
        updateWalletVisibility()

        // The merchant entry appears only with a non-empty dealerJoiningAD. Its click opens that
        // URL through the web-view route with the boolean extra set to true.
        merchantsSettledView.visibility =
            if (TextUtils.isEmpty(mineDataBean.dealerJoiningAD)) View.GONE else View.VISIBLE
        if (merchantsSettledView.visibility == View.VISIBLE) {
            merchantsSettledView.setOnClickListener(View.OnClickListener {
                ARouter.getInstance()
                    .build("/webview/jumpUrl")
                    .withString(
                        "url",
                        mineDataBean.dealerJoiningAD
                    )
                    .withBoolean("boolean", true)
                    .navigation()
            })
        }
    }


    /**
     * Clears all three selections, stores the chosen language in AppConfig and marks that option
     * as selected. An unknown id stores ZAWGYI and leaves nothing selected.
     */
    private fun applyLanguage(id: Int) {
        zawgyiLayout.setSelected(false)
        unicodeLayout.setSelected(false)
        chineseLayout.setSelected(false)
        when (id) {
            R.id.llZawgyi -> {
                AppConfig.setLanguage(context, AppConfig.ZAWGYI)
                zawgyiLayout.setSelected(true)
            }
            R.id.llUnicode -> {
                AppConfig.setLanguage(context, AppConfig.MM3)
                unicodeLayout.setSelected(true)
            }
            R.id.llChinese -> {
                AppConfig.setLanguage(context, AppConfig.CHINESE)
                chineseLayout.setSelected(true)
            }
            else -> AppConfig.setLanguage(context, AppConfig.ZAWGYI)
        }
        // restart the app from the home screen so the new language takes effect
        val am = (BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        // Asks ActivityManager to kill background processes for this app's package before
        // navigating.
        am.killBackgroundProcesses(BaseApplication.getInstance().getPackageName())
        // CLEAR_TASK with NEW_TASK discards the current back stack, so the index screen starts as
        // a fresh task under the new language.
        ARouter.getInstance()
            .build("/app/index")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    // ----------------------------------------------
    // 打开界面
    private fun openSettings() {
        ARouter.getInstance().build("/app/setting")
            .navigation()
    }

    private fun openPoints() {
        loginInterceptor?.intercept {
            openActivity(PointListActivity::class.java)
        }
    }

    private fun openCoupons() {
        loginInterceptor?.intercept {
            openActivity(CouponsListActivity::class.java)
        }
    }

    /**
     * The badge shows the count only when it is positive; zero or a negative value hides it.
     */
    fun setFaqCount(count: Int) {
        if (count > 0) {
            visible(faqCountText)
            faqCountText.text = count.toString()
        } else {
            gone(faqCountText)
        }
    }

    private fun openDistribution() {
        loginInterceptor?.intercept(DistributionNavigator)
    }

    private fun openAddressList() {
        loginInterceptor?.intercept {
            AddressListActivity.start(requireActivity())
        }
    }

    /**
     * Every order entry requires login. The ids map to the STATUS extra as follows: all orders
     * gets "", the await-pay row gets "noPayOnline", await feedback gets "noeval" and processing
     * gets "processing". Any other id does nothing.
     */
    private val onOrderClickListener = View.OnClickListener { v ->
        loginInterceptor?.intercept {
            when (v.id) {
                R.id.llAllOrder -> ARouter.getInstance().build("/order/list").withString("STATUS", "").navigation()
                R.id.rlAwitPayOrder -> ARouter.getInstance().build("/order/list").withString("STATUS", "noPayOnline").navigation()
                R.id.rlawaitFeedBackOrder -> ARouter.getInstance().build("/order/list").withString("STATUS", "noeval").navigation()
                R.id.rlProcessingOrder -> ARouter.getInstance().build("/order/list").withString("STATUS", "processing").navigation()
            }
        }
    }

    private fun openFaq() {
        loginInterceptor?.intercept {
            openActivity(FAQGoodsListActivity::class.java)
        }
    }

    private fun openCustomerService() {
        loginInterceptor?.intercept(CustomerServiceNavigator)
    }

    private fun openFavorites() {
        loginInterceptor?.intercept {
            openActivity(MyFavoriteActivity::class.java)
        }
    }

    private fun openBrowseHistory() {
        loginInterceptor?.intercept {
            openActivity(GoodsBrowseListActivity::class.java)
        }
    }

    // language
    private fun setupLanguageSwitch() {
        // The language code of the current AppConfig locale decides which option looks selected or
        // which label is shown.
        val language = AppConfig.locale(requireActivity()).language
        // Dealers get inline language options with a selection state. Other accounts get a single
        // row that shows the current language and opens the language page.
        if (AccountConfig.isDealer()) {
            gone(obtaRenLangLayout)
            visible(zegoDealerLangLayout)

            // "zh" selects Chinese and "zwagyi" selects Zawgyi; any other code, "en" included,
            // selects Unicode.
            when (language) {
                "zh" -> {
                    chineseLayout.isSelected = true
                }
                "zwagyi" -> {
                    zawgyiLayout.isSelected = true
                }
                else -> {
                    unicodeLayout.isSelected = true
                }
            }

            // Unicode and Zawgyi ask for confirmation first. Chinese applies directly, skipping
            // both the dialog and the already-selected check.
            unicodeLayout.setOnClickListener {
                showLanguageConfirmDialog(unicodeLayout, getString(StringIds.change_lang_xxxxx, getString(R.string.Unicode))) {
                    applyLanguage(it.id)
                }
            }
            zawgyiLayout.setOnClickListener {
                showLanguageConfirmDialog(zawgyiLayout, getString(StringIds.change_lang_xxxxx, getString(R.string.Zawgyi))) {
                    applyLanguage(it.id)
                }
            }
            chineseLayout.setOnClickListener {
                applyLanguage(it.id)
            }
        } else {
            // Codes not listed here leave langText as the layout set it.
            when (language) {
                "en" -> langText.setText(R.string.lang_english)
                "zh" -> langText.setText(R.string.lang_chinese)
                "my" -> langText.setText(R.string.lang_mm3)
                "zwagyi" -> langText.setText(R.string.lang_zawgyi)
            }

            gone(zegoDealerLangLayout)
            visible(obtaRenLangLayout)
            obtaRenLangLayout.setOnClickListener(LanguageNavigatorClickListener)
        }
    }

    /**
     * With reset true, the list is replaced, and a GuessYouLikeImage item is put first only when
     * goods were returned, so an empty first page gets no image row. With reset false, the goods
     * are appended. Afterward, an error marks load-more as failed; otherwise hasMoreData chooses
     * between complete and end.
     */
    fun updateGuessGoods(reset: Boolean, hasMoreData: Boolean, goodsData: MutableList<MultiItemEntity>, isError: Boolean) {
        if (reset) {
            if (goodsData.isNotEmpty()) {
                goodsData.add(0, GuessYouLikeImage())
            }
            guessYouLikeAdapter?.setNewData(goodsData)
        } else {
            guessYouLikeAdapter?.addData(goodsData)
        }
        if (isError) {
            guessYouLikeAdapter?.loadMoreFail()
        } else {
            if (hasMoreData) {
                guessYouLikeAdapter?.loadMoreComplete()
            } else {
                guessYouLikeAdapter?.loadMoreEnd()
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the badge keeps its space. For zero the old text is left
     * as it is because the view is hidden anyway.
     */
    private fun setCountText(textView: TextView, count: Int) {
        textView.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        if (count > 0) {
            textView.text = count.toString()
        }
    }

    /**
     * payCode 402 shows the not-activated view with the GIF playing at loop count 0 (endless in
     * this GIF library), points both clicks at the wallet center and hides recharge and transfer.
     * payCode 200 stops the GIF and shows recharge, transfer and the balance link. Any other code
     * stops the GIF, shows the loading view and hides the wallet.
     */
    fun bindWallet(wallet: Wallet) {
        if (wallet.payCode == 402) {
            gone(walletLoadingView)
            visible(walletView)
            visible(walletNotActivateView)
            walletGifDrawable.setLoopCount(0)
            walletGifDrawable.start()
            walletNotActivateView.setOnClickListener(ZegopayCenterClickListener)
            balanceLayout.setOnClickListener(ZegopayCenterBalanceClickListener)
            bindBalance(wallet)
            gone(rechargeView)
            gone(transferView)
        } else if (wallet.payCode == 200) {
            walletGifDrawable.stop()
            gone(walletLoadingView)
            visible(walletView)
            gone(walletNotActivateView)
            visible(rechargeView)
            visible(transferView)
            rechargeView.setOnClickListener(B2bRechargeClickListener)
            transferView.setOnClickListener(B2bTransferClickListener)
            balanceLayout.setOnClickListener(ZegopayWalletClickListener)
            bindBalance(wallet)
        } else {
            walletGifDrawable.stop()
            visible(walletLoadingView)
            gone(walletView)
        }
    }

    /**
     * Prefixes the money_ks string to the formatted balance. A null fbalance shows 0, and toLong
     * drops any fraction, so 1234.9 is shown as 1234.
     */
    private fun bindBalance(wallet: Wallet) {
        wallet.run {
            if (fbalance != null) {
                balanceText.text =  resources.getString(R.string.money_ks) +NumberFormatUtils.formatWholeNumber(fbalance.toLong())
            } else {
                balanceText.text = resources.getString(R.string.money_ks) + NumberFormatUtils.formatWholeNumber(0L)
            }
        }
    }

    /**
     * Singleton objects with no state, so one instance serves every view they are attached to.
     */
    private object LanguageNavigatorClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/common/language")
                .navigation()
        }
    }

    private object MessageCenterNavigator : () -> Unit {
        override fun invoke() {
            ARouter.getInstance().build("/app/message/center")
                .navigation()
        }
    }

    private object CustomerServiceNavigator : () -> Unit {
        override fun invoke() {
            ARouter.getInstance().build("/im/cs")
                .navigation()
        }
    }

    private object DistributionNavigator : () -> Unit {
        override fun invoke() {
            ARouter.getInstance().build("/distribution/index")
                .navigation()
        }
    }

    /**
     * Each wallet listener re-reads UserCache.getWallet at click time, so it uses the latest
     * cached URL. When there is no cached wallet, the click does nothing.
     */
    private object ZegopayWalletClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            if (UserCache.getWallet() != null) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url",UserCache.getWallet().zegopayurl)
                    .navigation()
            }
        }
    }


    private object B2bRechargeClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            if (UserCache.getWallet() != null) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url",UserCache.getWallet().b2bRechargeUrl)
                    .navigation()
            }
        }
    }

    private object B2bTransferClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            if (UserCache.getWallet() != null) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url",UserCache.getWallet().b2bTransferUrl)
                    .navigation()
            }
        }
    }

    private object ZegopayCenterBalanceClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            if (UserCache.getWallet() != null) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url",UserCache.getWallet().zegopayurl)
                    .navigation()
            }
        }
    }

    private object ZegopayCenterClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            if (UserCache.getWallet() != null) {
                ARouter.getInstance().build("/webview/zegopayCenter")
                    .withString("url",UserCache.getWallet().zegopayurl)
                    .navigation()
            }
        }
    }


    /**
     * Scheduled from onViewCreated for member accounts. It only posts the event, and any guide is
     * shown by the event's subscribers.
     */
    private object ShowVoucherGuideRunnable : Runnable {
        override fun run() {
            EventBus.getDefault().post(EventMessage("EVENT_SHOW_VOUCHER_GUIDE"))
        }
    }


}
