/*
 * Forwards the cart SKU count from a successful response to the MainView as the badge count.
 */
package com.obtaren.dealer.ui.main

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean

class SkuCountCallback(private val listener: MainView) : ApiCallback<ApiSkuCountDataBean> {

    override fun onFail(code: Int, result: ApiResult<ApiSkuCountDataBean>?, e: Throwable?) {
    }

    override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>?) {
        // Without a response body the badge keeps its previous value, and failures are ignored as
        // well.
        if (result != null && result.response != null) {
            listener.showBadgeCount(result.response!!.skuCount)
        }
    }

}
