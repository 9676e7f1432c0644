/*
 * Declares the Retrofit GET endpoints of the category screens. Each one returns an RxJava
 * Observable of the app's ApiResult wrapper around its data bean, so nothing is sent until a
 * caller subscribes. The label tree requests take the number of the tree version the caller holds.
 * The goods lists are paged with page and pageSize query parameters.
 */
package com.obtaren.category.api

import com.obtaren.api.base.ApiResult
import com.obtaren.category.classic.bean.ApiCategoryContentDataBean
import com.obtaren.category.classic.bean.ApiFirstCategoryDataBean
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.ApiLabelGoodsListBean
import com.obtaren.category.common.bean.ApiZegomartLabelGoodsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The category screens: the classic menu and its content, and the label trees (dealer, ZegoMart,
 * a store's) with the goods of a label. A label tree request sends the version the app has cached.
 */
interface CategoryService {

    /**
     * Takes no parameters; the answer carries the menu list together with a version number.
     */
    @GET("category/getFirstCategory")
    fun getFirstCategory(): Observable<ApiResult<ApiFirstCategoryDataBean>>

    /**
     * menuId picks the menu; the sub categories come back in pages of pageSize, with their paging
     * in the answer's PageEntity.
     */
    @GET("category/getCategoryContent")
    fun getCategoryContent(@Query("menuId") menuId: String, @Query("page") page: Int,
                           @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiCategoryContentDataBean>>

    @GET("category/getZegoDealerLabelData")
    fun getZegoDealerLabelData(@Query("version") version: Int): Observable<ApiResult<ApiLabelDataBean>>

    @GET("category/getZegomartLabelData")
    fun getZegomartLabelData(@Query("version") version: Int): Observable<ApiResult<ApiLabelDataBean>>

    /**
     * This is the only label tree request that also names a store, sent as storeId next to
     * version.
     */
    @GET("category/getZegowholesalesLabelData")
    fun getZegowholesalesLabelData(@Query("storeId") storeId: String,
                                   @Query("version") version: Int): Observable<ApiResult<ApiLabelDataBean>>

    /**
     * The dealer goods list answers ApiLabelGoodsListBean, while the two requests below share
     * ApiZegomartLabelGoodsListBean.
     */
    @GET("category/getZegoDealerLabelGoodsList")
    fun getZegoDealerLabelGoodsList(@Query("labelId") labelId: String, @Query("page") page: Int,
                                    @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiLabelGoodsListBean>>

    @GET("category/getZegomartLabelGoodsList")
    fun getZegomartLabelGoodsList(@Query("labelId") labelId: String, @Query("page") page: Int,
                                  @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiZegomartLabelGoodsListBean>>

    /**
     * Like the request above, but scoped by storeId; all four arguments go out as query
     * parameters.
     */
    @GET("category/getZegowholesalesLabelGoodsList")
    fun getZegowholesalesLabelGoodsList(@Query("storeId") storeId: String, @Query("labelId") labelId: String,
                                        @Query("page") page: Int,
                                        @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiZegomartLabelGoodsListBean>>
}
