/*
 * Shows the member's orders as a paged, searchable list filtered by the status from the launching
 * intent, and handles the actions on each order: pay, track, cancel, delete and buy again.
 * onCreate sets the title from status, registers with EventBus and binds listeners. For dealer
 * accounts viewing all orders it loads the buy-often header first; otherwise it goes straight to
 * loadOrders. loadOrders handles the first page, refresh, search and load-more, and shares
 * pageIndex, pageEntity and searchKeyword with the listeners. Cancel and delete reload page one on
 * success and post a global event after a short delay.
 */
package com.obtaren.order.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.ViewHelper
import com.obtaren.bean.PageEntity
import com.obtaren.common.base.ZegoActivity
import com.obtaren.order.R
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiOrderListDataBean
import com.obtaren.order.list.adapter.OrderListAdapter
import com.obtaren.order.listbuilder.ListItemBuilder
import com.obtaren.order.widget.BuyOftenView
import com.obtaren.order.widget.OrderActionBtnLayout
import com.obtaren.widget.ClearBtnEditText
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import app.account.AccountConfig
import app.common.countdown.PayFlowHelper
import app.common.countdown.RouteNavigator
import app.common.event.EventMessage
import app.common.view.gone
import app.common.view.visible
import app.dialog.MoreMenu
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession
import app.util.AppUtils
import app.util.HashCodeCache
import app.util.ToastUtils
import com.obtaren.app.UserSessionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through ARouter at "/order/list"; the activity itself serves as the order-button, reload
 * and back listener.
 */
