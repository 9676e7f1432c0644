/*
 * Declares Retrofit endpoints for the payment service; each one posts its field map as a
 * form-encoded body and emits the server reply wrapped in ApiResult through an RxJava Observable.
 * The dealer-named calls use the V2 paths.
 */
package com.obtaren.pay.api

import com.obtaren.api.base.ApiResult
import com.obtaren.pay.bean.PayResult
import com.obtaren.pay.bean.TicketResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ZegoPayService {

    @FormUrlEncoded
    @POST("member/zegopay/getZegoPayInfo")
    fun getPayInfoByPayId(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<TicketResult>>

    @FormUrlEncoded
    @POST("member/zegopay/getZegoPayInfo/V2")
    fun getDealerPayInfoByPayId(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<TicketResult>>

    //zegopay pay
    @FormUrlEncoded
    @POST("member/zegopay/pay")
    fun pay(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<PayResult>>

    //zegopay pay/V2
    @FormUrlEncoded
    @POST("member/zegopay/pay/V2")
    fun dealerPay(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<PayResult>>

    //zegopay cashOnDelivery 获取支付信息
    @FormUrlEncoded
    @POST("member/zegopay/cashOnDelivery/getZegoPayInfo")
    fun getCashOnDeliveryPayInfoByPayId(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<TicketResult>>

    //zegopay getMember 会员信息
    @FormUrlEncoded
    @POST("member/zegopay/getMember")
    fun getMemberInfo(@FieldMap param: HashMap<String, Any>): Observable<ApiResult<TicketResult>>
}
