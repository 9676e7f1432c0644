/*
 * Shows the newly registered user and closes out the login flow. The name comes from the "data"
 * MemberInfo extra when the dealer 302 path supplied one, otherwise from the saved session; dealer
 * builds show the mobile, others the member name. The button and the back key both run
 * finishLoginFlow, which removes the guide login screen, makes sure a home page exists and
 * finishes this screen.
 */
package com.obtaren.user.ui.login.register

import android.os.Bundle
import app.account.AccountConfig
import app.ids.LayoutResources
import app.ids.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import app.member.session.MemberSession
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.app.UserSessionManager as ActivityStack
import com.obtaren.base.BaseActivity
import com.obtaren.user.bean.MemberInfo
import com.obtaren.user.ui.login.GuideLoginActivity
import kotlinx.android.synthetic.main.activity_register_success.*

class RegisterSuccessActivity : BaseActivity(), BaseActivity.OnImmersionListener {

    // Null unless launched with a "data" extra, in which case onCreate falls back to the session's
    // member info.
    private val memberInfo: MemberInfo? by lazy {
        intent?.extras?.getParcelable("data")
    }

    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(ViewIds.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionListener(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_register_success)
        tvUserName.text = if (AccountConfig.isDealer()) {
            if (memberInfo == null) MemberSession.getMemberInfo()?.mobile else memberInfo?.mobile
        } else {
            if (memberInfo == null) MemberSession.getMemberInfo()?.memberName else memberInfo?.memberName
        }
        btnShopping.setOnClickListener {
            finishLoginFlow()
        }
    }

    private fun finishLoginFlow() {
        // Finishes GuideLoginActivity through the stack, then again directly if it is still
        // reported as the top activity.
        ActivityStack.getInstance().finishActivity(GuideLoginActivity::class.java)
        if (ActivityStack.getInstance().getTopActivity() is GuideLoginActivity) {
            (ActivityStack.getInstance().getTopActivity() as GuideLoginActivity).finish()
        }
        // Registering finished every other screen, so the home page is opened to shop from.
        if (!ActivityStack.getInstance().hasActivity("main.MainActivity")) {
            ARouter.getInstance().build("/app/index").navigation()
        }
        finish()
    }

    // Back takes the same exit as the button, so it never returns to the password screen.
    override fun onBackPressed() {
        finishLoginFlow()
    }
}
