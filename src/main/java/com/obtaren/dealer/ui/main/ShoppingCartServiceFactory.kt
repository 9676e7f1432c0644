/*
 * Supplies ShoppingCartService instances from API.getInstance for MainModel's lazily created cart
 * service.
 */
package com.obtaren.dealer.ui.main

import com.obtaren.api.base.API
import com.obtaren.shoppingcart.api.ShoppingCartService

object ShoppingCartServiceFactory : () -> ShoppingCartService {
    override fun invoke(): ShoppingCartService =
            API.getInstance(ShoppingCartService::class.java)
}
