/*
 * Model that fetches the shopping-cart SKU count and reports it to a NormalCallback. loadCartCount
 * sends the request through ApiUtils with this model as owner. The nested callback forwards a
 * successful count through selectPage, and a failure produces no callback.
 */
package com.obtaren.goods.ui.detail.normal

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean

class ShoppingCartCountModel : BaseModel() {

    /**
     * The service instance comes from API on the first request, not when the model is built.
     */
    private val shoppingCartServiceLazy = lazy { API.getInstance(ShoppingCartService::class.java) }

    private val shoppingCartService: ShoppingCartService
        get() = shoppingCartServiceLazy.value

    fun loadCartCount(listener: NormalCallback) {
        ApiUtils.request(
            this,
            shoppingCartService.requestShoppingCartCount(),
            ShoppingCartCountCallback(listener)
        )
    }

    private class ShoppingCartCountCallback(private val listener: NormalCallback) :
        ApiCallback<ApiSkuCountDataBean> {
        override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>?) {
            // A result is forwarded only when it has a response body, and its skuCount becomes
            // selectPage's argument.
            if (result!!.response != null) {
                listener.selectPage(result.response!!.skuCount)
            }
        }

        /**
         * Failures are swallowed, so the listener is never called.
         */
        override fun onFail(code: Int, result: ApiResult<ApiSkuCountDataBean>?, error: Throwable?) {

        }
    }
}
