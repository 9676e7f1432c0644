package com.lazyee.login.interceptor

import android.app.Activity

/** What the gate asks the app: is a member signed in, does the app take the action itself, and its login screen. */
interface LoginProvider {
    fun isLogin(): Boolean

    fun interceptLogin(action: Function0<Unit>): Boolean

    fun getLoginActivity(): Class<out Activity>
}
