/*
 * Shows the entry screen where a visitor picks register, log in or skip, and can follow an
 * optional guide bar to a web page. The register and login buttons open other screens. Skip and
 * back both post a cancel-login event and then leave through navigateAfterLogin. LoginActivity
 * sets the companion flag through setResultOk after a successful login, and finish then reports
 * RESULT_OK to the caller. onCreate clears the flag, and the EventBus subscription redraws the
 * guide bar whenever its event arrives.
 */
package com.obtaren.user.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import android.widget.TextView
import app.common.event.EventMessage
import app.ids.LayoutResources
import app.ids.ViewIds
import app.member.session.MemberSession
import app.common.view.gone
import app.common.view.visible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.widget.guide.UserGuideBarView
import com.obtaren.common.widget.guide.UserGuidePrefs
import com.obtaren.common.widget.guide.bean.UserGuideBean
import com.obtaren.user.ui.login.register.RegisterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 引导登录页
 */
@Route(path = "/user/loginGuide")
class GuideLoginActivity : ZegoActivity(), BaseActivity.OnImmersionListener {
    /**
     * The flag lives in the companion object, so every instance in the process shares it, and it
     * stays set until onCreate or setResultOk changes it.
     */
    companion object {
        private var resultOk = false

        /**
         * LoginActivity calls this with true once the member detail has been saved, before it
         * navigates away.
         */
        fun setResultOk(b: Boolean) {
            resultOk = b
        }
    }

    override fun updateStatusBar(): String {
        return "登录注册页"
    }

    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(ViewIds.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(EventMessage("EVENT_USER_CANCEL_LOGIN"))
        navigateAfterLogin()
    }

    /**
     * The check sits in finish rather than in one click handler, so any path that ends in this
     * method reports the result.
     */
    override fun finish() {
        if (resultOk) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // It is cleared first so that a true value left by an earlier login cannot make this
        // instance return RESULT_OK.
        resultOk = false
        // The listener is set before super.onCreate so it is already in place while the base
        // onCreate runs.
        setImmersionListener(this)
        super.onCreate(savedInstanceState)
        // onDestroy balances this registration; it has to stay in step with that unregister call.
        EventBus.getDefault().register(this)
        setContentView(LayoutResources.activity_guide_login)
        findViewById<LinearLayout>(ViewIds.llRegister).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // This screen passes mode 1 to RegisterActivity; LoginActivity's find-password
                // link passes 3.
                RegisterActivity.start(getActivity(), 1, "")
            }
        })

        findViewById<LinearLayout>(ViewIds.llLogin).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                LoginActivity.launch(getActivity())
            }
        })

        findViewById<TextView>(ViewIds.tvSkip).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(EventMessage("EVENT_USER_CANCEL_LOGIN"))
                navigateAfterLogin()
            }
        })

        // If no guide is stored, the guide view keeps the visibility it has in the layout.
        if (UserGuidePrefs.loadUserGuide() != null) {
            showGuideBar(UserGuidePrefs.loadUserGuide())
        }
    }

    /**
     * If the session manager reports the main activity, the app returns to the activity at index
     * -2; if that lookup is null, this screen only finishes. Without the main activity, the app
     * routes to /app/index. finish runs in every case.
     */
    private fun navigateAfterLogin() {
        if (UserSessionManager.getInstance().hasActivity("main.MainActivity")) {
            val topActivity = UserSessionManager.getInstance().getActivityAt(-2)
            if (topActivity != null) {
                UserSessionManager.getInstance().backTo(topActivity.javaClass)
            }
        } else {
            ARouter.getInstance().build("/app/index").navigation()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * If isShowGuide is false, the method returns before touching the view, so the bar stays as it
     * was. Otherwise the bean is saved back, and the bar shows only when the GUIDE_HOW_TO_REGISTER
     * flag is true and no member is logged in; in every other case it is gone.
     */
    private fun showGuideBar(userGuideBean: UserGuideBean) {
        if (!userGuideBean.isShowGuide) return
        UserGuidePrefs.saveUserGuide(userGuideBean)
        if (UserGuidePrefs.readFlag("GUIDE_HOW_TO_REGISTER") && !MemberSession.isLoggedIn()) {
            findViewById<UserGuideBarView>(ViewIds.userGuideView).setTitle(userGuideBean.displayNoLoginTitle)
            findViewById<UserGuideBarView>(ViewIds.userGuideView)
                .setOnClickListener(GuideBarClickListener(userGuideBean))
            visible(findViewById<UserGuideBarView>(ViewIds.userGuideView))
        } else {
            gone(findViewById<UserGuideBarView>(ViewIds.userGuideView))
        }
    }

    /**
     * A nested class, not an inner one, so it holds only the bean and not the activity.
     */
    private class GuideBarClickListener(private val bean: UserGuideBean) : OnClickListener {
        override fun onClick(v: View?) {
            // Opens the web-view route with the bean's noLoginUrl and a true extra under the key
            // "boolean".
            ARouter.getInstance().build("/webview/jumpUrl")
                .withString("url", bean.noLoginUrl)
                .withBoolean("boolean", true)
                .navigation()
        }
    }

    /**
     * LoginActivity posts this event after a successful login, so the bar is re-evaluated while
     * this screen is still alive and the login check in showGuideBar decides whether it hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        if (eventObj.eventName == UserGuideBarView.getEventName() && UserGuidePrefs.loadUserGuide() != null) {
            showGuideBar(UserGuidePrefs.loadUserGuide())
        }
    }
}
