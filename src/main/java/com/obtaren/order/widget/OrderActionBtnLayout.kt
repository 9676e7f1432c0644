/*
 * Shows a row of order action buttons and decides which appear and what each tap does, from a
 * ListOrderFooter's orderType, orderState, evaluation and shipping fields. The view inflates its
 * own layout once when it is built. Callers then call bind for each order. bind first records
 * whether the row is in order detail or the order list, because several visibility rules and the
 * buy-again analytics event read that flag. It then runs the per-button visibility helpers and
 * sets click handlers that either pass order fields to OnOrderBtnClickListener or open screens
 * through RouteNavigator, ARouter or the evaluate activities.
 */
package com.obtaren.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.account.OrderStatusHelper
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.ViewIds
import com.obtaren.order.bean.OrdersGoodsVo
import com.obtaren.order.evaluate.OrderEvaluateActivity
import com.obtaren.order.evaluate.OrderEvaluateAppendActivity
import com.obtaren.order.list.bean.ListOrderFooter

/**
 * Every constructor ends in initView, so the child views that bind looks up by id exist before
 * bind can run.
 */
class OrderActionBtnLayout : LinearLayout {

    /**
     * Every bind call sets this before any helper reads it. handleBuyAgain runs later, on tap, so
     * it sees the value from the most recent bind.
     */
    private var isFromDetail=false
    constructor(context: Context) : super(context) {
        initView()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(OrderLayouts.widget_order_action_btn_layout, this, true)
    }

    /**
     * Call this again whenever the view shows another order, because every click handler captures
     * the given footer and listener. When hideDelete is true it overrides the delete rule.
     */
    fun bind(footer: ListOrderFooter, isFromDetail: Boolean, listener: OnOrderBtnClickListener,hideDelete:Boolean) {
        this.isFromDetail = isFromDetail
        // For orderType 12 or 4 the whole button group is hidden and the method returns.
        // Visibilities and handlers left by an earlier bind stay on the hidden children.
        if (footer.orderType == 12 ||
            footer.orderType == 4
        ) {
            findViewById<RelativeLayout>(ViewIds.rlBtns).gone()
            return
        }
        // Showing the group again matters when a reused view was hidden by an earlier bind with
        // orderType 12 or 4.
        findViewById<RelativeLayout>(ViewIds.rlBtns).visible()
        //buy again
        setBuyAgainVisibility(findViewById(ViewIds.tvOrderBuyAgain), footer)
        //cancel
        setCancelVisibility(findViewById(ViewIds.tvOrderCancel), footer)
        //delete
        if (hideDelete){
            findViewById<ImageView>(ViewIds.ivDelete).gone()
        }else{
            setDeleteVisibility(findViewById(ViewIds.ivDelete), footer)
        }

        //评论
        setEvaVisibility(findViewById(ViewIds.tvOrderEva), footer)
        //追评
        setEvaAgainVisibility(findViewById(ViewIds.tvOrderEvaAg), footer)
        //付款
        setPayVisibility(findViewById(ViewIds.tvOrderPay), footer)
        // Takes no view argument; it looks up and updates the tracking button, and in the list
        // also the tracking-number text.
        setPickUpCodeVisible(footer)
        //卡券码
        setCardCodeVisibility(findViewById(ViewIds.tvCardCode), footer)
        findViewById<TextView>(ViewIds.tvOrderBuyAgain).setOnClickListener {
            handleBuyAgain(footer, listener)
        }
        findViewById<TextView>(ViewIds.tvCardCode).setOnClickListener {
            listener.onCardCodeClick(footer.orderId)
        }
        findViewById<ImageView>(ViewIds.ivDelete).setOnClickListener {
            listener.onDeleteClick(footer.orderId)
        }
        findViewById<TextView>(ViewIds.tvOrderCancel).setOnClickListener {
            listener.onCancelOrderClick(footer.orderId)
        }
        findViewById<TextView>(ViewIds.tvOrderCancel).setOnClickListener {
            listener.onCancelOrderClick(footer.orderId)
        }
        // shipSn and shipCode go to the listener unchanged; the listener's parameters for them are
        // nullable.
        findViewById<TextView>(ViewIds.tvOrderShipping).setOnClickListener {

            listener.onTrackingClick(
                footer.orderId,
                footer.shipSn,
                footer.shipCode,
                footer.isCashOnDeliveryOrder
            )
        }
        findViewById<TextView>(ViewIds.tvOrderPay).setOnClickListener {

            listener.onPayClick(
                footer.orderId,
                footer.orderType, footer.payId,footer.isCashOnDeliveryOrder
            )
        }
        // Evaluation and append evaluation start their activities directly from this view's
        // context instead of going through the listener.
        findViewById<TextView>(ViewIds.tvOrderEva).setOnClickListener {
            OrderEvaluateActivity.start(
                context,
                footer.orderId,
                footer.storeId, footer.ordersGoodsVoList as ArrayList<OrdersGoodsVo>
            )
        }
        findViewById<TextView>(ViewIds.tvOrderEvaAg).setOnClickListener {

            OrderEvaluateAppendActivity.launch(context, footer.orderId)
        }
        findViewById<TextView>(ViewIds.tvPrint).setOnClickListener {
            listener.onPrintClick()
        }
    }

