package com.obtaren.store.api

import com.obtaren.api.base.ApiResult
import com.obtaren.user.bean.VoucherList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A store's own data; the goods detail reads the store's vouchers. */
interface StoreService {

    @FormUrlEncoded
    @POST("store/getMemberStoreVoucher")
    fun getMemberStoreVoucher(@Field("storeId") storeId: String): Observable<ApiResult<VoucherList>>
}
