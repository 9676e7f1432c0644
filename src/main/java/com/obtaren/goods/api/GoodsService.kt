package com.obtaren.goods.api

import com.obtaren.api.base.ApiResult
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GoodsService {

    @GET("goods/getGoodsDetail")
    fun getGoodsDetail(@Query("commonId") commonId: String): Observable<ApiResult<ApiGoodsDetailDataBean>>
}
