/*
 * Issues the store page's network requests through StoreService and reports each result to a
 * StoreIndexView listener. Each method picks one of two endpoints from a flag and sends it with
 * ApiUtils.request bound to this model. It then maps success or failure onto a listener call.
 * Nothing is kept between calls apart from the lazily created service.
 */
package com.obtaren.store.index

import app.account.AccountConfig
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.store.api.StoreService
import com.obtaren.store.api.bean.ApiStoreInfoBean
import com.obtaren.user.api.bean.ApiFavStatusBean
import com.obtaren.user.bean.VoucherList

class StoreInfoPresenter: BaseModel() {

    /**
     * Service proxy created on first use.
     */
    private val service by lazy { API.getInstance(StoreService::class.java) }

    /**
     * Dealer accounts get the dealer endpoint. A null result on success is ignored, and any
     * failure asks the view to retry rather than showing a message.
     */
    fun loadStoreInfo(storeId: String, listener: StoreIndexView) {
        val api = if (AccountConfig.isDealer()) {
            service.getDealerStoreInfo(storeId)
        } else {
            service.getStoreInfo(storeId)
        }
        ApiUtils.request(this, api, object : ApiCallback<ApiStoreInfoBean>{
            override fun onSuccess(result: ApiResult<ApiStoreInfoBean>?) {
                result?.let {
                    listener.setStoreInfo(it.response)
                }
            }

            override fun onFail(code: Int, result: ApiResult<ApiStoreInfoBean>?, exception: Throwable?) {
                listener.onRetry()
            }
        })
    }

    /**
     * isMember selects the member voucher endpoint. On failure no listener call is made.
     */
    fun loadVouchers(storeId: String, isMember: Boolean, listener: StoreIndexView) {
        val api = if (isMember) {
            service.getMemberStoreVoucher(storeId)
        } else {
            service.getStoreVoucher(storeId)
        }
        ApiUtils.request(this, api, object : ApiCallback<VoucherList>{
            override fun onSuccess(result: ApiResult<VoucherList>?) {
                result?.let {
                    listener.setVouchers(it.response)
                }
            }

            override fun onFail(code: Int, result: ApiResult<VoucherList>?, exception: Throwable?) {
            }
        })

    }

    /**
     * isFavorite is the state before the click: true cancels and false adds. On success the view
     * receives the inverted flag and the server's fan count; true with fansNumber 9 gives
     * updateFavorite(false, 9). On failure the view shows the request's error message.
     */
    fun toggleFavorite(storeId: String, isFavorite: Boolean, listener: StoreIndexView) {
        val api = if (isFavorite) {
            service.cancelStoreFav(storeId)
        } else {
            service.addStoreFav(storeId)
        }
        ApiUtils.request(this, api, object : ApiCallback<ApiFavStatusBean>{
            override fun onSuccess(result: ApiResult<ApiFavStatusBean>) {
                listener.updateFavorite(!isFavorite, result.response.fansNumber)
            }

            override fun onFail(code: Int, result: ApiResult<ApiFavStatusBean>?, exception: Throwable?) {
                listener.showError(ApiUtils.getRequestMsg(result))
            }
        })
    }
}
