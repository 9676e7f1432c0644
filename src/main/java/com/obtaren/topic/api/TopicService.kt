/*
 * Declares the topic endpoints as Retrofit GET calls. Each call returns an RxJava Observable
 * carrying the server's ApiResult wrapper around the page bean, so callers subscribe and unwrap
 * the result themselves. The three special calls take a nullable specialId, and Retrofit leaves a
 * null query value out of the URL.
 */
package com.obtaren.topic.api

import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.ApiDataCacheBean
import com.obtaren.topic.bean.ApiDealerIndexTopicBean
import com.obtaren.topic.bean.ApiFlashGoodsBean
import com.obtaren.topic.bean.ApiTopicBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Topic pages: the home topic (member and dealer), specials, store specials and flash goods. */
interface TopicService {
    /**
     * The version goes out as an int query; the answer's ApiDealerIndexTopicBean carries its own
     * indexVersion.
     */
    @GET("topic/getDealerTopicIndex")
    fun getDealerTopicIndex(@Query("version") version: Int): Observable<ApiResult<ApiDealerIndexTopicBean>>

    @GET("topic/getDealerSpecialData")
    fun getDealerSpecialData(@Query("specialId") specialId: String?): Observable<ApiResult<ApiTopicBean>>

    @GET("topic/getSpecialData")
    fun getSpecialData(@Query("specialId") specialId: String?): Observable<ApiResult<ApiTopicBean>>

    @GET("topic/getStoreSpecialData")
    fun getStoreSpecialData(@Query("specialId") specialId: String?): Observable<ApiResult<ApiTopicBean>>

    @GET("topic/getHomeData")
    fun getHomeData(): Observable<ApiResult<ApiTopicBean>>

    @GET("topic/getHomeDataVersion")
    fun getHomeDataVersion(): Observable<ApiResult<ApiDataCacheBean<String>>>

    /**
     * The data is itself an ApiResult, so the flash goods sit two wrappers deep and are unwrapped
     * twice.
     */
    @GET("topic/getFlashGoods")
    fun getFlashGoods(): Observable<ApiResult<ApiResult<ApiFlashGoodsBean>>>
}
