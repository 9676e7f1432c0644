package com.obtaren.recharge.api

import com.obtaren.api.base.ApiResult
import com.obtaren.recharge.api.bean.ApiGameGoodsDataBean
import io.reactivex.Observable
import retrofit2.http.GET

/** The top-up goods that are not looked up as a goods detail. */
interface RechargeService {

    @GET("recharge/getGameGoods")
    fun getGameGoods(): Observable<ApiResult<ApiGameGoodsDataBean>>
}