    /**
     * Delete and buy again share one rule: they show only when orderState is 0 or 40.
     */
    private fun setDeleteVisibility(view: ImageView, footer: ListOrderFooter) {
        view.visibility =
            if (footer.orderState == 0 || footer.orderState == 40) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setBuyAgainVisibility(view: TextView, footer: ListOrderFooter) {
        if (footer.orderState == 0 || footer.orderState == 40) {
            view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Checks the cases in order and stops at the first match, so the store check wins over every
     * orderType. Only orders that match none of the cases reach listener.onBuyAgainClick. Example:
     * an order with orderType 10, whose store makes isTypeCodeMemberC false, opens /recharge/eload
     * with the boolean extra false.
     */
    private fun handleBuyAgain(footer: ListOrderFooter, listener: OnOrderBtnClickListener) {
        if (AccountConfig.isTypeCodeMemberC(footer.storeId)) {
            // More than one goods item opens the store index, and exactly one opens that item's
            // goods detail. An empty list opens nothing but still returns before the orderType
            // checks.
            if (footer.ordersGoodsVoList.size > 1) {
                RouteNavigator.toStoreIndex(footer.storeId)
            } else if (footer.ordersGoodsVoList.size > 0) {
                RouteNavigator.toGoodsDetail(
                    footer.ordersGoodsVoList[0].commonId.toString(),
                    if (isFromDetail) AnalyticsEvent.订单详情_再次购买_商品详情 else AnalyticsEvent.订单列表_再次购买_商品详情
                )
            }
            return
        }
        if (footer.orderType == 5) {
            ARouter.getInstance().build("/recharge/eload")
                .withString("mobile", footer.rechargeMobile)
                .withBoolean("boolean", true)
                .navigation()
            return
        }
        if (footer.orderType == 10) {
            ARouter.getInstance().build("/recharge/eload")
                .withString("mobile", footer.rechargeMobile)
                .withBoolean("boolean", false)
                .navigation()
            return
        }
        if (footer.orderType == 7) {
            ARouter.getInstance().build("/recharge/steam").navigation()
            return
        }
        if (OrderStatusHelper.isStatusGroupA(footer.orderType)) {
            RouteNavigator.toGoodsDetail(
                footer.ordersGoodsVoList[0].commonId.toString(),
                if (isFromDetail) AnalyticsEvent.订单详情_再次购买_商品详情 else AnalyticsEvent.订单列表_再次购买_商品详情
            )
            return
        }
        if (footer.orderType==13){
            ARouter.getInstance().build("/recharge/webEload") .withString("mobile", footer.rechargeMobile).navigation()
            return
        }
        listener.onBuyAgainClick(footer.orderId)
    }

    /**
     * Cancel shows only in orderState 10.
     */
    private fun setCancelVisibility(view: TextView, footer: ListOrderFooter) {
        view.visibility =
            if (footer.orderState == 10) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The card code shows only in the order list, for orderType 12 or 7 when orderState is 30, 35
     * or 40.
     */
    private fun setCardCodeVisibility(view: TextView, footer: ListOrderFooter) {
        if (isFromDetail) {
            view.gone()
        } else {
            if ((footer.orderType == 12 || footer.orderType == 7) && (footer.orderState == 40
                        || footer.orderState == 30
                        || footer.orderState == 35)
            ) {
                view.visible()
            } else {
                view.gone()
            }
        }

    }

    /**
     * Needs a nonzero evaluationState, where setEvaVisibility needs 0. So for one footer, append
     * evaluation and evaluation are never both visible. Both need orderState 40 and splitNum 0,
     * and both exclude orderTypes 7, 5 and 10.
     */
    private fun setEvaAgainVisibility(view: TextView, footer: ListOrderFooter) {
        if (footer.orderState == 40
            && footer.evaluationState != 0 && footer.evaluationAppendState == 0
            && footer.orderType != 7
            && footer.orderType != 5
            && footer.orderType != 10&&footer.splitNum==0
        ) {
            view.visible()
        } else {
            view.gone()
        }
    }

    private fun setEvaVisibility(view: TextView, footer: ListOrderFooter) {
        if (footer.orderState == 40
            && footer.evaluationState == 0
            && footer.orderType != 7
            && footer.orderType != 5
            && footer.orderType != 10&&footer.splitNum==0
        ) {
            view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Cash-on-delivery orders never show pay. Otherwise pay shows in orderState 10, the same state
     * in which cancel shows.
     */
    private fun setPayVisibility(view: TextView, footer: ListOrderFooter) {
        if (footer.isCashOnDeliveryOrder) {
            view.gone()
        } else {
            view.visibility = if (footer.orderState == 10)
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * 物流单号与查看物流按钮的显示
     * 订单详情页：已发货 + 有物流单号 时显示查看物流按钮
     * 订单列表：已发货 + 未拆单 + 未删除 + 有物流单号 + 有验证码 时显示物流单号与查看物流按钮
     * */
    private fun setPickUpCodeVisible(data: ListOrderFooter) {
        // In detail only the tracking button changes: it shows for orderState 30 or 35 when shipSn
        // or shipCode is non-empty. tvTrackingNumber keeps whatever state it already had.
        if (isFromDetail){
            val view = findViewById<TextView>(ViewIds.tvOrderShipping)
            if(  (data.orderState == 30||data.orderState == 35)&&(!TextUtils.isEmpty(data.shipSn)||!TextUtils.isEmpty(data.shipCode))){
                view.visible()
            }else{
                view.gone()
            }
            return
        }

        // The list rule is stricter. It needs orderState 30, splitNum 0, orderDeleteState other
        // than 2, and both shipSn and ladingCode non-empty. The number text and the button are
        // shown or hidden together.
        if (data.orderState == 30 && data.splitNum==0
            && data.orderDeleteState != 2 //是否被删除的
            && !TextUtils.isEmpty(data.shipSn)
            && !TextUtils.isEmpty(data.ladingCode)) {
            findViewById<TextView>(ViewIds.tvTrackingNumber).visible()
            // The text is the Tracking_Number string followed directly by shipSn, with no
            // separator added here.
            findViewById<TextView>(ViewIds.tvTrackingNumber).text =
                context.getString(OrderStringResources.Tracking_Number) + data.shipSn
            findViewById<TextView>(ViewIds.tvOrderShipping).visible()
        } else {
            findViewById<TextView>(ViewIds.tvTrackingNumber).gone()
            findViewById<TextView>(ViewIds.tvOrderShipping).gone()
        }
    }

    /**
     * Callbacks receive single order fields, not the footer. bind wires each one directly except
     * onBuyAgainClick, which handleBuyAgain calls only when no earlier case matched.
     */
    interface OnOrderBtnClickListener {
        fun onCardCodeClick(orderId: String)
        fun onPayClick(orderId: String, orderType: Int,payId:String,isCashOnDeliveryOrder:Boolean)
        fun onTrackingClick(orderId: String, shipSn: String?, shipCode: String?,isCashOnDeliveryOrder:Boolean)

        fun onDeleteClick(orderId: String)
        fun onBuyAgainClick(orderId: String)
        fun onCancelOrderClick(orderId: String)
        fun onPrintClick()
    }

    /**
     * bind never changes the print button's visibility, so the state set here stays across later
     * binds.
     */
    fun setPrintBtnVisible(isShow: Boolean) {
        if (isShow)
            findViewById<TextView>(ViewIds.tvPrint).visible()
        else
            findViewById<TextView>(ViewIds.tvPrint).gone()

    }
}
