/*
 * Logs a member in with an account name and password, then loads the member detail and sends the
 * user back into the app. submitLogin checks the fields, sends the login request, stores the
 * account, token and member info, and hands over to fetchMemberDetail. The detail call goes to a
 * dealer or regular endpoint and stores the final member info. It then posts the finish events,
 * marks GuideLoginActivity's result as OK and picks where to navigate. The loading dialog opened
 * in submitLogin is closed by whichever callback ends the chain. Dealer accounts get a
 * phone-number-only user-name field and extra checks.
 */
package com.obtaren.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountConfig
import app.common.countdown.JsonPrefs
import app.common.event.EventMessage
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.member.session.MemberSession
import app.util.MobileOperatorUtils
import app.util.ScreenSecurityUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiDefParams
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.widget.guide.UserGuideBarView
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMemberDetailBean
import com.obtaren.user.bean.MemberInfo
import com.obtaren.user.ui.login.register.RegisterActivity
import com.obtaren.widget.security.PasswordEditText
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

@Route(path = "/user/login")
class LoginActivity : ZegoActivity(), BaseActivity.OnImmersionListener {
    override fun updateStatusBar(): String {
        return "登录"
    }

    //全面屏的设置
    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(ViewIds.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionListener(this)
        // Screenshot blocking is applied before super.onCreate, so it is in force before the
        // layout is inflated.
        ScreenSecurityUtils.preventScreenshot(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_login)

        // For dealers the user name is limited to the digits 0 to 9 and at most 11 characters.
        // validateInput also requires at least 9 of them.
        if (AccountConfig.isDealer()) {
            //只允许输入数字手机号
            findViewById<EditText>(ViewIds.etUserName).inputType = InputType.TYPE_CLASS_PHONE
            findViewById<EditText>(ViewIds.etUserName).setKeyListener(DigitsKeyListener.getInstance("0123456789"))
            findViewById<EditText>(ViewIds.etUserName).setHint(StringRes.inputPhone_2)
            findViewById<EditText>(ViewIds.etUserName).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        }

        // Closing posts the same cancel event as the guide screen. Home is opened only when no
        // GuideLoginActivity is in the stack to fall back to.
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(EventMessage("EVENT_USER_CANCEL_LOGIN"))
                if (!UserSessionManager.getInstance().hasActivity(GuideLoginActivity::class.java)) {
                    ARouter.getInstance().build("/app/index").navigation()
                }
                finish()
            }
        })

        findViewById<TextView>(ViewIds.tvFindPWD).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Mode 3 opens RegisterActivity for password recovery; the guide screen uses 1 for
                // registration.
                RegisterActivity
                    .start(getActivity(),
                        3, "")
            }
        })

        findViewById<LinearLayout>(ViewIds.llLogin).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                submitLogin()
            }
        })
        // Any token left in the default request parameters is removed each time this screen is
        // created, before a new login can store one.
        ApiDefParams.clearParamByKey("token")

        findViewById<PasswordEditText>(ViewIds.etPwd).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?,
                                        actionId: Int,
                                        event: KeyEvent?): Boolean {
                // Only the IME Done action submits. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLogin()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Checks run in this order and stop at the first failure, showing one toast. An empty or blank
     * user name comes first, and the trim removes every character up to the space, so "  " counts
     * as empty. Next a dealer name shorter than 9 is rejected; for example, "12345678" has length
     * 8 and fails. A blank password comes last.
     */
    private fun validateInput(): Boolean {
        val userName: String = findViewById<EditText>(ViewIds.etUserName).text.toString()
        val pwd = findViewById<PasswordEditText>(ViewIds.etPwd).text.toString()

        if (TextUtils.isEmpty(userName) || userName.trim { it <= ' ' } == "") {
            ToastUtils.showToast(this,
                if (AccountConfig.isDealer()) getActivity()
                    .getResources().getString(StringRes.com_obtaren_shop_ui_mine_addressaddactivity6) else getActivity().getResources()
                    .getString(StringRes.com_obtaren_shop_ui_mine_loginactivity0))
            return false
        }

        if (AccountConfig.isDealer() && userName.length < 9) {

            ToastUtils.showToast(this,
                getActivity().getResources()
                    .getString(StringRes.com_obtaren_shop_ui_mine_addressaddactivity6))
            return false
        }

        if (TextUtils.isEmpty(pwd) || pwd.trim { it <= ' ' } == "") {
            ToastUtils.showToast(this, getActivity().getResources()
                .getString(StringRes.com_obtaren_shop_ui_mine_loginactivity1))
            return false
        }
        return true
    }

    /**
     * When validation fails, no dialog is shown and no request is sent. On success the dialog
     * stays open here, because fetchMemberDetail dismisses it.
     */
    private fun submitLogin() {
        if (!validateInput()) {
            return
        }

        val userName: String = findViewById<EditText>(ViewIds.etUserName).text.toString()
        val pwd = findViewById<PasswordEditText>(ViewIds.etPwd).password

        showLoadingDialog()
        // The normalized account is the one sent to the server, compared for dealers and stored as
        // the last login account.
        val account = MobileOperatorUtils.normalizeMobile(userName)
        val observable: Observable<ApiResult<MemberInfo>> =
            API.getInstance(UserService::class.java)
                .login(account, pwd)

        ApiUtils.request(this,
            observable,
            object : ApiCallback<MemberInfo> {
                override fun onFail(code: Int,
                                    result: ApiResult<MemberInfo>?,
                                    e: Throwable?) {
                    dismissDialogs()
                    ApiUtils.showRequestMsgToast(getActivity(), result)
                }

                override fun onSuccess(result: ApiResult<MemberInfo>) {
                    val memberInfo = result.response
                    // When a dealer logs in with an account other than the last stored one, the
                    // saved search keywords and goods-detail address are cleared.
                    if (AccountConfig.isDealer() && (MemberSession.getLastLoginAccount() != account)) {
                        JsonPrefs.saveObject("KEY_SEARCH_KEYWORD_HISTORY", null)
                        JsonPrefs.saveObject("KEY_GOODS_DETAIL_ADDRESS", null)
                    }
                    MemberSession.setLastLoginAccount(account)
                    // The token goes into the default parameters before fetchMemberDetail, so the
                    // detail request that follows can be sent with it.
                    ApiDefParams.putAll("token", memberInfo.token)
                    MemberSession.saveMemberInfo(result.response)
                    MemberSession.saveMemberInfo(memberInfo)
                    fetchMemberDetail(memberInfo)
                }
            })
    }

    /**
     * Chooses the dealer or the regular detail endpoint, as submitLogin's dealer checks do.
     */
    private fun fetchMemberDetail(memberInfo: MemberInfo) {

        var service = API.getInstance(UserService::class.java)

        var observable = if (AccountConfig.isDealer()) {
            service.getDealerMemberDetail()
        } else {
            service.getMemberDetail()
        }

        // Any requests still tied to this activity are cancelled before the detail request is
        // issued.
        ApiManager.getInstance().cancel(this)

        ApiUtils.request(this,
            observable,
            object : ApiCallback<ApiMemberDetailBean> {

                override fun onFail(code: Int,
                                    result: ApiResult<ApiMemberDetailBean>?,
                                    e: Throwable?) {
                    ApiUtils.showRequestMsgToast(getActivity(), result)
                    dismissDialogs()
                }

                override fun onSuccess(result: ApiResult<ApiMemberDetailBean>) {
                    dismissDialogs()
                    // The detail response's member info replaces what the login response stored,
                    // keeping the login's token, which the detail does not carry.
                    MemberSession.saveMemberInfo(result.response.memberInfo.apply { token = memberInfo.token })

                    // The login-finish event carries the object from the login response, not the
                    // detail one just saved. The guide-bar event lets GuideLoginActivity redraw
                    // its bar.
                    EventBus.getDefault().post(EventMessage("EVENT_LOGIN_FINISH",
                        memberInfo))
                    EventBus.getDefault()
                        .post(EventMessage(UserGuideBarView.getEventName()))
                    // This is set before navigating, so when GuideLoginActivity finishes it
                    // returns RESULT_OK.
                    GuideLoginActivity.setResultOk(true)

                    // With MainActivity present, the app returns to the activity at index -3, or
                    // only finishes this screen if that lookup is null. Otherwise it routes to
                    // /app/index and finishes every tracked activity.
                    if (UserSessionManager.getInstance().hasActivity("MainActivity")) {
                        val topActivity = UserSessionManager.getInstance().getActivityAt(-3)
                        if (topActivity == null) {
                            finish()
                        } else {
                            UserSessionManager.getInstance()
                                .backTo(topActivity.javaClass)
                        }
                    } else {
                        ARouter.getInstance().build("/app/index").navigation()
                        UserSessionManager.getInstance().finishAll()
                    }

                }
            })
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras; GuideLoginActivity's login button
         * uses it.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

}
