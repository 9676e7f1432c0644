package com.obtaren.scan.api

import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * What a scanned code leads to: the goods of a bar code (its commonId), and the member's claim of a
 * coupon by its number, platform (90...), store (80...) or top-up (70..., opened at once when
 * autoOpen is 1).
 */
interface ScanService {

    @GET("goods/barCode")
    fun searchBarCodeContent(@Query("barCode") barCode: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("coupon/receiveRecharge")
    fun receiveRechargeCoupons(@Field("couponNo") couponNo: String,
                               @Field("autoOpen") autoOpen: Int,
                               @Field("clientId") clientId: String,
                               @Field("clientSecret") clientSecret: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("coupon/receivePlatform")
    fun receivePlatformCoupons(@Field("couponNo") couponNo: String,
                               @Field("clientId") clientId: String,
                               @Field("clientSecret") clientSecret: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("coupon/receiveStore")
    fun receiveStoreCoupons(@Field("couponNo") couponNo: String,
                            @Field("clientId") clientId: String,
                            @Field("clientSecret") clientSecret: String): Observable<ApiResult<BaseApiDataBean>>
}
