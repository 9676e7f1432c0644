/*
 * Shows one order's details, fetched again by orderId on every onResume. requestOrderDetail calls
 * the dealer or the regular endpoint and stores the main order, the sub-order list and the card
 * password in fields. bindViews then runs the binders in a fixed order: setupRecycler comes first
 * because it inflates the header and footer views whose references the later binders write into.
 * Buttons on OrderActionBtnLayout call back into the listener methods to pay, track, print, buy
 * again, cancel or delete. A cancel reloads the details, and a delete finishes the screen after
 * posting a list-refresh event.
 */
package com.obtaren.order.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.account.AccountConfig
import app.account.OrderStatusHelper
import app.common.event.EventMessage
import app.dialog.MoreMenu
import app.common.countdown.PayFlowHelper
import app.dialog2.ConfirmDialog
import app.member.session.MemberSession
import app.util.DisplayTextUtils
import app.util.AppUtils
import app.common.view.gone
import app.common.view.setTextFromHtml
import app.common.view.visible

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.common.base.ZegoActivity
import com.obtaren.order.R
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiOrderDetailDataBean
import com.obtaren.order.bean.GameJson
import com.obtaren.order.bean.OrderGift
import com.obtaren.order.bean.OrderHeader
import com.obtaren.order.bean.OrderLine
import com.obtaren.order.bean.OrdersVo
import com.obtaren.order.bean.TakeOutSpec
import com.obtaren.order.detail.adapter.OrderListAdapter
import com.obtaren.order.detail.adapter.bean.OrderDetailKM
import com.obtaren.order.detail.adapter.bean.OrderDetailStoreFooter
import com.obtaren.order.list.bean.ListOrderFooter
import com.obtaren.order.listbuilder.ListItemBuilder
import com.obtaren.order.status.OrderStatusTips
import com.obtaren.order.widget.IfOutOfStockView
import com.obtaren.order.widget.OrderActionBtnLayout
import com.obtaren.printer.prefs.PrinterPrefs
import com.obtaren.printer.util.ReceiptPrinter

import org.greenrobot.eventbus.EventBus

/**
 * Registered under the router path /order/detail. The generated injector fills orderId from the
 * intent extra of the same name.
 */
@Route(path = "/order/detail")
class OrderDetailActivity : ZegoActivity(), OrderActionBtnLayout.OnOrderBtnClickListener {

    /**
     * Lazy, so the service proxy is created on the first request rather than at construction.
     */
    private val orderService by lazy { API.getInstance(OrderService::class.java) }

    /**
     * Router-injected. It is passed unchanged to every order service call, so a missing extra
     * reaches the server as null.
     */
    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = ""

    /**
     * Inflated with a null parent and run on every load from setupRecycler. The view fields are
     * overwritten each time, so they always point at the newest header.
     */
    private fun createHeaderView(): View {
        val headerView = LayoutInflater.from(activity).inflate(
            R.layout.header_order_detail,
            null
        )

        zegoPayLayout = headerView.findViewById<View>(R.id.llZegoPay) as LinearLayout
        cashOnDeliveryLayout = headerView.findViewById<View>(R.id.llCashOnDelivery) as LinearLayout

        orderStatusText = headerView.findViewById<View>(R.id.tvOrderStatus) as TextView

        arrivalTimeText = headerView.findViewById<View>(R.id.tvArrivalTime) as TextView
        arrivalTimeLayout = headerView.findViewById<View>(R.id.llArrivalTime) as LinearLayout

        receiverAddressLayout = headerView.findViewById<View>(R.id.rlReciverAddress) as RelativeLayout
        receiverNameText = headerView.findViewById<View>(R.id.tvReciverName) as TextView
        receiverPhoneText = headerView.findViewById<View>(R.id.tvReciverPhone) as TextView
        receiverAddressText = headerView.findViewById<View>(R.id.tvReciverAddress) as TextView
        receiverAreaText = headerView.findViewById<View>(R.id.tvReciverAddressDesc) as TextView

        payInfoLayout = headerView.findViewById(R.id.llPayInfo)


        return headerView
    }

