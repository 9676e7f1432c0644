/*
 * Fetches one goods detail from GoodsService and forwards the outcome to a MobileCallback through
 * GoodsDetailCallback. A success passes the response to onGoodsDetailLoaded. Any failure, whatever
 * its code or throwable, calls onReloadRequested with no details.
 */
package com.obtaren.recharge.ui.mobile

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean

class MobileGoodsRepository : BaseModel() {
    private val goodsService by lazy {
        API.getInstance(GoodsService::class.java)
    }

    fun loadGoodsDetail(listener: MobileCallback) {
        // The goods id is a fixed literal, so every call requests the same item.
        ApiUtils.request(this, goodsService.getGoodsDetail("1026983"), GoodsDetailCallback(listener))
    }

    class GoodsDetailCallback(val listener: MobileCallback) : ApiCallback<ApiGoodsDetailDataBean> {

        override fun onFail(errorCode: Int, result: ApiResult<ApiGoodsDetailDataBean>?, e: Throwable?) {
            listener.onReloadRequested()
        }

        override fun onSuccess(result: ApiResult<ApiGoodsDetailDataBean>) {
            val apiGoodsDetailDataBean = result.response
            listener.onGoodsDetailLoaded(apiGoodsDetailDataBean)
        }
    }
}
