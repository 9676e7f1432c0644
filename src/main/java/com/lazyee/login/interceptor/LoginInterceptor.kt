package com.lazyee.login.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.common.event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's login gate: an action runs at once for a signed-in member; otherwise the provider may
 * take it, or the provider's login screen opens and the action runs once the login finishes
 * (EVENT_LOGIN_FINISH), or is dropped when the member leaves it (EVENT_USER_CANCEL_LOGIN).
 */
class LoginInterceptor private constructor(private val context: Context) {
    private var pending: (() -> Unit)? = null

    fun intercept(action: () -> Unit) {
        val provider = loginProvider ?: return
        if (provider.isLogin()) {
            action()
            return
        }
        if (provider.interceptLogin(action)) {
            return
        }
        pending = action
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val intent = Intent(context, provider.getLoginActivity())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: EventMessage) {
        when (event.eventName) {
            "EVENT_LOGIN_FINISH" -> pending?.invoke()
            "EVENT_USER_CANCEL_LOGIN" -> Unit
            else -> return
        }
        pending = null
        EventBus.getDefault().unregister(this)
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
