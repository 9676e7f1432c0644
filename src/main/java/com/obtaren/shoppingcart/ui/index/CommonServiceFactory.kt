/*
 * A function object that returns the CommonService from API.getInstance. ShoppingCartModel uses it
 * as a lazy initializer, so the service is first fetched on first use.
 */
package com.obtaren.shoppingcart.ui.index

import com.obtaren.api.base.API
import com.obtaren.common.api.CommonService

object CommonServiceFactory : () -> CommonService {
    override fun invoke(): CommonService {
        return API.getInstance(CommonService::class.java)
    }
}
