/*
 * Supplies AppService instances from API.getInstance, used as a lazy initializer in MainModel.
 */
package com.obtaren.dealer.ui.main

import com.obtaren.api.base.API
import com.obtaren.dealer.api.AppService

object AppServiceFactory : () -> AppService {
    override fun invoke(): AppService = API.getInstance(AppService::class.java)
}
