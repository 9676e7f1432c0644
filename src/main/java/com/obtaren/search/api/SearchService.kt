/*
 * Declares the search endpoints as a Retrofit interface, each returning an RxJava Observable of
 * ApiResult. Goods and store search are form posts whose fields all come from a map the caller
 * builds. Hot words, suggestions, often-bought goods and filter attributes are GETs with query
 * parameters.
 */
package com.obtaren.search.api

import com.alibaba.fastjson.JSONObject
import com.obtaren.api.base.ApiResult
import com.obtaren.search.api.bean.ApiSearchAttributeListBean
import com.obtaren.search.api.bean.ApiSearchBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Goods and store search, hot words, suggestions, the filter's attributes. */
interface SearchService {

    @FormUrlEncoded
    @POST("search/searchGoods")
    fun searchGoods(@FieldMap params: HashMap<String, Any?>): Observable<ApiResult<ApiSearchBean>>

    @FormUrlEncoded
    @POST("search/searchStore")
    fun searchStore(@FieldMap params: HashMap<String, Any?>): Observable<ApiResult<ApiSearchBean>>

    @GET("search/getSearchHotWord")
    fun getSearchHotWord(): Observable<ApiResult<ApiSearchBean>>

    @GET("search/getSearchSuggest")
    fun getSearchSuggest(@Query("keyword") keyword: String): Observable<ApiResult<ApiSearchBean>>

    /**
     * Answers with a raw JSONObject rather than a typed bean, so callers read its keys themselves.
     */
    @GET("search/getBuyOftenList")
    fun getBuyOftenList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<ApiResult<JSONObject>>

    @GET("search/getSearchAttribute")
    fun getSearchAttribute(@Query("catId") catId: String?): Observable<ApiResult<ApiSearchAttributeListBean>>
}
