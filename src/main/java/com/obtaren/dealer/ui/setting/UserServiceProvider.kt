/*
 * Supplies the UserService from API.getInstance as a function, so it can serve as a lazy
 * initializer.
 */
package com.obtaren.dealer.ui.setting

import com.obtaren.api.base.API
import com.obtaren.user.api.UserService

internal object UserServiceProvider : () -> UserService {
    override fun invoke(): UserService = API.getInstance(UserService::class.java)
}
