/*
 * Declares the goods endpoints for Retrofit. Each call POSTs to a path relative to the client's
 * base URL and yields an RxJava Observable of ApiResult wrapping the decoded bean, so nothing is
 * sent until it is subscribed. Every method but getGoodsFAQCategory sends form-encoded fields,
 * with commonId naming the goods; getGoodsFAQCategory sends no body fields.
 */
package com.obtaren.goods.api

import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.goods.api.bean.ApiEvaluateGoodsVoListBean
import com.obtaren.goods.api.bean.ApiFAQCategoryListBean
import com.obtaren.goods.api.bean.ApiFreightBean
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.api.bean.ApiGoodsExtendsDetailDataBean
import com.obtaren.goods.bean.GoodsDetailBean
import com.obtaren.goods.bean.GoodsZiXunJson
import com.obtaren.user.api.bean.ApiFavStatusBean
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A goods: its detail, description, freight, favourite state, reviews and questions. */
interface GoodsService {

    @FormUrlEncoded
    @POST("goods/getGoodsDetail")
    fun getGoodsDetail(@Field("commonId") commonId: String): Observable<ApiResult<ApiGoodsDetailDataBean>>

    /**
     * A null commonId is skipped by Retrofit rather than sent, and the same holds for the other
     * nullable fields in this interface.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    fun getGoodsInfo(@Field("commonId") commonId: String?): Observable<ApiResult<GoodsDetailBean>>

    @FormUrlEncoded
    @POST("goods/getExtendsGoodsDetail")
    fun getExtendsGoodsDetail(@Field("commonId") commonId: String?): Observable<ApiResult<ApiGoodsExtendsDetailDataBean>>

    @FormUrlEncoded
    @POST("goods/getGoodsBrowseList")
    fun getGoodsBrowseList(@Field("commonId") commonId: String): Observable<ApiResult<ApiGoodsBrowseListBean>>

    /**
     * buyNum goes out as its decimal text; getDealerFreight takes the same four fields and decodes
     * the same bean from another path.
     */
    @FormUrlEncoded
    @POST("goods/getFreight")
    fun getFreight(
        @Field("commonId") commonId: String,
        @Field("areaId") areaId: String,
        @Field("buyNum") buyNum: Int,
        @Field("goodsId") goodsId: String
    ): Observable<ApiResult<ApiFreightBean>>

    @FormUrlEncoded
    @POST("goods/getDealerFreight")
    fun getDealerFreight(
        @Field("commonId") commonId: String,
        @Field("areaId") areaId: String,
        @Field("buyNum") buyNum: Int,
        @Field("goodsId") goodsId: String
    ): Observable<ApiResult<ApiFreightBean>>

    @FormUrlEncoded
    @POST("goods/isFavorite")
    fun isFavorite(@Field("commonId") commonId: String): Observable<ApiResult<ApiFavStatusBean>>

    /**
     * Same field and answer type as isFavorite, on a different path.
     */
    @FormUrlEncoded
    @POST("goods/isGoodsFavorite")
    fun isGoodsFavorite(@Field("commonId") commonId: String): Observable<ApiResult<ApiFavStatusBean>>

    /**
     * Adding and removing decode their answer only as the base bean, so nothing beyond it is read
     * back.
     */
    @FormUrlEncoded
    @POST("goods/addFavorite")
    fun addFavorite(@Field("commonId") commonId: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("goods/delFavorite")
    fun delFavorite(@Field("commonId") commonId: String): Observable<ApiResult<BaseApiDataBean>>

    /**
     * The parameter called key is what fills the evalLv field; page picks the page of reviews.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsEvaluateList")
    fun getGoodsEvaluateList(
        @Field("commonId") commonId: String,
        @Field("evalLv") key: String,
        @Field("page") page: Int
    ): Observable<ApiResult<ApiEvaluateGoodsVoListBean>>

    @FormUrlEncoded
    @POST("goods/getGoodsFAQList")
    fun getGoodsFAQList(
        @Field("commonId") commonId: String?,
        @Field("page") page: Int
    ): Observable<ApiResult<GoodsZiXunJson>>

    @POST("goods/getGoodsFAQCategory")
    fun getGoodsFAQCategory(): Observable<ApiResult<ApiFAQCategoryListBean>>

    /**
     * content travels as consultContent; classId is sent as text, while the class list from
     * getGoodsFAQCategory holds it as an int.
     */
    @FormUrlEncoded
    @POST("goods/commitFAQ")
    fun commitFAQ(
        @Field("commonId") commonId: String?,
        @Field("storeId") storeId: String?,
        @Field("consultContent") content: String,
        @Field("classId") classId: String
    ): Observable<ApiResult<BaseApiDataBean>>
}
