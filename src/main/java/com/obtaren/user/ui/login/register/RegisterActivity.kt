/*
 * Runs one phone-number entry screen for registration, password retrieval and adding a phone,
 * chosen by the integer "type" extra that Launcher.start puts in the intent. initViews sets the
 * title, step dots and invitation section for that type, and it enables the next button only while
 * the phone text maps to a known operator. Tapping next requests a verification code directly when
 * no invitation code was typed. Otherwise it checks the invitation code first and requests the
 * verification code only if that check succeeds. A successful code request opens
 * InputVerifyCodeActivity, and any failure shows a toast and dismisses the loading dialog.
 */
package com.obtaren.user.ui.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.account.AccountConfig
import app.common.res.R
import app.util.DensityUtil as DensityUtils
import app.util.MobileOperatorUtils
import app.util.ToastUtils
import app.common.view.colorOf
import app.common.view.disable
import app.common.view.gone

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiAuthCode
import com.obtaren.user.ui.login.InputVerifyCodeActivity

@Route(path = "/user/register")
class RegisterActivity : ZegoActivity(), BaseActivity.OnImmersionListener {

    /**
     * The service instance is fetched on first use rather than when the activity is constructed.
     */
    private val serviceLazy: Lazy<UserService> = lazy {
        API.getInstance(UserService::class.java)
    }
    /**
     * Without extras, type becomes 0. No step dots are drawn, the title keeps its layout text, and
     * updateStatusBar returns its else label.
     */
    private val typeLazy: Lazy<Int> = lazy { intent?.extras?.getInt("type") ?: 0 }
    /**
     * The value is only forwarded to the next screen when type is 4; other types pass an empty
     * string on.
     */
    private val verifyCodeLazy: Lazy<String> = lazy { intent?.extras?.getString("VERIFY_CODE") ?: "" }
    //////////////////////////////////////////////////////// properties  ////////////////////////////////////////////////////////
    private val userService: UserService
        get() = serviceLazy.value
    private val type: Int
        get() = typeLazy.value
    private val verifyCode: String
        get() = verifyCodeLazy.value

    //////////////////////////////////////////////////////// methods  ////////////////////////////////////////////////////////
    /**
     * 发送注册手机验证码
     */
    private fun sendVerifyCode(showloading: Boolean) {
        // Validation runs before the dialog opens, so a rejected number never leaves a loading
        // dialog on screen.
        if (!validatePhone()) return
        // checkInvitationCode passes false because its own dialog is still open; the
        // dismissDialogs calls below close it.
        if (showloading) showLoadingDialog()
        ApiUtils.request(
            this,
            userService.getRegisterVerifyCode(
                MobileOperatorUtils.normalizeMobile(findViewById<EditText>(R.id.etPhone).text.toString()), type
            ),
            object : ApiCallback<ApiAuthCode> {
                override fun onSuccess(result: ApiResult<ApiAuthCode>) {
                    dismissDialogs()
                    // A success without a payload is routed through onFail with a null result, so
                    // the user gets the failure toast.
                    if (result.response == null) {
                        onFail(0, null, null)
                        return
                    }
                    // The phone is passed as raw field text, not the normalized form sent to the
                    // server; the invitation code is empty when none was typed.
                    InputVerifyCodeActivity.Starter.start(
                        activity,
                        type,
                        findViewById<EditText>(R.id.etPhone).text.toString(),
                        if (type == 4) verifyCode else "",
                        findViewById<EditText>(R.id.etCode).text.toString(),
                        result.response.authCodeResendTime
                    )
                }

                override fun onFail(code: Int, result: ApiResult<ApiAuthCode>?, e: Throwable?) {
                    ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                    dismissDialogs()
                }
            })
    }

    /**
     * Sets both the enabled state and the tint, so the button looks like what it does:
     * colorPrimary when enabled, gray when not.
     */
    private fun updateNextButton(enable: Boolean) {
        findViewById<ImageView>(R.id.ivNext).isEnabled = enable
        findViewById<ImageView>(R.id.ivNext).setColorFilter(
            colorOf(
                this,
                if (enable) R.color.colorPrimary else R.color.gray
            )
        )
    }



