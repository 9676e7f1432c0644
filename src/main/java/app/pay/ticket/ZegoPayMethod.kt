/*
 * Turns a JSON ticket description into a request map, checks it, and fetches pay info from one of
 * three service endpoints. It then either opens PayDialogActivity or finishes at once. setKey or
 * putExtra must fill params before show is called, since show reads only that map. Results go to
 * the callback held by PayManager, which is cleared here on failure and on a zero fee. The
 * endpoint depends on whether payId is present and on PayManager.enabled.
 */
package app.pay.ticket

import android.content.Context
import android.text.TextUtils
import app.drawable2.PayManager
import app.drawable2.ResourceIds
import app.pay.builder.PayBuilder
import app.util.StatsReporter
import com.alibaba.fastjson.JSON
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.pay.api.ZegoPayService
import com.obtaren.pay.bean.TicketParams
import com.obtaren.pay.bean.TicketResult
import com.obtaren.pay.ui.PayDialogActivity
import com.obtaren.pay.widget.PayToast
import io.reactivex.Observable

/**
 * 凭证支付方式
 */

open class ZegoPayMethod : PayMethod() {

    companion object ParamsBuilder {

        /**
         * Copies the nine fixed fields one to one. appid and attach are added only when non-empty,
         * so a missing one is absent from the map rather than mapped to an empty value.
         */
        fun build(params: TicketParams?): HashMap<String, Any>? {
            if (params == null) return null
            val paramsMap = HashMap<String, Any>()
            params.run {
                paramsMap["goods_name"] = goods_name
                paramsMap["mch_id"] = mch_id
                paramsMap["notify_url"] = notify_url
                paramsMap["out_trade_no"] = out_trade_no
                paramsMap["token"] = token
                paramsMap["total_fee"] = total_fee
                paramsMap["ticket"] = ticket
                paramsMap["foid"] = foid
                paramsMap["sign"] = sign
            }
            //可能没有，需要单独判断
            if (!TextUtils.isEmpty(params.appid)) paramsMap["appid"] = params.appid
            if (!TextUtils.isEmpty(params.attach)) paramsMap["attach"] = params.attach
            return paramsMap
        }
    }


    private val TAG: String = "[ZegoPay2]"

    protected val service: ZegoPayService by lazy {
        API.getInstance(ZegoPayService::class.java)
    }


    /**
     * Chooses the map shape. With a non-empty payId only token and payId are sent, so payId "p1"
     * yields a two-entry map. Otherwise the full ticket map from ParamsBuilder is used. Null input
     * is reported and leaves params null, which show then rejects.
     */
    private fun buildParams(params: TicketParams?): HashMap<String, Any>? {
        if (params == null) {
            StatsReporter.recordError(TAG, "传入参数有误，请检查")
            return null
        }
        return if (TextUtils.isEmpty(params.payId)) {
            ParamsBuilder.build(params)
        } else {
            // 传入参数包含payId时，只使用token和payId
            buildPayIdMap(params = params)
        }
    }


    private fun buildPayIdMap(params: TicketParams?): HashMap<String, Any>? {
        if (params == null) return null
        return HashMap<String, Any>().apply {
            put("token", params.token)
            put("payId", params.payId)
        }
    }

    private fun isResultValid(result: ApiResult<TicketResult>?): Boolean {
        if (result == null) {
            StatsReporter.recordError(TAG, "支付系统返回的结果为空,请联系相关开发人员")
            return false
        }
        return true
    }

    /**
     * True only when params holds a non-empty string under payId. The params!! is reached only
     * after isParamMissing has found params non-null.
     */
    private fun hasPayId() = if (isParamMissing("payId")) false else !TextUtils.isEmpty(params!!["payId"] as String)

    override fun setKey(paramsJson: String): PayBuilder {
        val params: TicketParams = JSON.parseObject(paramsJson, TicketParams::class.java)
        this.params = buildParams(params)
        return this
    }


    override fun show(context: Context) {
        if (!hasRequiredParams(this.params))
            return

        // The token is read before the request so it can be handed to PayDialogActivity together
        // with the fetched result.
        val token = params!!["token"] as String
        val dialog = showLoadingDialog(context)
        ApiUtils.request(context, requestPayInfo(), object : ApiCallback<TicketResult> {
            override fun onFail(code: Int, result: ApiResult<TicketResult>?, throwable: Throwable?) {
                // Both callbacks dismiss the loading dialog before doing anything else.
                dismissDialog(dialog)
                PayMethod.logInfo(ApiUtils.getRequestMsg(result))
                PayToast.showFailed(context, context.resources.getString(ResourceIds.string_pay_error))
                PayManager.callback?.onSuccess(null)
                PayManager.clearCallback()
            }

            override fun onSuccess(result: ApiResult<TicketResult>?) {
                dismissDialog(dialog)
                if (!isResultValid(result)) return
                val payResult = result!!.response!!
                // Only a fee of exactly 0 skips the pay screen. A total_fee of 0 calls onFinish
                // directly, while 100 or a null fee opens PayDialogActivity.
                if (null == payResult.total_fee || 0L != payResult.total_fee) {
                    PayDialogActivity.start(context, payResult, token)
                } else {
                    PayManager.callback?.onFinish()
                    PayManager.clearCallback()
                }
            }

        })
    }

    protected open fun requestPayInfo(): Observable<ApiResult<TicketResult>> {
        // A payId selects the by-payId endpoints, using the dealer one when PayManager.enabled is
        // true, as set by PayManager.init. Without a payId, the member-info endpoint receives the
        // full ticket map.
        return if (hasPayId()) {
            if (PayManager.enabled) {
                service.getDealerPayInfoByPayId(params!!)
            } else {
                service.getPayInfoByPayId(params!!)
            }
        } else {
            service.getMemberInfo(params!!)
        }
    }

    /**
     * Logs only the first missing field and returns false. The token is always required. Once
     * payId is present nothing else is checked; otherwise the eight ticket fields are checked in
     * order, so a map lacking both mch_id and sign logs only mch_id.
     */
    open fun hasRequiredParams(map: HashMap<String, Any>?): Boolean {
        if (map == null) return false
        when {
            map["token"] == null -> PayMethod.logMissingParam("token")
            map["payId"] == null -> {
                when {
                    map["mch_id"] == null -> PayMethod.logMissingParam("mch_id")
                    map["total_fee"] == null -> PayMethod.logMissingParam("total_fee")
                    map["out_trade_no"] == null -> PayMethod.logMissingParam("out_trade_no")
                    map["goods_name"] == null -> PayMethod.logMissingParam("goods_name")
                    map["notify_url"] == null -> PayMethod.logMissingParam("notify_url")
                    map["ticket"] == null -> PayMethod.logMissingParam("ticket")
                    map["foid"] == null -> PayMethod.logMissingParam("foid")
                    map["sign"] == null -> PayMethod.logMissingParam("sign")
                    else -> return true
                }
            }
            else -> return true
        }
        return false
    }

}