    /**
     * Reads ordersVo to set up the out-of-stock view, so it must run after onSuccess has stored
     * the main order.
     */
    private fun createFooterView(): View {
        val footerView = LayoutInflater.from(activity).inflate(
            R.layout.footer_order_detail,
            null
        )

        gameCodeText = footerView.findViewById<View>(R.id.tvGameCode) as TextView

        gameExpireTimeText = footerView.findViewById<View>(R.id.tvGameExrepssTime) as TextView

        gameCodeLayout = footerView.findViewById<View>(R.id.rlGameCode) as RelativeLayout
        noCodeLayout = footerView.findViewById<View>(R.id.rlNotCode) as RelativeLayout

        transactionNumberLayout = footerView.findViewById<View>(R.id.llTransactionNumber) as LinearLayout
        transactionNumberText = footerView.findViewById<View>(R.id.tvTransactionNumber) as TextView
        orderSnText = footerView.findViewById<View>(R.id.tvOrderSn) as TextView
        addTimeText = footerView.findViewById<View>(R.id.tvAddTime) as TextView
        paymentTimeText = footerView.findViewById<View>(R.id.tvPaymentTime) as TextView
        payTimeLayout = footerView.findViewById<View>(R.id.rlPayTime) as RelativeLayout

        shippingTimeText = footerView.findViewById<View>(R.id.tvShippingTime) as TextView
        shippedTimeLayout = footerView.findViewById<View>(R.id.rlShippedTime) as RelativeLayout

        finishedTimeText = footerView.findViewById<View>(R.id.tvFinnshedTime) as TextView
        finishTimeLayout = footerView.findViewById<View>(R.id.rlFinshTime) as RelativeLayout

        cancelTimeLayout = footerView.findViewById<View>(R.id.rlCancelTime) as RelativeLayout
        cancelTimeText = footerView.findViewById<View>(R.id.tvCancelTime) as TextView

        ifOutOfStockView = footerView.findViewById<View>(R.id.ifOutOfStockView) as IfOutOfStockView

        // If isSplit is set, the view is shown with a second flag that is true only when isSplit
        // converts to 1. For example, 1 gives true and 0 gives false. A null isSplit hides the
        // view.
        if (ordersVo != null && ordersVo!!.isSplit != null) {
            ifOutOfStockView?.visible()
            ifOutOfStockView?.setStockState(true, ordersVo!!.isSplit?.toInt() == 1)
        } else {
            ifOutOfStockView?.gone()
        }

        return footerView
    }

