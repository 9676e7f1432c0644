/*
 * Collects the new account's password, registers it with the mobile, verify code and invitation
 * code from the launch extras, then loads the member detail before opening the success screen. A
 * tap runs validation, then the register call, whose success saves the member info, posts the
 * login event, stores the token in the default request params and records registeredAccount before
 * requesting the detail. The detail success saves the refreshed info, marks the account as last
 * logged in and finishes every screen but the success one. Because registeredAccount survives a
 * failed detail request, the next tap only retries the detail.
 */
package com.obtaren.user.ui.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.AccountConfig
import app.common.config.AppConfig
import app.common.event.EventMessage
import app.common.countdown.JsonPrefs
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.member.session.MemberSession
import app.util.MobileOperatorUtils
import app.util.ScreenSecurityUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiDefParams
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.UserSessionManager as ActivityStack
import com.obtaren.base.BaseActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMemberDetailBean
import com.obtaren.user.bean.MemberInfo
import com.obtaren.user.ui.login.GuideLoginActivity
import kotlinx.android.synthetic.main.activity_register_set_password.*
import org.greenrobot.eventbus.EventBus

class RegisterSetPasswordActivity : BaseActivity(), BaseActivity.OnImmersionListener {
    private val userService by lazy { API.getInstance(UserService::class.java) }
    /**
     * These keys must match the ones put by launch; a missing invitation code becomes "", while
     * mobile and verifyCode stay null.
     */
    private val mobile by lazy { intent.extras?.getString("mobile") }
    private val verifyCode by lazy { intent.extras?.getString("VERIFY_CODE") }
    private val invitationCode by lazy { intent.extras?.getString("INVITATION_CODE") ?: "" }
    /**
     * The normalized mobile once registration has succeeded; null until then.
     */
    private var registeredAccount: String? = null

    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(ViewIds.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
    }

