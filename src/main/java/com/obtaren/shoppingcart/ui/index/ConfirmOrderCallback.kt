/*
 * Hands the confirm-order result to ShoppingCartView. Success passes the response to
 * showConfirmOrder. Failure shows the message from ApiUtils.getRequestMsg through showError.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.order.api.bean.ApiConfirmOrderBean

class ConfirmOrderCallback(private val listener: ShoppingCartView) : ApiCallback<ApiConfirmOrderBean> {
    override fun onSuccess(result: ApiResult<ApiConfirmOrderBean>?) {
        // A null result on success leads to no call on the view at all.
        if (result != null) {
            listener.showConfirmOrder(result.response)
        }
    }

    override fun onFail(code: Int, result: ApiResult<ApiConfirmOrderBean>?, e: Throwable?) {
        listener.showError(ApiUtils.getRequestMsg(result))
    }
}
