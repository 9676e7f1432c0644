/*
 * Wraps three API services, each created lazily by its factory object on first access. Every
 * method builds an observable and passes it to ApiUtils.request with this model as the tag and a
 * callback that reports to the given ShoppingCartView.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.ApiManager
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.api.CommonService
import com.obtaren.order.api.OrderService
import com.obtaren.shoppingcart.api.ShoppingCartService
import java.util.HashMap

class ShoppingCartModel : BaseModel() {
    /**
     * The lazy delegate runs the factory's invoke once, on first access.
     */
    private val shoppingCartService: ShoppingCartService by lazy(ShoppingCartServiceFactory)
    private val commonService: CommonService by lazy(CommonServiceFactory)
    private val orderService: OrderService by lazy(OrderServiceFactory)

    /**
     * page and pageSize are passed on to the callback so it can add the header and work out
     * whether more pages exist.
     */
    fun loadGuessYouLike(page: Int,pageSize:Int,  listener: ShoppingCartView) {
        val observable = commonService.getGuessYouLikeGoodsList(page,pageSize)
        ApiUtils.request(this, observable, GuessYouLikeCallback(listener, page, pageSize))
    }

    fun loadShoppingCart(listener: ShoppingCartView) {
        // cancel is called with this model, the same tag passed to every ApiUtils.request here,
        // before the cart list is loaded again.
        ApiManager.getInstance().cancel(this)
        val observable = shoppingCartService.getShoppingCartList()
        ApiUtils.request(this, observable, ShoppingCartListCallback(listener))
    }

    /**
     * commonIds is passed to the service as one string.
     */
    fun likeGoods(commonIds: String, listener: ShoppingCartView) {
        val observable = shoppingCartService.like(commonIds)
        ApiUtils.request(this, observable, LikeGoodsCallback(listener))
    }

    /**
     * params are forwarded unchanged to the free-shipping endpoint.
     */
    fun loadFreeShippingPrompt(params: HashMap<String, Any>, listener: ShoppingCartView) {
        val observable = shoppingCartService.freeShippingPrompt(params)
        ApiUtils.request(this, observable, FreeShippingPromptCallback(listener))
    }

    /**
     * hashMap is passed unchanged to getConfirmOrderInfo, and the result goes through
     * ConfirmOrderCallback.
     */
    fun confirmOrder(hashMap: HashMap<String, Any>, listener: ShoppingCartView) {
        ApiUtils.request(this, orderService.getConfirmOrderInfo(hashMap), ConfirmOrderCallback(listener))
    }
}
