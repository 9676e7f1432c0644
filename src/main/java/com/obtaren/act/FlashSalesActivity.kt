/*
 * Shows flash-sale sessions and, for the chosen session, a paged goods list with a countdown.
 * loadSessions fetches the sessions, and setSessionData selects the first one whose spikeStateText
 * equals inProgressState; that selection starts loadGoods for page 1. The first goods page sets
 * the countdown through updateSessionState and builds a new GoodsAdapter, while later pages come
 * from the adapter's load-more and are appended. pageNo and selectedSession are shared by the
 * pull-to-refresh listener, session taps and both request callbacks. When a countdown finishes,
 * the whole session list is loaded again.
 */
package com.obtaren.act

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.common.countdown.CountDownManager
import app.common.countdown.RouteNavigator
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.util.NumberFormatUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.act.api.FlashSalesService
import com.obtaren.act.api.bean.ApiFlashSalesSessionGoodsListBean
import com.obtaren.act.bean.FlashSalesSessionBean
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.CenterSmoothScroller
import com.obtaren.base.BaseActivity
import com.obtaren.common.bean.GoodsVo
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView

/**
 * Screen reached through the router path below. It gets countdown callbacks (onTick, onFinish) and
 * the reload callback of the page-level error view.
 */
@Route(path = "/act/index")
class FlashSalesActivity : BaseActivity(), CountDownManager.CountDownListener, ContainerLayout.ReloadListener {

    /**
     * Both adapters are replaced rather than reused: the session adapter on every session load,
     * and the goods adapter on every first page.
     */
    private var sessionAdapter: SessionAdapter? = null
    private var goodsAdapter: GoodsAdapter? = null
    /**
     * Session whose goods are shown. Its spikeId is sent with every goods request, and its state
     * drives the countdown.
     */
    private var selectedSession: FlashSalesSessionBean? = null

    private val countDownPresenter by lazy { CountDownManager() }
    private val serviceHolder by lazy {
        API.getInstance(FlashSalesService::class.java)
    }

    /**
     * Next goods page to request. It is reset to 1 on refresh and on a session change, and goes up
     * by one after each successful page.
     */
    private var pageNo = 1
    /**
     * Only used to detect the last page: a page with fewer items than this ends load-more. It is
     * not sent with the request.
     */
    private val pageSize = 20

    /**
     * These views are looked up lazily, so they resolve only after setContentView in onCreate has
     * inflated the layout.
     */
    private val hourView by lazy {
        findViewById<TextView>(R.id.tvHour)
    }
    private val minuteView by lazy {
        findViewById<TextView>(R.id.tvMinute)
    }
    private val secView by lazy {
        findViewById<TextView>(R.id.tvSec)
    }
    private val countDownLayout by lazy {
        findViewById<LinearLayout>(R.id.llCountDown)
    }