    /**
     * 验证邀请码
     */
    private fun checkInvitationCode() {
        // With an empty field no request is made and no dialog is opened.
        if (findViewById<EditText>(R.id.etCode).text.toString().isEmpty()) return

        // This dialog stays open on success, because sendVerifyCode(false) opens none and
        // dismisses this one in its callbacks.
        showLoadingDialog()
        ApiUtils.request(
            this,
            userService.checkInvitationCode(
                MobileOperatorUtils.normalizeMobile(findViewById<EditText>(R.id.etCode).text.toString())
            ),
            object : ApiCallback<BaseApiDataBean> {
                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    sendVerifyCode(false)
                }

                override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, e: Throwable?) {
                    dismissDialogs()
                    ApiUtils.showRequestMsgToast(activity, result)
                }
            })
    }

    /**
     * The number is normalized first. Empty gives the inputPhone toast, under five characters
     * (e.g. "1234") gives inputPhone2, and anything longer passes.
     */
    private fun validatePhone(): Boolean {
        val phone = MobileOperatorUtils.normalizeMobile(findViewById<EditText>(R.id.etPhone).text.toString())
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, R.string.inputPhone)
        } else if (phone.length < 5) {
            ToastUtils.showToast(this, R.string.inputPhone2)
        } else
            return true
        return false
    }

    //////////////////////////////////////////////////////// callbacks  ////////////////////////////////////////////////////////
    private fun goNext() {
        // Collapsing the invitation section hides etCode but keeps its text, so a code typed
        // earlier still triggers the check.
        if (findViewById<EditText>(R.id.etCode).text.toString().isEmpty()) sendVerifyCode(true)
        else checkInvitationCode()
    }

    /**
     * 步骤
     */
    private fun setupStepIndicator() {
        // The first value is the selected step and the second the dot count. For example, type 4
        // gives (2, 3), so two filled dots and one empty dot. Other types give 0 dots because 1..0
        // is empty.
        val (selectedPage, pageCount) =
            when (type) {
                3 -> Pair(1, 3) //第一步
                4 -> Pair(2, 3)   //第二步
                1 -> Pair(1, 3) //第一步
                else -> Pair(0, 0)
            }

        for (page in 1..pageCount) {
            val imageView = ImageView(activity)
            // Each dot is a 9dp square with an 8dp left margin, converted to pixels for this
            // screen.
            imageView.layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(activity, 9f),
                DensityUtils.dpToPx(activity, 9f)
            ).apply {
                leftMargin = DensityUtils.dpToPx(activity, 8f)
            }
            imageView.setImageResource(
                if (page > selectedPage) R.drawable.nc_page_circle_off
                else R.drawable.nc_page_circle_main_on
            )
            findViewById<LinearLayout>(R.id.llStep).addView(imageView)
        }
    }

    private fun initViews() {
        // Dealer accounts never see the invitation area at all.
        if (AccountConfig.isDealer()) findViewById<LinearLayout>(R.id.llInvitation).gone()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
        // The button starts disabled, and only the phone watcher below enables it, so an untouched
        // field cannot submit.
        findViewById<ImageView>(R.id.ivNext).disable()// 下一步
        findViewById<ImageView>(R.id.ivNext).setOnClickListener { goNext() }
        // The invitation toggle appears only for registration (type 1).
        findViewById<LinearLayout>(R.id.llInvitationCode).setVisibility(if (type == 1) View.VISIBLE else View.GONE)
        findViewById<LinearLayout>(R.id.llInvitationCode).setOnClickListener {
            // isOpen is true when the edit area is currently hidden, so each tap flips it and
            // moves focus to etCode when opening or back to etPhone when closing.
            val isOpen = findViewById<LinearLayout>(R.id.llEditCode).visibility == View.GONE
            findViewById<LinearLayout>(R.id.llEditCode).visibility =
                if (isOpen) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivArrow).setImageResource(
                if (isOpen) R.drawable.ic_common_arrow_up else R.drawable.ic_common_arrow_down
            )
            if (isOpen) {
                findViewById<EditText>(R.id.etCode).isFocusable = true
                findViewById<EditText>(R.id.etCode).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.etCode).requestFocus()
            } else {
                findViewById<EditText>(R.id.etPhone).isFocusable = true
                findViewById<EditText>(R.id.etPhone).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.etPhone).requestFocus()
            }
        }
        // Types other than 3, 1 and 4 leave the title as the layout defines it.
        when (type) {
            3 -> findViewById<TextView>(R.id.tvTitle).text = getString(R.string.layout_activity_setting0)
            1 -> findViewById<TextView>(R.id.tvTitle).text = getString(R.string.Register)
            4 -> findViewById<TextView>(R.id.tvTitle).text = getString(R.string.com_obtaren_shop_ui_mine_mobilebindactivity1)
        }
        setupStepIndicator()
        findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each edit re-checks the raw, unnormalized text; a non-null operator name enables
            // next, and null disables it again.
            override fun afterTextChanged(s: Editable?) {
                updateNextButton(
                    MobileOperatorUtils.getOperatorName(
                        activity,
                        s.toString()
                    ) != null
                )
            }
        })
    }
    //////////////////////////////////////////////////////// inner class  ////////////////////////////////////////////////////////
    companion object Launcher {
        /**
         * @param type 1表示注册,3:表示找回密码，4：添加手机
         */
        fun start(context: Context, type: Int, verifyCode: String) {
            // The keys must match the ones read by typeLazy and verifyCodeLazy, or the screen
            // falls back to type 0 and an empty code.
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("VERIFY_CODE", verifyCode)
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * titleBar takes the view with id top; init() comes last so the settings before it are
     * applied.
     */
    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(R.id.top)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
    }

    /**
     * Type 4 and any unknown type share the else label.
     */
    override fun updateStatusBar(): String {
        return when (type) {
            3 -> "忘记登录密码"
            1 -> "注册"
            else -> "输入要绑定的手机号"
        }
    }

    //////////////////////////////////////////////////////// override  ////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered before super.onCreate, so it is already set while the base
        // class runs its creation.
        setImmersionListener(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // initViews must follow setContentView, because every findViewById inside it needs the
        // inflated layout.
        initViews()
    }

}
