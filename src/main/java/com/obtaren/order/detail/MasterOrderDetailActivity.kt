/*
 * Shows one master order as a list of its sub-orders, with a footer that sums refunds and
 * cancellations and shows times, order number and the final paid amount, and routes the list's
 * order-button clicks to pay, track, cancel, delete or buy-again actions. onCreate registers for
 * events, sets up pull-to-refresh and calls loadMasterOrderDetail. Each successful load first
 * stores the response fields, then builds a new adapter with a freshly inflated footer, and only
 * then calls bindOrderData, because the footer must exist and the state must be current before it
 * is filled. Cancel, delete, pull-to-refresh and the list-update event all end in another
 * loadMasterOrderDetail.
 */
package com.obtaren.order.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.countdown.PayFlowHelper
import app.common.event.EventMessage
import app.member.session.MemberSession
import app.dialog.MoreMenu
import app.common.countdown.RouteNavigator
import app.dialog2.ConfirmDialog
import app.util.AppUtils
import app.util.HashCodeCache
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.order.R
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiMasterOrderDetailDataBean
import com.obtaren.order.bean.MasterOrderInfo
import com.obtaren.order.bean.OrdersPayVo
import com.obtaren.order.list.adapter.OrderListAdapter
import com.obtaren.order.listbuilder.ListItemBuilder
import com.obtaren.order.widget.IfOutOfStockView
import com.obtaren.order.widget.OrderActionBtnLayout
import com.obtaren.order.widget.OrderInfoView
import kotlinx.android.synthetic.main.activity_master_order_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through this router path; orderId is the key sent to getMasterOrderDetail, and "orderId"
 * is the extra name it is mapped from.
 */
@Route(path = "/order/master/detail")
class MasterOrderDetailActivity : ZegoActivity(), OrderActionBtnLayout.OnOrderBtnClickListener {

    @JvmField
    @Autowired(name = "orderId")
    var orderId = ""

    /**
     * The service is created on first use through the orderService getter, not at construction.
     */
    private val orderServiceLazy by lazy {
        API.getInstance(OrderService::class.java)
    }

    /**
     * These fields hold the last successful response; each load overwrites them, and bindOrderData
     * and createFooterView read them.
     */
    private var orders: List<OrdersPayVo>? = null
    private var masterOrder: MasterOrderInfo? = null
    private var refunds: List<ApiMasterOrderDetailDataBean.RefundInfo>? = null
    private var cancels: List<ApiMasterOrderDetailDataBean.CancelInfo>? = null
    /**
     * Stays 0 until a load succeeds, and any value of 0 or less hides the final-pay row.
     */
    private var finalPayAmount = 0L

    //Footer views
    private var orderInfoView: OrderInfoView? = null
    /**
     * Each createFooterView call points these at a newly inflated footer, so they are null until
     * the first successful load and refer to the current adapter's footer afterwards.
     */
    private var refundAmountView: TextView? = null
    private var cancelAmountView: TextView? = null
    private var finalPayView: TextView? = null
    private var orderNoView: TextView? = null
    private var paymentTimeView: TextView? = null
    private var createTimeView: TextView? = null
    private var refundLayout: LinearLayout? = null
    private var cancelLayout: LinearLayout? = null
    private var paymentTimeLayout: LinearLayout? = null
    private var finalPayLayout: LinearLayout? = null
    private var outOfStockView: IfOutOfStockView? = null
    private var pinnedHeaderDecoration: PinnedHeaderItemDecoration? = null

    override fun updateStatusBar(): String? = "子订单列表页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_order_detail)

        // Needed for onEventMainThread to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.ivMore).setOnClickListener { view -> MoreMenu.showDropDown(activity, view) }
        viewHelper.setTitleText(activity.getString(R.string.com_obtaren_shop_ui_order_orderdetailsactivity0))
        viewHelper.bindContentView(refreshLayout)