    // Compared against spikeStateText of sessions and goods lists
    private val endedState = "已结束"
    private val inProgressState = "进行中"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_sales)
        viewHelper.setTitle(R.string.Tag_Flash_Sales)
        viewHelper.setContentLayout(findViewById<LinearLayout>(R.id.llContent))
        viewHelper.setReloadListener(this)
        initRefresh()
        loadSessions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before exit so that no tick or finish callback reaches views of
        // a destroyed activity.
        countDownPresenter.setListener(null)
        countDownPresenter.exit()
        selectedSession = null
    }

    override fun onReload() {
        loadSessions()
    }

    /**
     * When the countdown reaches zero, the session states have changed, so the sessions are
     * fetched again and the selection is redone.
     */
    override fun onFinish() {
        loadSessions()
    }

    override fun onTick(day: Long, hour: Long, min: Long, sec: Long) {
        hourView.text = hour.padTwoDigits()
        minuteView.text = min.padTwoDigits()
        secView.text = sec.padTwoDigits()
    }

    /**
     * Besides pull-to-refresh, this registers the activity as the countdown listener, so it must
     * run before any countdown starts.
     */
    private fun initRefresh() {
        countDownPresenter.setListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            // A pull reloads page 1 of the current session without the loading overlay, because
            // the refresh header already shows progress.
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 1
                loadGoods(false)
            }
        })
    }

    private fun loadSessions() {
        viewHelper.showLoading()
        // The payload comes wrapped twice (result.response.response). A missing inner payload is
        // handled as a failure.
        val sessionCallback = object : ApiCallback<ApiResult<Any>> {

            override fun onSuccess(result: ApiResult<ApiResult<Any>>?) {
                if (result?.response?.response == null) {
                    onFail(0, null, null)
                    return
                }
                viewHelper.showContent()
                // The untyped payload goes through a fastjson round trip (serialised, then parsed
                // as an array) to turn it into FlashSalesSessionBean objects.
                val sessionList: MutableList<FlashSalesSessionBean>? =
                    result.response!!.response?.let { it ->
                        JSON.parseArray(JSON.toJSONString(it), FlashSalesSessionBean::class.java)
                    }
                setSessionData(sessionList!!)
            }

            override fun onFail(code: Int, result: ApiResult<ApiResult<Any>>?, throwable: Throwable?) {
                viewHelper.showError()
            }
        }
        ApiUtils.request(this, serviceHolder.getFlashSalesSession(), sessionCallback)
    }

    /**
     * Only the first session in the inProgressState state is selected automatically. If none
     * matches, no goods request is made until the user taps a session.
     */
    private fun setSessionData(list: List<FlashSalesSessionBean>) {
        sessionAdapter = object : SessionAdapter(list) {
            override fun onSessionSelected(bean: FlashSalesSessionBean, i: Int) {
                CenterSmoothScroller.Companion.smoothScrollToCenter(
                    this@FlashSalesActivity,
                    findViewById<RecyclerView>(R.id.rvFlashSalesSession),
                    i
                )
                pageNo = 1
                selectedSession = bean
                loadGoods(true)
            }
        }
        findViewById<RecyclerView>(R.id.rvFlashSalesSession).adapter = sessionAdapter
        for (i in list.indices) {
            if (list[i].spikeStateText == inProgressState) {
                selectedSession = list[i]
                // selectSession sets the selection flags and calls onSessionSelected, which starts
                // the goods load for this session.
                sessionAdapter?.selectSession(list[i], i)
                findViewById<RecyclerView>(R.id.rvFlashSalesSession).scrollToPosition(i)
                return
            }
        }
    }

    /**
     * showLoading true swaps the goods area for a loading view (used on a session change or a
     * retry). false keeps the current list (used for pull-to-refresh and load-more).
     */
    private fun loadGoods(showLoading: Boolean) {
        if (showLoading) {
            findViewById<ContainerLayout>(R.id.goodsListContainer).showLoading()
            findViewById<LinearLayout>(R.id.llCountDownTimeTip).gone()
            findViewById<LinearLayout>(R.id.llGoodsListContent).gone()
        }
        // Asks ApiManager to cancel calls tied to this activity before the new goods request is
        // issued.
        ApiManager.getInstance().cancel(this)

        val goodsListCallback =
            object : ApiCallback<ApiResult<ApiFlashSalesSessionGoodsListBean>> {

                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiResult<ApiFlashSalesSessionGoodsListBean>>?,
                    throwable: Throwable?
                ) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    // A failed first page replaces the whole goods area with an error view whose
                    // retry calls loadGoods(true) again. A failed later page only marks the
                    // adapter's load-more as failed.
                    if (pageNo == 1) {
                        findViewById<LinearLayout>(R.id.llCountDownTimeTip).gone()
                        findViewById<LinearLayout>(R.id.llGoodsListContent).gone()
                        findViewById<ContainerLayout>(R.id.goodsListContainer).showRequestFail()
                        findViewById<ContainerLayout>(R.id.goodsListContainer).setOnClickReLoadBtnListener(
                            object : ContainerLayout.ReloadListener {
                                override fun onReload() {
                                    loadGoods(true)
                                }
                            })
                    } else {
                        goodsAdapter?.loadMoreFail()
                    }
                }

                override fun onSuccess(result: ApiResult<ApiResult<ApiFlashSalesSessionGoodsListBean>>?) {
                    if (null == result || result.response?.response == null) {
                        onFail(0, null, null)
                        return
                    }
                    findViewById<LinearLayout>(R.id.llCountDownTimeTip).visible()
                    findViewById<LinearLayout>(R.id.llGoodsListContent).visible()
                    findViewById<ContainerLayout>(R.id.goodsListContainer).hideLoading()
                    findViewById<ContainerLayout>(R.id.goodsListContainer).hideEmpty()
                    findViewById<ContainerLayout>(R.id.goodsListContainer).hideRequestFail()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    val api = result.response!!.response
                    // This runs on the first page only, so a load-more leaves the running
                    // countdown as it is.
                    if (pageNo == 1) {
                        updateSessionState(selectedSession)
                    }
                    // An empty first page shows the empty-goods view and hides the list. An empty
                    // later page goes on and ends load-more, because 0 is less than pageSize.
                    if (pageNo == 1 && (null == api || api.goodsCommonList.isEmpty())) {
                        findViewById<ContainerLayout>(R.id.goodsListContainer).showEmpty(
                            R.drawable.search_icon_noproduct_normal,
                            getString(R.string.emptyGoods),
                            ""
                        )
                        findViewById<LinearLayout>(R.id.llGoodsListContent).gone()
                        return
                    }
                    val goodsVos: List<GoodsVo> = api!!.goodsCommonList
                    if (pageNo == 1) {
                        // The buy-button state comes from the goods response (api.spikeStateText),
                        // not from the session bean.
                        goodsAdapter = GoodsAdapter(api.spikeStateText, goodsVos)
                        goodsAdapter!!.setOnLoadMoreListener({ loadGoods(false) }, findViewById<RecyclerView>(
                            R.id.rvGoodsList
                        ))
                        goodsAdapter!!.setLoadMoreView(GlobalLoadMoreView())
                        findViewById<RecyclerView>(R.id.rvGoodsList).adapter = goodsAdapter
                    } else {
                        goodsAdapter?.addData(goodsVos)
                    }
                    // Example: a full page of 20 items calls loadMoreComplete, so scrolling can
                    // request the next page; a page of 7 calls loadMoreEnd and stops further
                    // loads.
                    pageNo++
                    if (goodsVos.size < pageSize) {
                        goodsAdapter?.loadMoreEnd()
                    } else {
                        goodsAdapter?.loadMoreComplete()
                    }
                }
            }

        // With no selected session, the id sent is the string form of null.
        ApiUtils.request(
            this, serviceHolder.getFlashSalesSessionGoodsList(
                selectedSession?.spikeId.toString(), pageNo
            ), goodsListCallback
        )
    }

    /**
     * The running countdown is always paused first, so switching sessions never leaves two targets
     * counting. In progress counts down to the end, ended shows zeros, and any other state counts
     * down to the start.
     */
    private fun updateSessionState(spikeSession: FlashSalesSessionBean?) {
        if (spikeSession == null) {
            countDownPresenter.pause()
            countDownLayout.gone()
            return
        }
        val spikeStateText = spikeSession.spikeStateText
        countDownPresenter.pause()
        when (spikeStateText) {
            inProgressState -> {
                showCountDown(spikeSession.spikeCountdown)
            }
            endedState -> {
                updateStatusBar()
            }
            else -> {
                findViewById<TextView>(R.id.tvTip).setText(R.string.start_in)
                countDownLayout.visible()
                countDownPresenter.start(spikeSession.spikeCountdown)
            }
        }
    }

    private fun showCountDown(countDown: Long) {
        findViewById<TextView>(R.id.tvTip).setText(R.string.end_in)
        countDownLayout.visibility = View.VISIBLE
        countDownPresenter.start(countDown)
    }

    /**
     * The ended state shows the end text, zeros the digits and hides the countdown layout.
     */
    private fun updateStatusBar() {
        findViewById<TextView>(R.id.tvTip).setText(R.string.end)
        hourView.text = "00"
        minuteView.text = "00"
        secView.text = "00"
        countDownLayout.visibility = View.GONE
    }

    /**
     * Pads values below 10 with one leading zero: 5 gives "05", and 12 gives "12".
     */
    private fun Long.padTwoDigits(): String {
        return if (this >= 10) {
            this.toString()
        } else {
            StringBuilder().apply {
                append('0')
                append(this@padTwoDigits)
            }.toString()
        }
    }

    /**
     * Binds the goods of one page. All rows share the same spikeState, which decides the buy
     * button and whether the original price shows.
     */
    private inner class GoodsAdapter(
        private val spikeState: String,
        data: List<GoodsVo>
    ) : BaseQuickAdapter<GoodsVo, BaseViewHolder>(
        R.layout.template_flash_sales_session_goods_item,
        data
    ) {

        private val moneySymbolLazy by lazy {
            getString(R.string.money_ks)
        }

        private fun getMoneySymbol(): String {
            return moneySymbolLazy
        }

        override fun convert(helper: BaseViewHolder, vo: GoodsVo?) {
            if (null == vo) {
                return
            }
            val tvDisCount = helper.getView<TextView>(R.id.tvDiscountRate)
            val rlDisCount = helper.getView<RelativeLayout>(R.id.rlDiscountRate)
            val tvBuy = helper.getView<TextView>(R.id.tvBuyNow)
            val rlItem = helper.getView<RelativeLayout>(R.id.rlItem)
            val ivAvatar = helper.getView<ImageView>(R.id.ivGoodPic)
            ivAvatar.loadThumbWH300(vo.displayImageUrl)
            val tvOriginPrice = helper.getView<TextView>(R.id.tvOriginPrice)
            tvOriginPrice.text = getMoneySymbol() + NumberFormatUtils.formatWholeNumber(vo.originPrice)
            // Strike-through is added to the existing paint flags.
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            helper.getView<TextView>(R.id.tvGoodName).text = vo.displayGoodsName
            // Dealer accounts see displayPrice as a whole number. Others see appPrice0 formatted
            // together with promotionDiscountRate.
            if (AccountConfig.isDealer()) {
                val dealerSpecialTv = helper.getView<TextView>(R.id.tvGoodPrice)
                dealerSpecialTv.text = getMoneySymbol() + NumberFormatUtils.formatWholeNumber(vo.displayPrice)
            } else {
                val tvNormalPrice = helper.getView<TextView>(R.id.tvGoodPrice)
                tvNormalPrice.text = getMoneySymbol() +
                        NumberFormatUtils.formatDiscountedPrice(vo.appPrice0, vo.promotionDiscountRate)
            }
            val displayDiscountRate = vo.displayDiscountRate
            // TextUtils.isEmpty is true for null and for "", so a missing discount hides the
            // badge.
            if (TextUtils.isEmpty(displayDiscountRate)) {
                rlDisCount.gone()
            } else {
                rlDisCount.visible()
                tvDisCount.text = displayDiscountRate
            }
            bindBuyButton(spikeState, tvBuy, tvOriginPrice)
            rlItem.setOnClickListener(GoodsClickListener(vo))
        }

        /**
         * States are matched ignoring case. Each branch sets the visibility explicitly because
         * rows are recycled. The ended branch returns early so that the original price stays
         * hidden, and the other branches fall through to show it again.
         */
        private fun bindBuyButton(spikeState: String, tvBuy: TextView, tvOriginPrice: TextView) {
            when {
                spikeState.equals(inProgressState, true) -> {
                    tvBuy.visible()
                    tvBuy.setText(R.string.buyNow)
                    tvBuy.setBackgroundResource(R.drawable.shape_flash_sales_buy_now)
                }
                spikeState.equals(endedState, true) -> {
                    tvBuy.gone()
                    tvBuy.setText(R.string.buyNow)
                    tvBuy.setBackgroundResource(R.drawable.shape_flash_sales_buy_now)
                    tvOriginPrice.gone()
                    return
                }
                else -> {
                    tvBuy.visible()
                    tvBuy.setText(R.string.coming)
                    tvBuy.setBackgroundResource(R.drawable.fillet_full_main_8)
                }
            }
            tvOriginPrice.visible()
        }

        private inner class GoodsClickListener(val vo: GoodsVo) : View.OnClickListener {

            /**
             * Opens the goods detail for commonId and passes the listed analytics event constant.
             */
            override fun onClick(v: View) {
                val figureId = vo.commonId
                RouteNavigator.toGoodsDetail(figureId, AnalyticsEvent.秒杀列表_商品详情)
            }

        }

    }

    /**
     * Subclasses supply onSessionSelected. The activity's subclass scrolls the tapped session to
     * the center and loads its goods.
     */
    private abstract inner class SessionAdapter(data: List<FlashSalesSessionBean>) :
        BaseQuickAdapter<FlashSalesSessionBean, BaseViewHolder>(
            R.layout.template_flash_sales_session_time,
            data
        ) {

        override fun convert(helper: BaseViewHolder, item: FlashSalesSessionBean?) {
            if (null == item) {
                return
            }
            val tvSessionTime = helper.getView<TextView>(R.id.tvSessionTime)
            val tvSessionTip = helper.getView<TextView>(R.id.tvSessionTip)
            val llSessionBg = helper.getView<LinearLayout>(R.id.llBackground)
            // The position is read when the tap happens (helper.adapterPosition), not when the row
            // is bound, so it matches the row's current position.
            llSessionBg.setOnClickListener { selectSession(item, helper.adapterPosition) }
            tvSessionTime.text = item.spikeSession
            val tipRes = when (item.spikeStateText) {
                inProgressState -> {
                    R.string.On_Sale_Now
                }
                endedState -> {
                    R.string.end
                }
                else -> {
                    R.string.Coming_Soon
                }
            }
            tvSessionTip.text = getString(tipRes)
            // A selected session gets the shape_flash_sales drawable and title-bar text color.
            // Others get a plain color background.
            val bgRes = if (item.isSelected) {
                tvSessionTime.setTextColor(colorOf(R.color.title_bar_title_color))
                tvSessionTip.setTextColor(colorOf(R.color.title_bar_title_color))
                R.drawable.shape_flash_sales
            } else {
                tvSessionTime.setTextColor(colorOf(R.color.colorPrimary_4))
                tvSessionTip.setTextColor(colorOf(R.color.color_FF999999))
                R.color.nc_white_3
            }
            llSessionBg.setBackgroundResource(bgRes)
        }

        /**
         * Choosing the session that is already selected does nothing, so it does not reload goods.
         * Otherwise only index i is marked selected, the callback runs, and every row is redrawn
         * to move the highlight.
         */
        fun selectSession(item: FlashSalesSessionBean, i: Int) {
            if (item.isSelected) {
                return
            }
            for (index in data.indices) {
                data[index].isSelected = index == i
            }
            this.onSessionSelected(item, i)
            notifyDataSetChanged()
        }

        abstract fun onSessionSelected(bean: FlashSalesSessionBean, i: Int)
    }

}