@Route(path = "/order/list")
class OrderListActivity : ZegoActivity(), OrderActionBtnLayout.OnOrderBtnClickListener,
    ContainerLayout.ReloadListener, ViewHelper.OnBackClickListener {
    /**
     * Passed unchanged to getOrderList and mapped to a title by resolveTitle; an empty string
     * selects all orders.
     */
    @JvmField
    @Autowired(name = "STATUS", required = true)
    var status: String? = null //订单状态

    /**
     * Read from the "boolean" extra; when true, back goes to the app index tab 0 instead of only
     * finishing.
     */
    @JvmField
    @Autowired(name = "boolean", required = false)
    var fromHome = false

    private var titleText: String? = null
    /**
     * Null until refresh, search submit or the search button sets it; passed as is to
     * getOrderList.
     */
    private var searchKeyword: String? = null
    /**
     * Paging info from the last successful response; load-more compares pageIndex with its
     * totalPage.
     */
    private var pageEntity: PageEntity? = null
    /**
     * Whether the search bar is shown; ivSearch flips it and an empty unsearched list resets it to
     * false.
     */
    private var searchVisible = false
    /**
     * Set only after the buy-often list loads; toggleSearchBar checks it to decide whether
     * spaceBottom is shown.
     */
    private var headerView: BuyOftenView? = null
    /**
     * One-based page number, changed before each request and rolled back when a later page fails.
     */
    private var pageIndex = 1
    /**
     * Built on first use with an empty list, so bindListeners and loadOrders work on the same
     * instance.
     */
    private val adapter by lazy {
        OrderListAdapter(this@OrderListActivity, ArrayList())
    }

    private var orderService: OrderService? = null

    /**
     * Creates the service on the first call and returns the cached one after that.
     */
    private fun getOrderService(): OrderService {
        if (orderService == null) {
            orderService = API.getInstance(OrderService::class.java)
        }

        return orderService as OrderService
    }

    private fun startDelayedEventThread() {
        val delayedEventThread = DelayedEventThread()
        delayedEventThread.start()
    }

    /**
     * Waits 100 ms, then posts the Integer 1 to the default EventBus off the main thread; this
     * class subscribes only to EventMessage, so it does not receive it.
     */
    internal class DelayedEventThread : Thread() {
        override fun run() {
            try {
                sleep(100)
                //发送全局事件
                EventBus.getDefault().post(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Hands the base activity this page's fixed label.
     */
    override fun updateStatusBar(): String {
        return "订单列表页"
    }

    override fun onCardCodeClick(orderId: String) {
        RouteNavigator.toOrderDetail(orderId)
    }

    /**
     * Opens the delivery page with the order id and cash-on-delivery flag; shipSn and shipCode may
     * be null and are passed through.
     */
    override fun onTrackingClick(
        orderId: String,
        shipSn: String?,
        shipCode: String?,
        isCashOnDelivery: Boolean
    ) {
        ARouter.getInstance().build("/order/deliveryInfo")
            .withString("shipSn", shipSn)
            .withString("shipCode", shipCode)
            .withString("orderId", orderId)
            .withBoolean("isCashOnDelivery", isCashOnDelivery)
            .navigation()
    }

    override fun onPayClick(orderId: String, type: Int, payId: String, flag: Boolean) {
        goToPayment(orderId, type, payId, flag)
    }

    /**
     * 去支付
     */
    fun goToPayment(orderId: String, type: Int, payId: String, flag: Boolean) {
        // A payId of "0" starts no payment: it shows a toast and opens a new list under STATE_KEY
        // with status "pay".
        if ("0" == payId) {
            ToastUtils.showToast(
                activity,
                R.string.com_obtaren_shop_adapter_orderlistadapter13
            )
            val intent = Intent(activity, OrderListActivity::class.java)
            intent.putExtra(STATE_KEY, "pay")
            startActivity(intent)
            return
        }
        // Hands the session token, payment type, payId, orderId and flag to PayFlowHelper.
        PayFlowHelper.payWithIdsFlag(
            this,
            MemberSession.getToken(),
            null,
            type,
            payId,
            orderId,
            flag,
            true
        )
    }

    /**
     * 删除订单
     */
    override fun onDeleteClick(orderId: String) {
        // The delete request starts only from the dialog's confirm callback.
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter10)
        confirmDialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                //删除订单回调
                deleteOrderRequest(orderId)
            }
        })
        confirmDialog.show()
    }

    /**
     * 再次购买
     */
    override fun onBuyAgainClick(orderId: String) {
        buyAgain(orderId)
    }

    /**
     * As with delete, the cancel request waits for confirmation.
     */
    override fun onCancelOrderClick(orderId: String) {
        //取消订单
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter8)
        confirmDialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                //取消订单回调
                cancelOrderRequest(orderId)
            }
        })
        confirmDialog.show()
    }

    override fun onPrintClick() {
    }

    /**
     * 取消订单请求
     */
    private fun cancelOrderRequest(orderId: String) {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog()

        // Uses the activity as the request's first argument, the same one loadOrders passes to
        // ApiManager.cancel.
        ApiUtils.request(
            this,
            getOrderService().cancelOrder(orderId),
            object : ApiCallback<BaseApiDataBean> {
                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    dismissDialogs()
                    // After a successful cancel, posts the delayed event, shows a toast and
                    // reloads page one with the loading view.
                    startDelayedEventThread()
                    ToastUtils.showToast(activity, R.string.cancelOrderFinsh)
                    loadOrders(true, true, true)
                }

                override fun onFail(code: Int, apiResult: ApiResult<BaseApiDataBean>?, e: Throwable?) {
                    dismissDialogs()
                    ToastUtils.showToast(activity, ApiUtils.getRequestMsg(apiResult))
                }
            })
    }

    /**
     * 删除订单
     */
    private fun deleteOrderRequest(orderId: String) {
        showLoadingDialog()

        ApiUtils.request(
            this,
            getOrderService().deleteOrder(orderId),
            object : ApiCallback<BaseApiDataBean> {
                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    dismissDialogs()
                    //刷新列表
                    loadOrders(true, true, true)
                    //发送全局事件
                    startDelayedEventThread()
                }

                override fun onFail(code: Int, res: ApiResult<BaseApiDataBean>?, throwable: Throwable?) {
                    dismissDialogs()
                    ToastUtils.showToast(activity, ApiUtils.getRequestMsg(res))
                }
            })
    }

    /**
     * 再次购买
     */
    private fun buyAgain(orderId: String) {
        // On success, a background thread waits 100 ms, opens the shopping cart and posts
        // EVENT_REFRESH_SHOPPING_CART_LIST.
        showLoadingDialog()
        ApiUtils.request(
            this,
            getOrderService().buyAgainOrder(orderId),
            object : ApiCallback<BaseApiDataBean> {
                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    dismissDialogs()
                    object : Thread() {
                        override fun run() {
                            try {
                                sleep((100).toLong())
                                dismissDialogs()
                                ARouter.getInstance().build("/shoppingCart/activity/index")
                                    .navigation()

                                EventBus.getDefault()
                                    .post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }

                        }
                    }.start()
                }

                override fun onFail(code: Int, apiResult: ApiResult<BaseApiDataBean>?, e: Throwable?) {
                    dismissDialogs()
                    ToastUtils.showToast(activity, ApiUtils.getRequestMsg(apiResult))
                }
            })
    }

    /**
     * resetIndex true fetches page one and replaces the list; false fetches the next page and
     * appends it. needLoading shows the full-screen loading view. When checkSearch is true and the
     * list ends up empty, the search icon is hidden and the bar closed. For example, a refresh
     * with an empty keyword passes true, while a search submit passes false, so an empty search
     * result keeps the bar open.
     */
    private fun loadOrders(
        resetIndex: Boolean,
        needLoading: Boolean,
        checkSearch: Boolean
    ) {
        if (needLoading) {
            viewHelper.showLoadingView()
        }
        if (resetIndex) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        // Drops any request still pending under this activity's tag before sending the new one.
        ApiManager.getInstance().cancel(this@OrderListActivity)

        ApiUtils.request(
            this,
            getOrderService().getOrderList(pageIndex, status, searchKeyword),
            object : ApiCallback<ApiOrderListDataBean> {
                override fun onSuccess(result: ApiResult<ApiOrderListDataBean>) {
                    // Skips all UI updates when the refresh layout is no longer in the content
                    // view.
                    if (findViewById<View>(R.id.refreshLayout) == null) {
                        return
                    }
                    val orderList = result.response.ordersPayVoList
                    pageEntity = result.response.pageEntity
                    // The empty-state image appears only for an empty first page; an empty later
                    // page just appends nothing.
                    if (pageIndex == 1 && orderList.isEmpty()) {
                        viewHelper.setContainerState(
                            R.drawable.ordermng_icon_nooder_default,
                            resources.getString(R.string.com_obtaren_shop_ui_order_orderlistactivity1),
                            ""
                        )
                    } else {
                        viewHelper.showContent()
                    }

                    if (resetIndex) {
                        adapter.setNewData(ListItemBuilder.buildOrderItems(orderList))
                    } else {
                        adapter.addData(ListItemBuilder.buildOrderItems(orderList))
                    }
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    // hasMore keeps load-more enabled; a missing pageEntity is treated as the last
                    // page.
                    if (pageEntity != null) {
                        if (pageEntity!!.isHasMore) {//有更多页面
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    } else {
                        adapter.loadMoreEnd()
                    }
                    val hasEmpty = adapter.data == null || adapter.data.isEmpty()
                    if (hasEmpty && checkSearch) {
                        gone<View>(findViewById<ImageView>(R.id.ivSearch))
                        searchVisible = false
                        toggleSearchBar(false)
                    } else {
                        visible<View>(findViewById<ImageView>(R.id.ivSearch))
                    }
                }

                override fun onFail(code: Int, apiResult: ApiResult<ApiOrderListDataBean>?, e: Throwable?) {
                    if (findViewById<View>(R.id.refreshLayout) == null) {
                        return
                    }
                    // A failed first page shows the error view, whose reload calls onReload. A
                    // failed later page rolls the index back, so if page 3 fails, pageIndex
                    // returns to 2 and the next load-more asks for 3 again.
                    if (pageIndex == 1) {
                        viewHelper.showErrorView()
                    } else {
                        pageIndex--
                        adapter.loadMoreFail()
                    }
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                }
            })
    }

    /**
     * Maps the known status values to title strings; for any other value it returns early and
     * titleText stays null.
     */
    private fun resolveTitle() {
        val resId: Int = when (status) {
            ""//全部
                -> R.string.allOrder
            "new", "noPayOnline"//待支付
                -> R.string.awaitingPayOrder
            "pay"//待发货
                -> R.string.awitShipOrder
            "send"//已发货
                -> R.string.shipedOrder
            "noeval"//待评价
                -> R.string.awaitFeedBackOrder
            "processing"//处理中
                -> R.string.processingOrder
            else -> return
        }
        titleText = getString(resId)
    }

    override fun onReload() {
        loadOrders(true, true, true)
    }

    /**
     * When not from home, also finishes the top activity tracked by UserSessionManager if it is
     * JumpURLActivity; this activity finishes in every case.
     */
    override fun onBackClick() {
        if (fromHome) {
            ARouter.getInstance().build("/app/index").withInt("index", 0).navigation()
        } else {
            if (UserSessionManager.getInstance().topActivity != null &&
                UserSessionManager.getInstance().topActivity.javaClass.name == "com.obtaren.webview.JumpURLActivity"
            ) {
                UserSessionManager.getInstance().topActivity.finish()
            }
        }
        finish()
    }

    /**
     * Sends the system back key through the same path as the title bar's back button.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        resolveTitle()
        EventBus.getDefault().register(this)
        viewHelper.setTitleText(titleText)
        viewHelper.setBackListener(this)
        bindListeners()
        viewHelper.setHintView(findViewById<SmartRefreshLayout>(R.id.refreshLayout))
        viewHelper.setReloadListener(this)
        // Offline starts with the error view. Dealers viewing all orders load the buy-often list
        // first, and both of its callbacks then call loadOrders.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (AccountConfig.isDealer()
                && "" == status
            ) {
                loadBuyOftenList()
            } else {
                loadOrders(true, true, true)
            }
        } else {
            viewHelper.showErrorView()
        }
    }

    /**
     * Uses its own tag, so the cancel in loadOrders leaves it alone and onDestroy can cancel it.
     */
    private fun loadBuyOftenList() {
        ApiManager.getInstance().cancel(buyOftenTag)

        ApiUtils.request(
            buyOftenTag,
            getOrderService().getBuyOftenList(1, 3),
            object : ApiCallback<JSONObject> {
                override fun onSuccess(result: ApiResult<JSONObject>?) {
                    // Orders load whatever the header outcome; the header is added to the adapter
                    // afterwards.
                    loadOrders(true, true, true)
                    if (result == null || result.response == null) {
                        return
                    }
                    val jsonArray = result.response.getJSONArray("logList")
                    if (jsonArray == null) {
                        onFail(-1, result, null)
                        return
                    }
                    try {
                        val urls = ArrayList<String>()
                        // Collects each entry's goodsImage; a failed cast or read is caught and no
                        // header is added.
                        for (`object` in jsonArray.toArray()) {
                            urls.add((`object` as JSONObject).getString("goodsImage"))
                        }
                        headerView = BuyOftenView(
                            this@OrderListActivity
                        )
                        headerView?.setGoodsPic(urls)
                        adapter.addHeaderView(headerView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFail(code: Int, result: ApiResult<JSONObject>?, e: Throwable?) {
                    loadOrders(true, true, true)
                }
            })
    }

    private val buyOftenTag = "REQUEST_TAG_BUY_OFTEN_LIST"

    /**
     * Cancels the buy-off request and unregisters the EventBus subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApiManager.getInstance().cancel(buyOftenTag)
        EventBus.getDefault().unregister(this)
    }

    private fun bindListeners() {
        // Pull-to-refresh trims characters up to space from the keyword and reloads page one
        // without the loading view; checkSearch is true only when the keyword is empty.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            val keyword = findViewById<ClearBtnEditText>(R.id.etOrderSearch).keyword
            searchKeyword = keyword.trim { it <= ' ' }

            loadOrders(true, false, TextUtils.isEmpty(searchKeyword))
        }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener { v -> MoreMenu.showDropDown(activity, v) }
        findViewById<ClearBtnEditText>(R.id.etOrderSearch).setOnSearchEditTextListener(object : ClearBtnEditText.OnSearchEditTextListener {
            override fun onSearchTextChanged(keyword: String) {

            }

            // The submitted keyword is used untrimmed.
            override fun onSearchSubmit(kw: String) {
                searchKeyword = kw
                loadOrders(true, true, false)
            }
        })
        // Trims the keyword and hides the keyboard before searching.
        findViewById<ImageView>(R.id.ivOrderSearch).setOnClickListener {
            val keyword = findViewById<ClearBtnEditText>(R.id.etOrderSearch).keyword
            searchKeyword = keyword.trim { it <= ' ' }
            AppUtils.hideKeyboard(findViewById(R.id.etOrderSearch), activity)
            loadOrders(true, true, false)
        }
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            searchVisible = !searchVisible
            toggleSearchBar(searchVisible)
        }
        //列表
        adapter.setLoadMoreView(GlobalLoadMoreView())
        // Loads the next page only while pageIndex is below totalPage; otherwise the callback does
        // nothing.
        adapter.setOnLoadMoreListener(
            { if (pageIndex < pageEntity!!.totalPage) {
                loadOrders(false, false, false)
            } }, findViewById(R.id.rvOrderList)
        )
        findViewById<RecyclerView>(R.id.rvOrderList).adapter = adapter
        // Pins headers whose item type is the hash code of "TYPE_LIST_ORDER_HEADER_ITEM" and
        // routes clicks on llStore to the adapter's header click handler.
        findViewById<RecyclerView>(R.id.rvOrderList).addItemDecoration(
            PinnedHeaderItemDecoration.Builder(
                HashCodeCache.getHashCode(
                    "TYPE_LIST_ORDER_HEADER_ITEM"
                )
            )
                .setClickIds(R.id.llStore).disableHeaderClick(false)
                .setHeaderClickListener(if (adapter != null) adapter.createHeaderClickAdapter() else null)
                .create()
        )

    }

    private fun toggleSearchBar(searchVisible: Boolean) {
        // Stops any fling before the bar's visibility changes.
        findViewById<RecyclerView>(R.id.rvOrderList).stopScroll()
        if (searchVisible) {
            visible<View>(findViewById<LinearLayout>(R.id.llOrderSearch))
            // spaceBottom is shown only when there is no buy-often header.
            if (headerView == null) {
                visible<View>(findViewById<View>(R.id.spaceBottom))
            } else {
                gone<View>(findViewById<View>(R.id.spaceBottom))
            }
            AppUtils.showKeyboard(
                findViewById<ClearBtnEditText>(R.id.etOrderSearch),
                activity
            )
        } else {
            gone<View>(findViewById<LinearLayout>(R.id.llOrderSearch))
            AppUtils.hideKeyboard(
                findViewById<ClearBtnEditText>(R.id.etOrderSearch),
                activity
            )
        }
    }

    /**
     * Delivered on the main thread. EVENT_UPDATE_ORDER_LIST reloads page one; every other event
     * name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: EventMessage) {
        when (eventMessage.eventName) {
            "EVENT_UPDATE_ORDER_LIST" -> loadOrders(true, true, true)
            else -> {
            }
        }
    }

    companion object {
        /**
         * Matches the Autowired name of status, so the intent from goToPayment sets status to
         * "pay" in the new instance.
         */
        private var STATE_KEY = "STATUS"
    }
}
