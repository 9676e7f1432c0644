package app.analytics.event

/** 用户信息回调: the signed-in member as analytics reports it (the Application implements it). */
interface UserProvider {
    fun isLogin(): Boolean
    fun getUserSex(): Int
    fun userId(): String
}
