package com.obtaren.common.api

import com.obtaren.api.base.ApiResult
import com.obtaren.common.api.bean.ApiGuessYouLikeDataBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Services that several screens share.
 */
interface CommonService {

    /** A page (from 1) of the goods the shop guesses the member likes. */
    @GET("goods/guessYouLike")
    fun getGuessYouLikeGoodsList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiGuessYouLikeDataBean>>
}
