/*
 * Supplies the UserService obtained from API.getInstance as a lazy initializer.
 */
package com.obtaren.user.ui.info

import com.obtaren.api.base.API
import com.obtaren.user.api.UserService

internal object UserServiceLoader : (() -> UserService) {
  override fun invoke(): UserService = API.getInstance(UserService::class.java)
}