        setupRefresh()
        // The first load, which also builds the adapter and footer.
        loadMasterOrderDetail()
    }

    /**
     * Every success replaces the adapter and footer rather than updating them, so the list always
     * reflects the latest response in full.
     */
    private fun loadMasterOrderDetail() {
        ApiUtils.request(this, orderService.getMasterOrderDetail(orderId), object :
            ApiCallback<ApiMasterOrderDetailDataBean> {
            override fun onSuccess(result: ApiResult<ApiMasterOrderDetailDataBean>?) {
                refreshLayout.finishRefresh()
                // A missing sub-order list is handled as a failure with code 0, so onFail shows
                // the request message, not the not-found text.
                if (result?.response?.ordersResult == null) {
                    onFail(0, null, null)
                    return
                }
                result.response?.let {
                    orders = it.ordersResult
                    masterOrder = it.mainOrders
                    refunds = it.refund
                    cancels = it.cancel
                    finalPayAmount = it.payAmount
                }
                // The null check above guarantees ordersResult is non-null here.
                val items = ListItemBuilder.buildOrderItems(result?.response?.ordersResult!!, true)
                // The footer is inflated after the state fields are set, because createFooterView
                // reads masterOrder.isSplit.
                val adapter = OrderListAdapter(this@MasterOrderDetailActivity, items).apply {
                    val footerView = createFooterView()
                    addFooterView(footerView)
                }
                recyclerView.adapter = adapter

                // Added once; its clicks go to whichever adapter the list holds.
                if (pinnedHeaderDecoration == null) {
                    // The header key comes from HashCodeCache applied to the header item type
                    // name; only clicks on llStore are reported, and the listener looks up the
                    // list's current adapter, so it keeps working after a reload swaps the
                    // adapter.
                    pinnedHeaderDecoration =
                        PinnedHeaderItemDecoration.Builder(HashCodeCache.getHashCode("TYPE_LIST_ORDER_HEADER_ITEM"))
                            .setClickIds(R.id.llStore)
                            .disableHeaderClick(false).setHeaderClickListener { view, id, position ->
                                (recyclerView.adapter as? OrderListAdapter)?.createHeaderClickAdapter()?.onHeaderClick(view, id, position)
                            }.create()
                    recyclerView.addItemDecoration(pinnedHeaderDecoration!!)
                }
                // Must run after createFooterView, because the footer fields it writes are set
                // there.
                bindOrderData()
                viewHelper.showContent()
            }

            // Code 404 shows a fixed not-exist message; every other code, including the 0 from the
            // empty-result path, shows the request's own message.
            override fun onFail(code: Int, result: ApiResult<ApiMasterOrderDetailDataBean>?, error: Throwable?) {
                refreshLayout.finishRefresh()
                if (code == 404)
                    viewHelper.showEmpty(R.drawable.search_icon_noproduct_normal,
                        getString(R.string.string_order_no_exist_or_be_delete), "")
                else
                    viewHelper.showEmpty(R.drawable.search_icon_noproduct_normal,
                        ApiUtils.getRequestMsg(result), "")
            }
        })
    }

    /**
     * Fills the footer from the stored state; the safe calls make it do nothing while no footer
     * exists.
     */
    private fun bindOrderData() {
        orderInfoView?.bindMasterOrder(masterOrder)
        orderNoView?.text = masterOrder?.ordersSn
        AppUtils.bindCopy(activity, orderNoView, orderNoView?.text.toString())
        createTimeView?.text = masterOrder?.createTime
        var refundAmount = 0L
        // Sums all refund amounts, e.g. refunds of 300 and 200 give 500, shown with the money_ks
        // prefix; a null or empty list gives 0.
        refunds?.forEach {
            refundAmount += it.refundAmount
        }
        // A total of 0 or less hides the whole refund row.
        if (refundAmount > 0) {
            refundLayout?.visible()
            refundAmountView?.text = "${activity.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(
                refundAmount)}"
        } else {
            refundLayout?.gone()
        }
        var cancelAmount = 0L
        // Same summing rule as refunds, for cancellations.
        cancels?.forEach {
            cancelAmount += it.cancelAmount
        }
        if (cancelAmount > 0) {
            cancelLayout?.visible()
            cancelAmountView?.text = "${activity.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(
                cancelAmount)}"
        } else {
            cancelLayout?.gone()
        }

        // isEmpty is true for both null and "", so either hides the payment-time row.
        if (TextUtils.isEmpty(masterOrder?.paymentTime)) {
            paymentTimeLayout?.gone()
        } else {
            paymentTimeLayout?.visible()
            paymentTimeView?.text = masterOrder?.paymentTime
        }

        if (finalPayAmount > 0) {
            finalPayLayout?.visible()
            finalPayView?.text = "${activity.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(
                finalPayAmount)}"
        } else {
            finalPayLayout?.gone()
        }
    }

    /**
     * Inflated with no parent; every call rebinds all footer fields to the new view's children.
     */
    private fun createFooterView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.footer_master_order_detail, null)
        refundLayout = view.findViewById<View>(R.id.llRefundInfo) as LinearLayout
        cancelLayout = view.findViewById<View>(R.id.llCancelInfo) as LinearLayout
        orderInfoView = view.findViewById<View>(R.id.orderInfoView) as OrderInfoView
        refundAmountView = view.findViewById<View>(R.id.tvRefundAmount) as TextView
        cancelAmountView = view.findViewById<View>(R.id.tvCancelAmount) as TextView
        finalPayView = view.findViewById<View>(R.id.tvFinalPayAmount) as TextView
        orderNoView = view.findViewById<View>(R.id.tvMainOrderNo) as TextView
        paymentTimeView = view.findViewById<View>(R.id.tvPaymentTime) as TextView
        createTimeView = view.findViewById<View>(R.id.tvOrderCreateTime) as TextView
        paymentTimeLayout = view.findViewById<View>(R.id.llPaymentTime) as LinearLayout
        finalPayLayout = view.findViewById<View>(R.id.llFinalPay) as LinearLayout
        outOfStockView = view.findViewById<View>(R.id.ifOutOfStockView) as IfOutOfStockView
        // The out-of-stock view appears only when isSplit is set; its second flag is true only
        // when isSplit equals 1, e.g. 0 shows it with false.
        if (masterOrder != null && masterOrder!!.isSplit != null) {
            outOfStockView?.setStockState(true,
                masterOrder?.isSplit != null && masterOrder?.isSplit == 1)
            outOfStockView?.visible()
        } else {
            outOfStockView?.gone()
        }
        return view
    }

    /**
     * Runs on the main thread; only EVENT_UPDATE_ORDER_LIST is handled, and any other event name
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage) {
        when (event.eventName) {
            "EVENT_UPDATE_ORDER_LIST" -> {
                // Shows the loading view before reloading, unlike pull-to-refresh, which keeps the
                // refresh indicator instead.
                viewHelper.showLoadingView()
                loadMasterOrderDetail()
            }
        }
    }

    //region Order Operation----------------------------------------------------------------------------
    override fun onCardCodeClick(orderId: String) {
        // A card-code click opens the single order detail for the sub-order's id.
        RouteNavigator.toOrderDetail(orderId)
    }

    override fun onPayClick(orderId: String, from: Int, payId: String, isCOD: Boolean) {
        // Passes the current member token and the button's ids and flags straight through to the
        // pay flow.
        PayFlowHelper.payWithIdsFlag(
            activity, MemberSession.getToken(), null, from, payId, orderId,
            isCOD, true
        )
    }

    override fun onTrackingClick(orderId: String, shipSn: String?, shipCode: String?, isCOD: Boolean) {
        // shipSn and shipCode may be null and are forwarded as they are.
        ARouter.getInstance().build("/order/deliveryInfo").withString("shipSn", shipSn)
            .withString("shipCode", shipCode).withString("orderId", orderId).withBoolean("isCashOnDelivery",
                isCOD).navigation()
    }

    /**
     * Deletion runs only after the user confirms the dialog.
     */
    override fun onDeleteClick(orderId: String) {
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter10)
        confirmDialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                deleteOrder(orderId)
            }
        })
        confirmDialog.show()
    }

    override fun onBuyAgainClick(orderId: String) {
        buyAgain(orderId)
    }

    /**
     * Cancellation also waits for confirmation.
     */
    override fun onCancelOrderClick(orderId: String) {
        val confirmDialog = ConfirmDialog(activity)
        confirmDialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter8)
        confirmDialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                cancelOrder(orderId)
            }
        })
        confirmDialog.show()
    }

    /**
     * Print clicks have no effect on this screen.
     */
    override fun onPrintClick() {}

    /**
     * On success the dialog is dismissed, then a new thread waits 100 ms, dismisses again, opens
     * the shopping cart and posts a cart refresh event.
     */
    private fun buyAgain(id: String) {
        showLoadingDialog()
        ApiUtils.request(this, orderService.buyAgainOrder(id), object : ApiCallback<BaseApiDataBean> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                dismissDialogs()
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(100)
                            dismissDialogs()
                            ARouter.getInstance().build("/shoppingCart/activity/index").navigation()
                            EventBus.getDefault()
                                .post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                        } catch (e: InterruptedException) {
                            // If the sleep is interrupted, the navigation and the cart refresh
                            // event are both skipped.
                            e.printStackTrace()
                        }
                    }
                }.start()
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, error: Throwable?) {
                dismissDialogs()
                ToastUtils.showToast(this@MasterOrderDetailActivity, ApiUtils.getRequestMsg(result))
            }
        })
    }

    /**
     * Receives the orderId passed by onCancelOrderClick.
     */
    private fun cancelOrder(ordersSn: String) {
        showLoadingDialog()
        ApiUtils.request(this, orderService.cancelOrder(ordersSn), object : ApiCallback<BaseApiDataBean> {
            // Shows the cancelled toast, then reloads so the sub-order list and totals show the
            // new state.
            override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                dismissDialogs()
                ToastUtils.showToast(this@MasterOrderDetailActivity, R.string.cancelOrderFinsh)
                viewHelper.showLoadingView()
                loadMasterOrderDetail()
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, error: Throwable?) {
                dismissDialogs()
                ToastUtils.showToast(this@MasterOrderDetailActivity, ApiUtils.getRequestMsg(result))
            }
        })
    }

    private fun deleteOrder(id: String) {
        showLoadingDialog()
        ApiUtils.request(this, orderService.deleteOrder(id), object : ApiCallback<BaseApiDataBean> {
            // After deletion the screen stays open and reloads the master order.
            override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                dismissDialogs()
                viewHelper.showLoadingView()
                loadMasterOrderDetail()
            }

            // All three actions show the request message on failure and leave the list unchanged.
            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, error: Throwable?) {
                dismissDialogs()
                ToastUtils.showToast(this@MasterOrderDetailActivity, ApiUtils.getRequestMsg(result))
            }
        })
    }
    //endregion

    private val orderService: OrderService
        get() = this.orderServiceLazy

    /**
     * Unregistering here pairs with the register in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setupRefresh() {
        // A pull reloads the detail; both callbacks call finishRefresh, which stops the indicator.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMasterOrderDetail()
            }
        })
        refundLayout?.gone()
    }
}
