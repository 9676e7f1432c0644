package app.drawable2

import app.pay.builder.PayBuilder
import app.pay.callback.PayCallback
import app.pay.ticket.CashOnDeliveryTicketRequest
import app.pay.ticket.ZegoPayMethod

/**
 * 支付管理器
 */

object PayManager {

    /**
     * 按 payId 查询支付信息时是否使用经销商接口
     */
    var enabled: Boolean = false

    /**
     * 支付回调
     */
    var callback: PayCallback? = null

    fun createPayMethod(clazz: Class<out PayBuilder>): PayBuilder = when (clazz) {
        ZegoPayMethod::class.java -> ZegoPayMethod()
        CashOnDeliveryTicketRequest::class.java -> CashOnDeliveryTicketRequest()
        else -> throw Exception("没有支持的支付方式，请检查")
    }

    /** The start names whether payments go through the dealer's pay endpoints. */
    fun init(dealerPay: Boolean) {
        enabled = dealerPay
    }

    fun clearCallback() {
        this.callback = null
    }

}