    /**
     * Builds the privacy page URL on the configured host, choosing the dealer or the regular page,
     * and opens it through the webview route.
     */
    private object PrivacyPolicyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val url = if (AccountConfig.isDealer()) {
                "${AppConfig.getHostOrDefault()}/public/Zegodealer_Privacy_Policy.htm"
            } else {
                "${AppConfig.getHostOrDefault()}/public/Obtaren_Privacy_Policy.htm"
            }
            ARouter.getInstance()
                .build("/webview/jumpUrl")
                .withString("url", url)
                .withBoolean("boolean", true)
                .navigation()
        }
    }

    companion object Navigator {
        /**
         * Packs the three values under the keys that the lazy properties above read back.
         */
        fun launch(context: Context, verifyCode: String, mobile: String, invitationCode: String) {
            val bundle = Bundle().apply {
                putString("VERIFY_CODE", verifyCode)
                putString("mobile", mobile)
                putString("INVITATION_CODE", invitationCode)
            }
            val intent =
                Intent(context, RegisterSetPasswordActivity::class.java).apply { putExtras(bundle) }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionListener(this)
        ScreenSecurityUtils.preventScreenshot(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_register_set_password)
        initViews()
    }

    private fun initViews() {
        tvRegisterTip.text =
            getString(StringRes.string_register_tip2, getString(StringRes.app_name))
        tvAgreement.setOnClickListener(PrivacyPolicyClickListener)
        btnRegister.setOnClickListener { toRegister() }
    }

    private fun toRegister() {
        if (!isPasswordValid()) {
            return
        }

        showLoadingDialog()
        // Disabled until a callback ends the attempt; each failure toast and the detail success
        // re-enable it, while the dealer 302 hand-off leaves it off.
        btnRegister.isEnabled = false
        // Once registered, a retry only reloads the member detail.
        registeredAccount?.let {
            getMemberDetail(it)
            return
        }
        // These locals shadow the lazy properties, so the normalized mobile is what gets
        // registered, stored in registeredAccount and compared in getMemberDetail; the invitation
        // code goes through the same normalization.
        val mobile = MobileOperatorUtils.normalizeMobile(mobile)
        val invitationCode = MobileOperatorUtils.normalizeMobile(invitationCode)
        ApiUtils.request(
            this, userService.register(
                verifyCode!!,
                mobile,
                etPwd.password,
                1,
                invitationCode,
            ), object : ApiCallback<MemberInfo> {
                override fun onSuccess(result: ApiResult<MemberInfo>) {
                    val memberInfo = result.response
                    MemberSession.saveMemberInfo(memberInfo)
                    EventBus.getDefault().post(EventMessage("EVENT_LOGIN_FINISH", memberInfo))
                    // The token is stored before getMemberDetail is called below.
                    ApiDefParams.putAll("token", memberInfo.token)
                    // Set before the detail request, so if that request fails, the next tap skips
                    // registering again and only reloads the detail.
                    registeredAccount = mobile
                    getMemberDetail(mobile)
                }

                override fun onFail(code: Int, result: ApiResult<MemberInfo?>?, t: Throwable?) {
                    dismissDialogs()
                    // On dealer builds a 302 whose response carries a non-empty url opens
                    // RegisterSuccessActivity with that response as "data"; any other failure
                    // shows the request message.
                    if (code == 302 && AccountConfig.isDealer()) {
                        if (result?.response != null && !TextUtils.isEmpty(result.response?.url)) {
                            val bundle = Bundle().apply { putParcelable("data", result.response) }
                            openActivityWithBundle(RegisterSuccessActivity::class.java, bundle)
                            return
                        } else {
                            btnRegister.isEnabled = true
                            ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                        }
                    } else {
                        btnRegister.isEnabled = true
                        ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                    }
                }
            })
    }

    private fun isPasswordValid(): Boolean {
        // Only the trimmed copy is checked; the untrimmed etPwd.password is what toRegister sends.
        var password = etPwd.password
        // Trim leading and trailing characters up to and including the space character
        var start = 0
        var end = password.length - 1
        var isSpaceBefore = true
        // Walks start forward past characters at or below ' ', then walks end back; for "  ab "
        // start stops at 2, end at 3, giving "ab". All-blank or empty input leaves start one past
        // end, so the substring is empty.
        while (start <= end) {
            val index = if (isSpaceBefore) start else end
            if (password[index] <= ' ') {
                if (isSpaceBefore) {
                    start++
                } else {
                    end--
                }
            } else {
                if (isSpaceBefore) {
                    isSpaceBefore = false
                } else {
                    break
                }
            }
        }
        password = password.subSequence(start, end + 1).toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(activity, StringRes.inputPwd)
            return false
        } else if (password.length < 6 || password.length > 20) {
            ToastUtils.showToast(activity, StringRes.com_obtaren_shop_ui_mine_registeractivity5)
            return false
        }
        return true
    }

    private fun getMemberDetail(account: String) {
        // Dealer builds ask the dealer detail endpoint; the callback handles both the same way.
        ApiUtils.request(this, if (AccountConfig.isDealer()) {
            userService.getDealerMemberDetail()
        } else {
            userService.getMemberDetail()
        }, object : ApiCallback<ApiMemberDetailBean> {
            override fun onSuccess(result: ApiResult<ApiMemberDetailBean>) {
                btnRegister.isEnabled = true
                dismissDialogs()
                // Replaces the info saved at registration with the detail response (keeping the
                // registration's token, which the detail does not carry), and the login event is
                // posted again with it.
                MemberSession.saveMemberInfo(result.response.memberInfo.apply { token = MemberSession.getToken() })
                EventBus.getDefault().post(EventMessage("EVENT_LOGIN_FINISH", MemberSession.getMemberInfo()))
                // The comparison runs before setLastLoginAccount, so the two cached JsonPrefs
                // entries are cleared only when a dealer registers an account that differs from
                // the previous last-login account.
                if (AccountConfig.isDealer() && MemberSession.getLastLoginAccount() != account) {
                    JsonPrefs.saveObject("KEY_SEARCH_KEYWORD_HISTORY", null)
                    JsonPrefs.saveObject("KEY_GOODS_DETAIL_ADDRESS", null)
                }
                MemberSession.setLastLoginAccount(account)

                GuideLoginActivity.setResultOk(true)
                openActivity(RegisterSuccessActivity::class.java)
                // Leaves only the success screen; this activity is finished along with the rest.
                ActivityStack.getInstance().finishAllExcept(RegisterSuccessActivity::class.java)
            }

            override fun onFail(
                code: Int,
                result: ApiResult<ApiMemberDetailBean?>?,
                error: Throwable?
            ) {
                // registeredAccount is kept, so tapping again retries only this request.
                dismissDialogs()
                btnRegister.isEnabled = true
                ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
            }
        })
    }

}
