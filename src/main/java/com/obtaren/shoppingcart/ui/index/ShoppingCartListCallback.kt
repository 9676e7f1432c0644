/*
 * On success the response goes to showCartData. On failure only onCartChanged is called, with no
 * error message.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.shoppingcart.api.bean.ApiIndexShoppingCartListDataBean

class ShoppingCartListCallback(private val listener: ShoppingCartView)
    : ApiCallback<ApiIndexShoppingCartListDataBean> {
    /**
     * result is declared non-null here, unlike the failure path.
     */
    override fun onSuccess(result: ApiResult<ApiIndexShoppingCartListDataBean>) {
        listener.showCartData(result.response)
    }

    override fun onFail(code: Int, result: ApiResult<ApiIndexShoppingCartListDataBean>?, e: Throwable?) {
        listener.onCartChanged()
    }
}
