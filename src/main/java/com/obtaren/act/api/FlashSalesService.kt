package com.obtaren.act.api

import com.obtaren.act.api.bean.ApiFlashSalesSessionGoodsListBean
import com.obtaren.api.base.ApiResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The flash sales: today's sessions, and the goods of one session a page at a time. Both answers
 * carry the sale service's own result inside the shop's.
 */
interface FlashSalesService {

    @GET("spike/session")
    fun getFlashSalesSession(): Observable<ApiResult<ApiResult<Any>>>

    @GET("spike/goods")
    fun getFlashSalesSessionGoodsList(@Query("spikeId") spikeId: String,
                                      @Query("page") page: Int): Observable<ApiResult<ApiResult<ApiFlashSalesSessionGoodsListBean>>>
}
