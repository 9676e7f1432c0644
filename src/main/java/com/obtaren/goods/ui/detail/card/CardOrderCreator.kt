/*
 * Sends the order-creation request for the card presenter and turns the API result into exactly
 * one callback on the listener. A response with a parsed order goes to onOrderCreated, and every
 * other result goes to showError. The order service is created lazily on the first submit and
 * reused after that.
 */
package com.obtaren.goods.ui.detail.card

import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.goods.api.GoodsService
import com.obtaren.order.api.OrderService
import java.util.HashMap

class CardOrderCreator : BaseModel() {
  //APIs
  init {
    lazy { API.getInstance(GoodsService::class.java) }
  }

  private val orderServiceLazy = lazy { API.getInstance(OrderService::class.java) }
  private fun getOrderService(): OrderService = orderServiceLazy.value

  fun submitOrder(
    commonId: String,
    params: HashMap<String, Any>,
    listener: OrderCardCallback
  ) {
    // The request is built only from params; commonId is not part of it. This model is passed to
    // ApiUtils.request along with the call.
    ApiUtils.request(this, getOrderService().createOrder(params), CreateOrderCallback(listener))
  }

  private class CreateOrderCallback(private val listener: OrderCardCallback) :
    ApiCallback<ApiCreateOrderBean> {
    override fun onSuccess(result: ApiResult<ApiCreateOrderBean>?) {
      // A success with a null result or null response is reported as an error.
      val response = result?.response
      if (response != null) {
        listener.onOrderCreated(response)
      } else {
        listener.showError(ApiUtils.getRequestMsg(result))
      }
    }

    /**
     * Every failure code is handled the same way: the message is taken from the result, which may
     * itself be null.
     */
    override fun onFail(code: Int, result: ApiResult<ApiCreateOrderBean>?, error: Throwable?) {
      val msg = ApiUtils.getRequestMsg(result)
      listener.showError(msg)
    }
  }
}
