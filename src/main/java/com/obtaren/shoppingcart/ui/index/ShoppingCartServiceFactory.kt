/*
 * A function object that returns the ShoppingCartService from API.getInstance. ShoppingCartModel
 * uses it as the initializer for its lazy service field.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.API
import com.obtaren.shoppingcart.api.ShoppingCartService

object ShoppingCartServiceFactory : () -> ShoppingCartService {
    override fun invoke(): ShoppingCartService {
        return API.getInstance(ShoppingCartService::class.java)
    }
}