    /**
     * 查询订单详情
     */
    private fun requestOrderDetail() {

        // The loading state is replaced by showEmpty in onFail or by showContent in onSuccess.
        viewHelper.showLoading()
        // AccountConfig.isDealer() decides which detail endpoint is queried for the same orderId.
        ApiUtils.request(
            this,
            if (AccountConfig.isDealer()) orderService.getDealerOrderDetail(orderId) else orderService.getOrderDetail(
                orderId
            )
            , object : ApiCallback<ApiOrderDetailDataBean> {
                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiOrderDetailDataBean>?,
                    throwable: Throwable?
                ) {
                    // A 404 shows the fixed "order does not exist or was deleted" text. Any other
                    // failure shows the message ApiUtils extracts from the result.
                    if (code == 404) {
                        viewHelper.showEmpty(
                            R.drawable.search_icon_noproduct_normal,
                            getString(R.string.string_order_no_exist_or_be_delete),
                            ""
                        )
                    } else {
                        viewHelper.showEmpty(
                            R.drawable.search_icon_noproduct_normal,
                            ApiUtils.getRequestMsg(result),
                            ""
                        )
                    }
                }

                override fun onSuccess(result: ApiResult<ApiOrderDetailDataBean>) {

                    // A response without a main order is handled as a failure with code 0 and a
                    // null result. It therefore falls into the generic showEmpty branch.
                    ordersVo = result.response.mainOrder

                    if (ordersVo == null) {
                        onFail(0, null, null)
                        return
                    }

                    viewHelper.showContent()

                    // The sub-orders become the RecyclerView rows, while the main order drives the
                    // header, footer and buttons.
                    orderList = result.response.ordersVoList

                    // Rebuilt on every response, so a password from an earlier load is never
                    // carried over.
                    gameJson = GameJson()
                    gameJson!!.pwd = result.response.pwd
                    gameJson!!.pwdDeadline = result.response.pwdDeadline

                    bindViews()
                }
            })

    }

    /**
     * The main order of the last successful response. Most binders read it with !!, so they may
     * run only after onSuccess has set it.
     */
    private var ordersVo: OrdersVo? = null
    private var orderList: MutableList<OrdersVo>? = null
    private var gameJson: GameJson? = null

    /**
     * Replaced on each load by setupRecycler. bindActionButtons appends card-password rows to it.
     */
    private var adapter: OrderListAdapter? = null

    private var zegoPayLayout: LinearLayout? = null

    private var cashOnDeliveryLayout: LinearLayout? = null

    private var orderStatusText: TextView? = null

    //预计到货时间
    private var arrivalTimeText: TextView? = null
    private var arrivalTimeLayout: LinearLayout? = null

    private var receiverAddressLayout: RelativeLayout? = null
    private var receiverNameText: TextView? = null
    private var receiverPhoneText: TextView? = null

    private var receiverAddressText: TextView? = null
    private var receiverAreaText: TextView? = null

    private var payInfoLayout: LinearLayout? = null


    private var gameCodeText: TextView? = null
    private var gameExpireTimeText: TextView? = null
    private var gameCodeLayout: RelativeLayout? = null
    private var noCodeLayout: RelativeLayout? = null

    //付款流水号
    private var transactionNumberLayout: LinearLayout? = null
    private var transactionNumberText: TextView? = null

    //订单编号
    private var orderSnText: TextView? = null

    //新增时间
    private var addTimeText: TextView? = null

    //付款时间
    private var paymentTimeText: TextView? = null
    private var payTimeLayout: RelativeLayout? = null

    //发货时间
    private var shippingTimeText: TextView? = null
    private var shippedTimeLayout: RelativeLayout? = null

    //交易完成时间
    private var finishedTimeText: TextView? = null
    private var finishTimeLayout: RelativeLayout? = null

    //取消时间
    private var cancelTimeLayout: RelativeLayout? = null
    private var cancelTimeText: TextView? = null

    private var ifOutOfStockView: IfOutOfStockView? = null
    /**
     * 打印订单
     * 根据订单类型分为：
     * 1. E卡密码打印 - printCardPassword
     * 2. 流量群发打印 - printFlowRecharge
     * 3. 手机直充打印 - printMobileRecharge
     */
    private fun printOrder() {
        // Needs a loaded order. Group A types print the card password using gameJson, type 10
        // prints a flow recharge and type 5 prints a mobile recharge. Every other type prints
        // nothing.
        val data = ordersVo!!

        if (OrderStatusHelper.isStatusGroupA(data.ordersType)) {

            ReceiptPrinter.printCardPassword(
                activity,
                data.getCardPasswordPrintBean(gameJson)
            )

        } else if (data.ordersType.toInt() == 10) {

            ReceiptPrinter.printFlowRecharge(
                activity,
                MemberSession.getMemberName(), data.rechargeFlowPrintBean
            )

        } else if (data.ordersType.toInt() == 5) {

            ReceiptPrinter.printMobileRecharge(
                activity,
                MemberSession.getMemberName(), data.rechargeMobilePrintBean
            )

        }
    }

    override fun onCardCodeClick(orderId: String) {

    }

    override fun onPayClick(
        orderId: String,
        ordersType: Int,
        payId: String,
        cashOnDelivery: Boolean
    ) {
        // Hands payment to PayFlowHelper with the session token and the ids from the button
        // callback. The null argument and the trailing true are passed as fixed values.
        PayFlowHelper.payWithIdsFlag(
            activity, MemberSession.getToken(), null, ordersType, payId, orderId,
            cashOnDelivery, true
        )
    }


    override fun onTrackingClick(
        orderId: String,
        orderDeliverySn: String?,
        orderDeliveryCode: String?,
        cashOnDelivery: Boolean
    ) {
        // Null delivery numbers are sent as empty strings, so the delivery screen always receives
        // both keys.
        ARouter.getInstance().build("/order/deliveryInfo")
            .withString("shipSn", orderDeliverySn ?: "")
            .withString("shipCode", orderDeliveryCode ?: "")
            .withString("orderId", orderId)
            .withBoolean("isCashOnDelivery", cashOnDelivery)
            .navigation()
    }

    /**构建礼品列表*/
    private fun buildOrderGifts(vo: OrdersVo): MutableList<OrderGift> {
        // Makes one OrderGift per gift entry, each tagged with the order id as a string. Each item
        // builder calls this twice: once to test for gifts and once to add them.
        val list = mutableListOf<OrderGift>()
        for (gift in vo.ordersGiftVoList) {
            val orderGift: OrderGift = OrderGift.getOrderGift(vo.ordersId.toString(), gift)
            list.add(orderGift)
        }
        return list
    }

    /** 将同类门店的订单合并到同一组中，相同商品的规格归到同一商品下 */
    private fun mergeIntoStoreGroup(list: MutableList<OrdersVo>, vo: OrdersVo) {
        // Finds the group head: the first entry whose storeId passes isTypeCodeMemberC. Only such
        // orders are passed here, so all of them collapse into a single group. For example, if
        // sub-orders A, B and C all match, the list keeps only A, A.ordersList becomes [A, B, C],
        // and B's and C's goods merge into A's goods. The response objects are changed in place.
        val exitVo = list.firstOrNull { AccountConfig.isTypeCodeMemberC(it.storeId) }

        if (exitVo == null) {
            // The first matching order becomes the head, and its ordersList starts with itself.
            vo.ordersList = mutableListOf(vo)
            list.add(vo)
            for (goodsVo in vo.ordersGoodsVoList) {
                // Each goods item lists itself as its own first spec, so buildSingleStoreItems
                // also prints a spec row for it.
                goodsVo.takeOutGoodsSkuList.add(goodsVo)
            }
        } else {
            exitVo.ordersList.add(vo)
            for (goodsVo in vo.ordersGoodsVoList) {
                var isSpec = false
                for (item in exitVo.ordersGoodsVoList) {
                    // Goods with the same commonId become extra specs under the head's existing
                    // goods. Goods with a new commonId are added to the head as new goods, each
                    // with itself as its spec.
                    if (goodsVo.getCommonId() == item.getCommonId()) {
                        item.takeOutGoodsSkuList.add(goodsVo)
                        isSpec = true
                        break
                    }
                }
                if (!isSpec) {
                    goodsVo.takeOutGoodsSkuList.add(goodsVo)
                    exitVo.ordersGoodsVoList.add(goodsVo)
                }
            }
        }
    }

    /**组合普通店铺的 RecyclerView item */
    private fun buildStoreItems(vo: OrdersVo): MutableList<MultiItemEntity> {
        // The row order is header, goods rows, a separator only if there are gifts, the gifts, a
        // separator, then the store footer. For example, two goods and no gifts give header,
        // goods, line, footer.
        val list = mutableListOf<MultiItemEntity>()
        list.add(OrderHeader.getOrderHeader(vo))
        list.addAll(ListItemBuilder.buildGoodsItems(vo))

        if (buildOrderGifts(vo).isNotEmpty()) {
            list.add(OrderLine())
        }
        list.addAll(buildOrderGifts(vo))

        list.add(OrderLine())
        list.add(OrderDetailStoreFooter.getOrderDetailStoreFooter(vo))
        return list
    }

    /**组合合并后店铺的 RecyclerView item，商品下附带各规格 */
    private fun buildSingleStoreItems(vo: OrdersVo): MutableList<MultiItemEntity> {
        // Like buildStoreItems, but each goods row is followed by one spec row per entry in its
        // takeOutGoodsSkuList.
        val list = mutableListOf<MultiItemEntity>()
        list.add(OrderHeader.getOrderHeader(vo))

        for (goodsVo in vo.ordersGoodsVoList) {
            list.add(ListItemBuilder.toOrderGoods(vo, goodsVo))
            for (skuVo in goodsVo.takeOutGoodsSkuList) {
                list.add(TakeOutSpec.getTakeOutSpec(skuVo))
            }
        }

        if (buildOrderGifts(vo).isNotEmpty()) {
            list.add(OrderLine())
        }
        list.addAll(buildOrderGifts(vo))

        list.add(OrderLine())
        list.add(OrderDetailStoreFooter.getOrderDetailStoreFooter(vo))
        return list
    }

    /**构建 RecyclerView 的 item */
    private fun buildItems(list: MutableList<OrdersVo>): MutableList<MultiItemEntity> {

        // First pass: matching stores are merged into one group placed where the first match
        // appeared, and all other orders keep their original order.
        val listTest = mutableListOf<OrdersVo>()
        for (vo in list) {
            if (AccountConfig.isTypeCodeMemberC(vo.storeId)) {
                mergeIntoStoreGroup(listTest, vo)
            } else {
                listTest.add(vo)
            }
        }

        val result = mutableListOf<MultiItemEntity>()
        for (vo in listTest) {
            if (AccountConfig.isTypeCodeMemberC(vo.storeId)) {
                //对 skus 进行排序
                for (goodsVo in vo.getOrdersGoodsVoList()) {
                    // Exchange sort, ascending by riceBoxTimeSecond + mealType. For each i, it
                    // swaps with any later j that has a smaller key, which leaves the minimum at
                    // i. For example, keys [30, 10, 20] become [10, 30, 20] at i=0 and [10, 20,
                    // 30] at i=1.
                    for (i in 0 until goodsVo.takeOutGoodsSkuList.size) {
                        for (j in i until goodsVo.takeOutGoodsSkuList.size) {
                            if (goodsVo.takeOutGoodsSkuList[i].riceBoxTimeSecond + goodsVo.takeOutGoodsSkuList[i].mealType > goodsVo.takeOutGoodsSkuList[j].riceBoxTimeSecond + goodsVo.takeOutGoodsSkuList[j].mealType) {
                                val temp = goodsVo.takeOutGoodsSkuList[i]
                                goodsVo.takeOutGoodsSkuList[i] = goodsVo.takeOutGoodsSkuList[j]
                                goodsVo.takeOutGoodsSkuList[j] = temp
                            }
                        }
                    }

                }
            }

            // Merged groups get goods rows followed by spec rows, and other stores get the plain
            // row layout.
            result.addAll(
                if (AccountConfig.isTypeCodeMemberC(vo.storeId)) {
                    buildSingleStoreItems(vo)
                } else {
                    buildStoreItems(vo)
                }
            )

        }

        return result
    }

    /**
     * Shows a loading dialog. Failure dismisses it and toasts the server message.
     */
    private fun buyAgain(orderId: String) {

        showLoadingDialog()
        ApiUtils.request(this, orderService.buyAgainOrder(orderId), object :
            ApiCallback<BaseApiDataBean?> {
            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean?>?, throwable: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }

            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                // On success, a separate thread sleeps 100 ms, then dismisses the dialog, opens
                // the shopping cart route and posts a cart-refresh event.
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(100)
                            dismissDialogs()

                            ARouter.getInstance()
                                .build("/shoppingCart/activity/index").navigation()
                            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }
        })
    }

    private fun cancelOrder(orderId: String) {

        showLoadingDialog()
        ApiUtils.request(this, orderService.cancelOrder(orderId), object :
            ApiCallback<BaseApiDataBean?> {
            override fun onFail(
                code: Int,
                result: ApiResult<BaseApiDataBean?>?,
                throwable: Throwable?
            ) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }

            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                // After the toast and the list-refresh event, the details are requested again so
                // the status, times and buttons show the cancelled order.
                showToastRes(R.string.cancelOrderFinsh)
                dismissDialogs()
                EventBus.getDefault().post(EventMessage("EVENT_UPDATE_ORDER_LIST"))

                //重新更新订单状态
                requestOrderDetail()
            }
        })
    }

    private fun deleteOrder(orderId: String) {

        showLoadingDialog()
        ApiUtils.request(this, orderService.deleteOrder(orderId), object :
            ApiCallback<BaseApiDataBean?> {
            override fun onFail(
                code: Int,
                result: ApiResult<BaseApiDataBean?>?,
                throwable: Throwable?
            ) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(activity, result)
            }

            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                // A deleted order cannot be shown again, so the list is told to refresh and this
                // screen closes.
                dismissDialogs()
                //更新订单列表
                EventBus.getDefault().post(EventMessage("EVENT_UPDATE_ORDER_LIST"))
                //关闭当前界面
                finish()
            }
        })
    }

    private fun bindReceiverInfo() {
        // Needs a loaded order. An empty or null receiver address hides the whole receiver block
        // and skips the other fields.
        val data = ordersVo!!
        //没有收货地址时隐藏收货人信息
        if (TextUtils.isEmpty(data.receiverAddress)) {
            receiverAddressLayout?.gone()

            return
        }

        receiverPhoneText?.text = data.receiverPhone
        // The phone text is measured first so its width can be taken from the space left for the
        // name.
        receiverPhoneText?.measure(-2, -2)
        // Name max width = screen width - 30 dp - phone width. For example, 1080 px - 90 px - 300
        // px = 690 px, which keeps the name from pushing the phone off the row.
        val nameMaxWidth: Int =
            AppConfig.screenWidth - DisplayTextUtils.dpToPx(
                activity,
                30f
            ) - (receiverPhoneText?.measuredWidth ?: 0)
        receiverNameText?.maxWidth = nameMaxWidth
        receiverNameText?.text = data.receiverName
        receiverAddressText?.text = data.receiverAddress
        receiverAreaText?.text = data.receiverAreaInfo

    }

    private fun bindArrivalTime() {
        val data = ordersVo

        val arrivalTime = data?.expectedDelivery ?: ""

        // The arrival time shows only when the state is above 0 and expectedDelivery is non-empty.
        // A null order counts as state 0 and is hidden.
        if ((data?.ordersState ?: 0) > 0 && !TextUtils.isEmpty(arrivalTime)) {
            arrivalTimeText?.setTextFromHtml(
                R.string.estimate_arrival_time,
                arrivalTime
            )
            arrivalTimeLayout?.visible()
        } else {
            arrivalTimeLayout?.gone()
        }

    }

    private fun bindOrderTip() {
        val data = ordersVo

        val orderTip = findViewById<TextView>(R.id.tvOrderTip)
        // Cash-on-delivery orders never show the tip. Otherwise, state 10 shows the not-yet-paid
        // tip and every other state hides it.
        if (data != null && data.isCashOnDeliveryOrder) {
            orderTip.gone()
        } else if (data != null && data.ordersState.toInt() == 10) {
            orderTip.setText(R.string.order_detail_not_pay_tip)
            orderTip.visible()
        } else {
            orderTip.gone()
        }

        val actionLayout = findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout)

        // The bottom buttons are built from a footer bean for the current order, with this
        // activity as the click listener. The last flag is true only for isChildOrders == 1.
        val footer: ListOrderFooter = ListOrderFooter.getOrderFooter(ordersVo)
        actionLayout.bind(
            footer, true, this,
            data != null && data.isChildOrders == 1
        )
    }


    /**
     * setupRecycler must run first because it creates the adapter and the header and footer views.
     * The binders after it write into those views, and bindActionButtons adds rows to the adapter.
     */
    private fun bindViews() {

        setupRecycler()
        bindPayTypeLayout()
        bindOrderStatus()
        bindOrderTip()
        bindReceiverInfo()
        bindActionButtons()
        bindTimeInfo()
        bindArrivalTime()
    }

    private fun setupRecycler() {
        // A new adapter is built from orderList on every load, so a reload does not append to old
        // rows.
        adapter = OrderListAdapter(buildItems(orderList!!))
        adapter?.addHeaderView(createHeaderView())
        adapter?.addFooterView(createFooterView())
        findViewById<RecyclerView>(R.id.orderRecycleView).adapter = adapter
        // Scrolling is left to the enclosing layout instead of nested scrolling.
        findViewById<RecyclerView>(R.id.orderRecycleView).isNestedScrollingEnabled = false
    }

    /**支付方式区域*/
    private fun bindPayTypeLayout() {
        // Group C order types hide the whole pay-info block. Otherwise exactly one of the
        // online-pay and cash-on-delivery layouts is visible.
        val data = ordersVo!!
        if (OrderStatusHelper.isStatusGroupC(data.ordersType)) {
            payInfoLayout?.gone()
        } else {
            if (data.isCashOnDeliveryOrder) {
                zegoPayLayout?.gone()
                cashOnDeliveryLayout?.visible()
            } else {
                zegoPayLayout?.visible()
                cashOnDeliveryLayout?.gone()
            }
        }
    }

    /**订单状态*/
    private fun bindOrderStatus() {
        // Members see a status tip chosen from ordersCode. Other accounts see the server-provided
        // state name as plain text.
        if (AccountConfig.isMember()) {
            OrderStatusTips.setStatusTip(orderStatusText, ordersVo!!.ordersCode)
        } else {
            orderStatusText?.text = ordersVo!!.ordersStateName
        }
    }

    /**
     * Each optional row is shown only when its time string is non-empty and hidden otherwise. The
     * hiding matters because header and footer views are re-inflated on each load, with their
     * layout defaults.
     */
    private fun bindTimeInfo() {
        val data = ordersVo
        if (TextUtils.isEmpty(data?.outOrdersSn)) {
            transactionNumberLayout?.gone()
        } else {
            transactionNumberLayout?.visible()
            transactionNumberText?.text = data?.outOrdersSn
            // Makes the shown transaction number copyable, using the text present at bind time.
            AppUtils.bindCopy(activity, 
                transactionNumberText,
                transactionNumberText?.text.toString()
            )
        }

        orderSnText?.text = data?.ordersSn.toString()
        AppUtils.bindCopy(activity, orderSnText, orderSnText?.text.toString())

        addTimeText?.text = data?.createTime

        if (!TextUtils.isEmpty(data?.paymentTime)) {
            paymentTimeText?.visibility = View.VISIBLE
            paymentTimeText?.text = data?.paymentTime
            payTimeLayout?.visible()
        } else {
            payTimeLayout?.gone()
        }

        if (!TextUtils.isEmpty(data?.sendTime)) {
            shippingTimeText?.text = data?.sendTime
            shippedTimeLayout?.visible()
        } else {
            shippedTimeLayout?.gone()
        }

        if (!TextUtils.isEmpty(data?.finishTime)) {
            finishedTimeText?.text = data?.finishTime
            finishTimeLayout?.visible()
        } else {
            finishTimeLayout?.gone()
        }

        if (!TextUtils.isEmpty(data
                ?.cancelTime)
        ) {
            cancelTimeLayout?.visible()
            cancelTimeText?.text = data?.cancelTime
        } else {
            cancelTimeLayout?.gone()
        }
    }

    /**
     * 动态显示 '游戏卡密码'面板，和 '打印' 按钮
     */
    private fun bindActionButtons() {
        // Needs a loaded order. Types 5, 7 and 10 are matched first, so isStatusGroupA is only
        // checked for other types.
        val data = ordersVo!!
        when (data.ordersType.toInt()) {
            // Types 5 and 10 show the print button only when the state is above 20 and
            // PrinterPrefs reports a connected printer.
            5 -> if (data.ordersState > 20) {
                findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                    PrinterPrefs.isConnected()
                )
            } else {
                findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                    false
                )
            }

            // Type 7 shows the password and its deadline when gameJson holds a non-empty password.
            // Without one, the no-code panel appears only when the state is 20 or more.
            7 -> if (null != gameJson && !TextUtils.isEmpty(gameJson!!.pwd)) {
                gameCodeText?.text = gameJson!!.pwd
                gameExpireTimeText?.text = gameJson!!.pwdDeadline
                gameCodeLayout?.visible()
            } else {
                if (data.ordersState < 20) {
                    // This return only leaves bindActionButtons. The later binders in bindViews
                    // still run.
                    return
                }
                noCodeLayout?.visible()
            }

            10 -> if (data.ordersState > 20) {
                findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                    PrinterPrefs.isConnected()
                )
            } else {
                findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                    false
                )
            }

            else -> if (OrderStatusHelper.isStatusGroupA(data.ordersType)) {
                if (null != gameJson && !TextUtils.isEmpty(
                        gameJson!!.pwd
                    )
                ) {
                    try { // 解析卡密 JSON 数组
                        // A group A password is parsed as a JSON array of strings, so each entry
                        // becomes one row. For example, ["a","b"] gives two rows, and only the
                        // second is marked last.
                        val jsonArray: List<String> = JSON.parseArray(gameJson!!.pwd, String::class.java)
                        val listData: MutableList<OrderDetailKM> = ArrayList()
                        for (i in jsonArray.indices) {
                            val pwd = OrderDetailKM(jsonArray[i])
                            pwd.setLast(i == jsonArray.size - 1)
                            listData.add(pwd)
                        }
                        // The password rows are appended after the store rows already in the
                        // adapter.
                        adapter!!.addData(listData)

                        // Group A uses >= 20 for the print button, unlike the > 20 used for types
                        // 5 and 10.
                        if (data.ordersState >= 20) {
                            findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                                PrinterPrefs.isConnected()
                            )
                        } else {
                            findViewById<OrderActionBtnLayout>(R.id.orderActionBtnLayout).setPrintBtnVisible(
                                false
                            )
                        }
                    } catch (e: Exception) {
                        // If the password cannot be parsed as a string array, no rows are added
                        // and the no-code panel is shown.
                        e.printStackTrace()
                        noCodeLayout?.visibility = View.VISIBLE
                    }
                } else {
                    if (data.ordersState >= 20) {
                        noCodeLayout?.visible()
                    }
                }
            }
        }
    }

    /**
     * 点击`打印`按钮，打印订单
     * 根据订单类型分为：
     * 1. E卡密码打印 - printCardPassword
     * 2. 流量群发打印 - printFlowRecharge
     * 3. 手机直充打印 - printMobileRecharge
     */
    override fun onPrintClick() {
        printOrder()
    }

    override fun onDeleteClick(orderId: String) {
        // The delete request is sent only after the user confirms in the dialog.
        val dialog = ConfirmDialog(activity)
        dialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter10)
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                deleteOrder(orderId)
            }
        })
        dialog.show()
    }

    override fun onBuyAgainClick(orderId: String) {
        buyAgain(orderId)
    }

    override fun onCancelOrderClick(orderId: String) {

        // The cancel request is sent only after confirmation, and a successful cancel reloads this
        // screen.
        val dialog = ConfirmDialog(activity)
        dialog.setMessageText(R.string.com_obtaren_shop_adapter_orderlistadapter8)
        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                cancelOrder(orderId)
            }
        })
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)

        // Registers the view that viewHelper swaps with its loading and empty states.
        viewHelper.setContentLayout(findViewById<LinearLayout>(R.id.contentView))

        viewHelper.setTitleText(getString(R.string.com_obtaren_shop_ui_order_orderdetailsactivity0))

        // Opens the shared drop-down menu anchored to the clicked icon.
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            MoreMenu.showDropDown(activity, it)
        }

    }

    override fun onResume() {
        super.onResume()
        // The details load here instead of in onCreate, so the order is fetched again each time
        // the screen returns to the foreground, for example after payment. Each load rebuilds the
        // adapter and re-inflates the header and footer.
        requestOrderDetail()
    }

    override fun updateStatusBar(): String {
        // Returns a fixed page label for the base class's updateStatusBar hook.
        return "订单详情页"
    }
}
