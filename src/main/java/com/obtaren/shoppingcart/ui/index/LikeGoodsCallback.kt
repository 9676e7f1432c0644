/*
 * A successful like hides the loading state. A failure only toasts the message from
 * ApiUtils.getRequestMsg.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils

class LikeGoodsCallback(private val listener: ShoppingCartView) : ApiCallback<BaseApiDataBean> {
    override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
        listener.hideLoading()
    }

    override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, e: Throwable?) {
        listener.showToast(ApiUtils.getRequestMsg(result))
    }
}
