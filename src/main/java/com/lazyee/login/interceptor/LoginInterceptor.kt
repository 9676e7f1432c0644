package com.lazyee.login.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The app's login gate: an action runs at once for a signed-in member; otherwise the provider may
 * take it, or the provider's login screen opens.
 */
class LoginInterceptor private constructor(private val context: Context) {

    fun intercept(action: () -> Unit) {
        val provider = loginProvider ?: return
        if (provider.isLogin()) {
            action()
            return
        }
        if (provider.interceptLogin(action)) {
            return
        }
        val intent = Intent(context, provider.getLoginActivity())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private var loginProvider: LoginProvider? = null

        @JvmStatic
        fun setLoginProvider(provider: LoginProvider) {
            loginProvider = provider
        }

        /** A gate for the screen or context that asks; none without one. */
        @JvmStatic
        fun create(context: Context?): LoginInterceptor? = context?.let { LoginInterceptor(it) }
    }
}
