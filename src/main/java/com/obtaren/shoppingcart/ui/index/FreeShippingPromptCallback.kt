/*
 * Passes the shipping reminder's flag, shipping price and surplus to updateTimer. If result,
 * response or shippingReminderVo is null, or the request fails, it shows a dialog with the request
 * message instead.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.shoppingcart.api.bean.ApiFreeShippingPromptDataBean

class FreeShippingPromptCallback(private val listener: ShoppingCartView)
    : ApiCallback<ApiFreeShippingPromptDataBean> {
    override fun onSuccess(result: ApiResult<ApiFreeShippingPromptDataBean>?) {
        // b records whether the let block ran. Hitting null anywhere in the safe-call chain leaves
        // it false and leads to the dialog.
        var b = false
        result?.response?.shippingReminderVo?.let {
            b = true
            listener.updateTimer(it.isAppearFreeShippingPrompt, it.shippingPrice, it.surplus)
        }
        if (!b) {
            listener.showDialog(ApiUtils.getRequestMsg(result))
        }
    }

    override fun onFail(code: Int, result: ApiResult<ApiFreeShippingPromptDataBean>?, e: Throwable?) {
        listener.showDialog(ApiUtils.getRequestMsg(result))
    }
}
