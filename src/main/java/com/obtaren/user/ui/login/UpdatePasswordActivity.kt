/*
 * A password-reset screen that sets a new password from a mobile number and verification code
 * passed in intent extras. `launch` packs both values, and the lazy fields read them back when
 * needed. `onCreate` blocks screenshots, inflates the layout and wires listeners. The confirm
 * button is enabled only while both password fields are non-blank. A click checks that the two
 * fields match, then sends a regular or dealer update request. Success clears the member session,
 * finishes tracked activities and opens login, while failure shows the server message.
 */
package com.obtaren.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout

import app.account.AccountConfig
import app.core.user.R
import app.member.session.MemberSession
import app.util.DisplayTextUtils
import app.util.MobileOperatorUtils
import app.util.ScreenSecurityUtils
import app.util.ToastUtils

import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.ui.login.register.RegisterActivity

import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : ZegoActivity(), BaseActivity.OnImmersionListener {

    companion object {

        /**
         * The keys "VERIFY_CODE" and "mobile" must match the reads in the lazy fields below;
         * renaming one side leaves that value null.
         */
        fun launch(ctx: Context, verifyCode: String, mobile: String) {
            val mBundle = Bundle()
            mBundle.putString("VERIFY_CODE", verifyCode)
            mBundle.putString("mobile", mobile)
            val intent = Intent(ctx,UpdatePasswordActivity::class.java)
            intent.putExtras(mBundle)
            ctx.startActivity(intent)
        }
    }


    // Lazy, so the intent is read only after the activity exists; a missing extra yields null.
    private val mobile: String? by lazy { intent.extras?.getString("mobile") }
    private val verifyCode: String? by lazy { intent.extras?.getString("VERIFY_CODE") }
    private val userService by lazy { API.getInstance(UserService::class.java) }

    override fun updateStatusBar(): String? {
        return "修改密码"
    }

    // On a mismatch it shows a toast and returns false, so `submitUpdate` stops before any request
    // or loading dialog.
    private fun checkPasswordsMatch(): Boolean {
        return if (etSurePwd.getPassword() == etPwd.getPassword()) true
        else {
            ToastUtils.showToast(activity, getString(R.string.com_obtaren_shop_ui_mine_passwordmodifyactivity2))
            false
        }
    }

     // Step dots: three steps when the flow started from registration, otherwise two, all marked as reached
     private fun setupStepIndicator() {
         val hasRegisterInStack = (UserSessionManager.getInstance().getActivityAt(-3) is RegisterActivity)
        var STEP_MAX = if (hasRegisterInStack) 3 else 2
         tvTitle.setText(if (hasRegisterInStack) R.string.layout_activity_setting101 else R.string.layout_activity_setting0)
        var currentStep = if (hasRegisterInStack) 3 else 2
        // With `RegisterActivity` found, this adds three 9dp dots, each with an 8dp left margin,
        // to `llStep`; nothing clears `llStep` first, so calling this twice would duplicate the
        // dots.
        for (i in 1..STEP_MAX) {
            val imageView = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DisplayTextUtils.dpToPx(this@UpdatePasswordActivity, 9f),
                    DisplayTextUtils.dpToPx(this@UpdatePasswordActivity, 9f)
                ).apply {
                    leftMargin = DisplayTextUtils.dpToPx(this@UpdatePasswordActivity, 8f)
                }
                setImageResource(if (i > currentStep) R.drawable.nc_page_circle_off else R.drawable.nc_page_circle_main_on)
            }
            llStep.addView(imageView)
        }
    }

    private fun setupListeners() {

        // One watcher serves both fields and re-checks both on every edit, so typing in either
        // field updates the button; whitespace-only input counts as blank.
        val passwordWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                btnConfirm.isEnabled = !etPwd.getPassword().isBlank()
                        && !etSurePwd.getPassword().isBlank()
            }
        }
        etPwd.addTextChangedListener(passwordWatcher)
        etSurePwd.addTextChangedListener(passwordWatcher)
        setupStepIndicator()
        btnConfirm.setOnClickListener {
            submitUpdate()
        }
    }


    private fun submitUpdate() {
        if (!checkPasswordsMatch()) return
        showLoadingDialog()
        // Both endpoints receive the same arguments: the normalized mobile, the code, the password
        // and its confirmation.
        val isDealer = AccountConfig.isDealer()
        ApiUtils.request(this, if (!isDealer) userService.updatePassword(
            MobileOperatorUtils.normalizeMobile(mobile),
            verifyCode, etPwd.getPassword(), etSurePwd.getPassword()
        ) else userService.updateDealerPassword(
            MobileOperatorUtils.normalizeMobile(mobile),
            verifyCode, etPwd.getPassword(), etSurePwd.getPassword()
        ), object : ApiCallback<BaseApiDataBean?> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                dismissDialogs()
                ToastUtils.showToast(
                    activity,
                    getString(R.string.Successfully)
                )
                // The session is cleared and tracked activities are finished before
                // `LoginActivity` opens, so the change ends with a fresh sign-in.
                MemberSession.clear()
                UserSessionManager.getInstance().finishAll()
                openActivity(LoginActivity::class.java)
            }

            override fun onFail(errorCode: Int, result: ApiResult<BaseApiDataBean?>?, e: Throwable?) {
                // `result` may be null here; the message comes from `ApiUtils.getRequestMsg`, and
                // the loading dialog is dismissed in this branch too.
                ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                dismissDialogs()
            }
        })
    }

    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(R.id.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        // `init()` comes last so the title-bar and dark-font settings above are applied together.
        immersionBar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These run before `super.onCreate`, so they are set before the base class's own
        // `onCreate` runs.
        setImmersionListener(this)
        ScreenSecurityUtils.preventScreenshot(this)
        super.onCreate(savedInstanceState)
        // Must precede `setupListeners`, whose synthetic view references resolve against this
        // inflated layout.
        setContentView(R.layout.activity_update_password)
        setupListeners()
    }
}
