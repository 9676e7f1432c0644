/*
 * A function object that returns the OrderService from API.getInstance. ShoppingCartModel uses it
 * as a lazy initializer.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.API
import com.obtaren.order.api.OrderService

object OrderServiceFactory : () -> OrderService {
    override fun invoke(): OrderService {
        return API.getInstance(OrderService::class.java)
    }
}
