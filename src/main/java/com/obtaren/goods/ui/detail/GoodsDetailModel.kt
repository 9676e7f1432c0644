/*
 * Requests a goods item's detail by commonId through GoodsService and routes the result to a
 * GoodsDetailCallback. On success it calls showDetail with the response body. On failure it calls
 * showNotice with the request message and whether a throwable was present.
 */
package com.obtaren.goods.ui.detail

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean

class GoodsDetailModel : BaseModel() {

    /**
     * The service instance is obtained once, on first access.
     */
    private val serviceLazy by lazy { API.getInstance(GoodsService::class.java) }

    private val service: GoodsService
        get() = serviceLazy!!

    fun loadDetail(commonId: String, callback: GoodsDetailCallback) {
        ApiUtils.request(this,
            service.getGoodsDetail(commonId),
            object : ApiCallback<ApiGoodsDetailDataBean?> {
                override fun onFail(
                    code: Int,
                    result: ApiResult<ApiGoodsDetailDataBean?>?,
                    throwable: Throwable?
                ) {
                    val msg = ApiUtils.getRequestMsg(result)
                    // throwable != null separates thrown failures from failures the server
                    // reported; the activity shows an error view for the former and a message for
                    // the latter.
                    callback.showNotice(msg, throwable != null)
                }

                override fun onSuccess(result: ApiResult<ApiGoodsDetailDataBean?>?) {
                    // Throws if the result or its response is null.
                    callback.showDetail(result!!.response!!)
                }
            })
    }

}
