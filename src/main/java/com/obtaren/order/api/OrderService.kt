/*
 * Declares the member order endpoints for Retrofit. Each call POSTs a form to a path under the
 * base URL and yields an RxJava Observable of ApiResult around the decoded answer. Several actions
 * come in pairs where a V2 path takes the same fields and answer type as the plain one. The buy
 * steps send open-ended parameters as a @FieldMap, while the other calls name each field.
 */
package com.obtaren.order.api

import com.alibaba.fastjson.JSONObject
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.api.bean.ApiMasterOrderDetailDataBean
import com.obtaren.order.api.bean.ApiOrderDetailDataBean
import com.obtaren.order.api.bean.ApiOrderEvaluateDetailBean
import com.obtaren.order.api.bean.ApiOrderFreightBean
import com.obtaren.order.api.bean.ApiOrderListDataBean
import com.obtaren.order.api.bean.ApiPlatformVoucherBean
import com.obtaren.order.bean.OrderDeliverInfoBean
import com.obtaren.user.api.bean.ApiAuthCode
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The member's orders: the list and details, the order actions, evaluations, and the buy steps
 * (confirm, freight, red packets, create, cash on delivery).
 */
interface OrderService {

    /**
     * A null ordersState or keyword is left out of the form by Retrofit instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("member/orders/list")
    fun getOrderList(@Field("page") page: Int, @Field("ordersState") status: String?, @Field("keyword") keyword: String?): Observable<ApiResult<ApiOrderListDataBean>>

    /**
     * Decoded as a raw fastjson JSONObject, not a bean, so callers read its entries by key.
     */
    @FormUrlEncoded
    @POST("member/orders/buyOften")
    fun getBuyOftenList(@Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<ApiResult<JSONObject>>

    @FormUrlEncoded
    @POST("member/orders/detail")
    fun getOrderDetail(@Field("ordersId") ordersId: String?): Observable<ApiResult<ApiOrderDetailDataBean>>

    /**
     * Same field and answer type as getOrderDetail, on the V2 path.
     */
    @FormUrlEncoded
    @POST("member/orders/detail/V2")
    fun getDealerOrderDetail(@Field("ordersId") ordersId: String?): Observable<ApiResult<ApiOrderDetailDataBean>>

    @FormUrlEncoded
    @POST("member/orders/master/detail")
    fun getMasterOrderDetail(@Field("ordersId") ordersId: String): Observable<ApiResult<ApiMasterOrderDetailDataBean>>

    /**
     * Cancel, delete and buy-again each send only ordersId and decode just the base bean.
     */
    @FormUrlEncoded
    @POST("member/orders/cancel")
    fun cancelOrder(@Field("ordersId") ordersId: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/orders/delete")
    fun deleteOrder(@Field("ordersId") ordersId: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/orders/buyAgain")
    fun buyAgainOrder(@Field("ordersId") ordersId: String): Observable<ApiResult<BaseApiDataBean>>

    /**
     * Sends shipSn, shipCode and ordersId; any that are null are left out of the form.
     */
    @FormUrlEncoded
    @POST("member/orders/express")
    fun zegoexpress(@Field("shipSn") shipSn: String?, @Field("shipCode") shipCode: String?, @Field("ordersId") ordersId: String?): Observable<ApiResult<OrderDeliverInfoBean>>

    /**
     * The whole evaluation travels as one JSON text in evaluateJson; the V2 and append variants
     * below use the same single field.
     */
    @FormUrlEncoded
    @POST("member/orders/evaluate")
    fun evaluateOrder(@Field("evaluateJson") json: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/orders/evaluate/V2")
    fun dealerEvaluateOrder(@Field("evaluateJson") json: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/orders/evaluate/append")
    fun evaluateAppendOrder(@Field("evaluateJson") json: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/orders/evaluate/append/V2")
    fun dealerEvaluateAppendOrder(@Field("evaluateJson") json: String): Observable<ApiResult<BaseApiDataBean>>

    /**
     * Unlike the other calls here, this one sends memberId explicitly beside ordersId.
     */
    @FormUrlEncoded
    @POST("member/orders/evaluate/detail")
    fun getEvaluateDetail(@Field("memberId") memberId: String, @Field("ordersId") ordersId: String?): Observable<ApiResult<ApiOrderEvaluateDetailBean>>

    @FormUrlEncoded
    @POST("member/buy/confirm")
    fun getConfirmOrderInfo(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiConfirmOrderBean>>

    @FormUrlEncoded
    @POST("member/buy/freight")
    fun getFreight(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiOrderFreightBean>>

    /**
     * conformId is the only field; the V2 call below adds voucherCode, which is skipped when null.
     */
    @FormUrlEncoded
    @POST("member/buy/redPackage")
    fun getPlatformVoucher(@Field("conformId") conformId: String): Observable<ApiResult<ApiPlatformVoucherBean>>

    @FormUrlEncoded
    @POST("member/buy/redPackage/V2")
    fun getObtaRenPlatformVoucher(@Field("conformId") conformId: String, @Field("voucherCode") voucherCode: String?): Observable<ApiResult<ApiPlatformVoucherBean>>

    @FormUrlEncoded
    @POST("member/buy/create")
    fun createOrder(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiCreateOrderBean>>

    /**
     * Same map form and answer type as createOrder, on the cash-on-delivery path.
     */
    @FormUrlEncoded
    @POST("member/buy/cashOnDelivery/create")
    fun createCashOnDeliveryOrder(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiCreateOrderBean>>

    @FormUrlEncoded
    @POST("member/buy/cashOnDelivery/sendCode")
    fun getCashOnDeliveryVerifyCode(@Field("mobile") mobile: String, @Field("sendType") sendType: Int, @Field("ticket") ticket: String): Observable<ApiResult<ApiAuthCode>>

    /**
     * Pairs with getCashOnDeliveryVerifyCode: the same mobile and sendType fields, with authCode
     * in place of ticket, and only the base bean back.
     */
    @FormUrlEncoded
    @POST("member/buy/cashOnDelivery/checkCode")
    fun checkCashOnDeliveryVerifyCode(@Field("mobile") mobile: String, @Field("sendType") sendType: Int, @Field("authCode") authCode: String): Observable<ApiResult<BaseApiDataBean>>
}
