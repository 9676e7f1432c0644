/*
 * Issues the main screen's version check and cart count requests through ApiUtils.request, each
 * with a callback that reports back to the given MainView.
 */
package com.obtaren.dealer.ui.main

import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.dealer.api.AppService
import com.obtaren.shoppingcart.api.ShoppingCartService

class MainModel : BaseModel() {

    /**
     * Built on first access only, by the factory object passed as the lazy initializer.
     */
    private val cartService: ShoppingCartService by lazy(ShoppingCartServiceFactory)

    private val appService: AppService by lazy(AppServiceFactory)

    fun requestAppVersion(listener: MainView) {
        ApiUtils.request(this, appService.checkAppVersion(), AppVersionCallback(listener))
    }

    fun requestCartCount(listener: MainView) {
        ApiUtils.request(this, cartService.requestShoppingCartCount(), SkuCountCallback(listener))
    }
}
