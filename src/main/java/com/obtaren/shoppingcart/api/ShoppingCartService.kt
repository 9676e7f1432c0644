/*
 * Declares the Retrofit calls for the member's cart, each returning an RxJava Observable of
 * ApiResult that issues the request when subscribed. Reads use GET with query parameters; changes
 * are form-encoded POSTs whose bodies come from single fields or from a HashMap of fields. Most of
 * the POSTs answer with a body that carries the cart's new line count.
 */
package com.obtaren.shoppingcart.api

import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.shoppingcart.api.bean.ApiBuyOftenListDataBean
import com.obtaren.shoppingcart.api.bean.ApiFreeShippingPromptDataBean
import com.obtaren.shoppingcart.api.bean.ApiIndexShoppingCartListDataBean
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import com.obtaren.shoppingcart.api.bean.ApiUpdateShoppingCartCountBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member's cart: its lines by store, counts, delete, move to likes, the free-shipping check
 * before settling, and the goods bought before ("buy often").
 */
interface ShoppingCartService {

    @GET("member/cart/getShoppingCartList")
    fun getShoppingCartList(): Observable<ApiResult<ApiIndexShoppingCartListDataBean>>

    /**
     * page and pageSize go as query parameters; the reply's PageEntity carries the paging state
     * back.
     */
    @GET("member/cart/getBuyOftenList")
    fun getBuyOftenList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiBuyOftenListDataBean>>

    /**
     * The form fields are whatever keys the caller puts in the map; Retrofit turns each value into
     * a string.
     */
    @FormUrlEncoded
    @POST("member/cart/dealerAddShoppingCart")
    fun dealerAddShoppingCart(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiSkuCountDataBean>>

    /**
     * cartIds is one form field, so several ids must already be joined into one string by the
     * caller; the interface does no joining.
     */
    @FormUrlEncoded
    @POST("member/cart/delShoppingCartSku")
    fun delShoppingCartSku(@Field("cartId") cartIds: String): Observable<ApiResult<ApiSkuCountDataBean>>

    @FormUrlEncoded
    @POST("member/cart/dealerDelShoppingCartSku")
    fun dealerDelShoppingCartSku(@Field("cartId") cartIds: String): Observable<ApiResult<ApiSkuCountDataBean>>

    /**
     * commonIds likewise travels as one string field.
     */
    @FormUrlEncoded
    @POST("member/cart/like")
    fun like(@Field("commonIds") commonIds: String): Observable<ApiResult<BaseApiDataBean>>

    /**
     * Sends the caller's map as form fields and answers with the free-shipping data for them.
     */
    @FormUrlEncoded
    @POST("member/cart/freeShippingPrompt")
    fun freeShippingPrompt(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiFreeShippingPromptDataBean>>

    /**
     * The reply carries the line count, a limit count and the line's gifts; the dealer variant
     * below takes the same two fields.
     */
    @FormUrlEncoded
    @POST("member/cart/updateSkuCount")
    fun updateSkuCount(@Field("cartId") cartId: String, @Field("buyNum") buyNum: Int): Observable<ApiResult<ApiUpdateShoppingCartCountBean>>

    @FormUrlEncoded
    @POST("member/cart/dealerUpdateSkuCount")
    fun dealerUpdateSkuCount(@Field("cartId") cartId: String, @Field("buyNum") buyNum: Int): Observable<ApiResult<ApiUpdateShoppingCartCountBean>>

    /**
     * Sends no parameters and only asks for the current line count.
     */
    @POST("member/cart/requestShoppingCartCount")
    fun requestShoppingCartCount(): Observable<ApiResult<ApiSkuCountDataBean>>

    /**
     * Takes its form fields from the map like dealerAddShoppingCart and returns the same reply
     * type.
     */
    @FormUrlEncoded
    @POST("member/cart/addShoppingCart")
    fun addShoppingCart(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiSkuCountDataBean>>
}
