package com.obtaren.shoppingcart.api

import com.obtaren.api.base.ApiResult
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The member's cart: the goods screens add to it and show its count. */
interface ShoppingCartService {

    @POST("member/cart/requestShoppingCartCount")
    fun requestShoppingCartCount(): Observable<ApiResult<ApiSkuCountDataBean>>

    @FormUrlEncoded
    @POST("member/cart/addShoppingCart")
    fun addShoppingCart(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiSkuCountDataBean>>

    @FormUrlEncoded
    @POST("member/cart/dealerAddShoppingCart")
    fun dealerAddShoppingCart(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<ApiSkuCountDataBean>>
}
