/*
 * Declares the Retrofit calls for a store page: info and vouchers are read by GET with a storeId
 * query, while adding and cancelling the store as a favourite are form-encoded POSTs of the same
 * id. Each returns an RxJava Observable that issues the request when subscribed.
 */
package com.obtaren.store.api

import com.obtaren.api.base.ApiResult
import com.obtaren.store.api.bean.ApiStoreInfoBean
import com.obtaren.user.api.bean.ApiFavStatusBean
import com.obtaren.user.bean.VoucherList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** A store's page, its vouchers, and the member's favourite stores. */
interface StoreService {

    @GET("store/getStoreInfo")
    fun getStoreInfo(@Query("storeId") storeId: String): Observable<ApiResult<ApiStoreInfoBean>>

    /**
     * Same reply type as getStoreInfo, reached at its own path.
     */
    @GET("store/getDealerStoreInfo")
    fun getDealerStoreInfo(@Query("storeId") storeId: String): Observable<ApiResult<ApiStoreInfoBean>>

    @GET("store/getStoreVoucher")
    fun getStoreVoucher(@Query("storeId") storeId: String): Observable<ApiResult<VoucherList>>

    /**
     * Same reply type and parameter as getStoreVoucher; only the path differs.
     */
    @GET("store/getMemberStoreVoucher")
    fun getMemberStoreVoucher(@Query("storeId") storeId: String): Observable<ApiResult<VoucherList>>

    @FormUrlEncoded
    @POST("store/addStoreFav")
    fun addStoreFav(@Field("storeId") storeId: String): Observable<ApiResult<ApiFavStatusBean>>

    @FormUrlEncoded
    @POST("store/cancelStoreFav")
    fun cancelStoreFav(@Field("storeId") storeId: String): Observable<ApiResult<ApiFavStatusBean>>
}
