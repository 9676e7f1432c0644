/*
 * Collects an SMS verification code for the phone number passed in the intent and routes the user
 * onward according to the integer "type" extra. onCreate inflates the layout and calls
 * bindListeners, which connects a custom numeric keypad to VerifyCodeLayout, sets the title and
 * step dots, and for some types starts the resend countdown at once. When every digit is entered,
 * type 4 passes the code to submitNewMobile and all other types go through checkVerifyCode, which
 * launches a follow-up screen on success. The animating flag shared by both slide animations stops
 * keypad show and hide from overlapping, and countDownTimer is replaced on each start and
 * cancelled in onDestroy.
 */
package com.obtaren.user.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import app.account.AccountConfig
import app.common.view.colorOf
import app.common.view.drawableOf
import app.common.view.gone
import app.common.view.visible
import app.ids.AnimRes
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.member.session.MemberSession
import app.util.DisplayTextUtils
import app.util.MobileOperatorUtils
import app.util.ToastUtils

import com.alibaba.android.arouter.launcher.ARouter

import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.common.widget.verify.VerifyCodeLayout
import com.obtaren.pay.widget.PayPasswordInputLayout
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiAuthCode
import com.obtaren.user.ui.login.register.RegisterActivity
import com.obtaren.user.ui.login.register.RegisterSetPasswordActivity

import kotlinx.android.synthetic.main.activity_input_verify_code.*

import kotlin.math.ceil

class InputVerifyCodeActivity : BaseActivity(), BaseActivity.OnImmersionListener {

    /**
     * Loaded on first use; their listeners are attached in bindListeners before either animation
     * can be started.
     */
    private val slideInAnimation by lazy {
        AnimationUtils.loadAnimation(this, AnimRes.anim_number_keyboard_bottom_in) //加载平移动画
    }
    private val slideOutAnimation by lazy {
        AnimationUtils.loadAnimation(this, AnimRes.anim_number_keyboard_bottom_out)
    }

    private val userService: UserService by lazy {
        API.getInstance(UserService::class.java)
    }


    //是否正在播放动画
    private var animating = false

    /**
     * Kept so startCountdown can cancel a running timer before starting another, and so onDestroy
     * can stop it.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * Missing string extras become "". Bundle.getInt returns 0 for a missing key, so type and time
     * are null only when the intent carries no extras at all.
     */
    private val mobile by lazy { intent.extras?.getString("mobile") ?: "" }
    private val verifyCode by lazy { intent.extras?.getString("VERIFY_CODE") ?: "" }
    private val invitationCode by lazy { intent.extras?.getString("INVITATION_CODE") ?: "" }
    private val type by lazy { intent.extras?.getInt("type") }
    private val time by lazy { intent.extras?.getInt("time") }


    companion object Starter {
        /**
         * The bundle keys here must match the lazy reads above; time is in seconds and drives the
         * countdown shown on entry.
         */
        fun start(context: Context, type: Int, mobile: String, oldMobileVerifyCode: String, invitationCode: String, time: Int) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("mobile", mobile)
            bundle.putString("VERIFY_CODE", oldMobileVerifyCode)
            bundle.putString("INVITATION_CODE", invitationCode)
            bundle.putInt("time", time)


            val intent = Intent(context, InputVerifyCodeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    /**
     * Picks how many dots to show and how many are lit, since dots 1..selectedIndex are "on". An
     * unmatched type leaves stepCount at 0, so no dots are added.
     */
    private fun addStepIndicators() {
        var stepCount = 0
        var selectedIndex = 2
        when {
            (type == 1) -> {
                stepCount = 3
            }
            (type == 3) -> {
                // For type 3, both the dot count and the entry countdown depend on whether
                // this screen was opened from RegisterActivity (the one below it in UserSessionManager).
                if (UserSessionManager.getInstance().getActivityAt(-2) is RegisterActivity) {
                    stepCount = 3
                    selectedIndex = 2
                } else {
                    stepCount = 2
                    selectedIndex = 1
                }
            }
            (type == 5) -> {
                stepCount = 3
                selectedIndex = 1
            }
            (type == 4) -> {
                stepCount = 3
                selectedIndex = 3
            }
        }
        // Example: type 5 gives 3 dots with only the first lit, while type 4 gives 3 dots with all
        // three lit.
        for (i in 1..stepCount) {
            val imageView = ImageView(activity)
            // Each dot is a 9dp square with an 8dp left gap, converted to pixels for the current
            // screen density.
            val lp = LinearLayout.LayoutParams(DisplayTextUtils.dpToPx(activity, 9f), DisplayTextUtils.dpToPx(activity, 9f))
            lp.leftMargin = DisplayTextUtils.dpToPx(activity, 8f)
            imageView.layoutParams = lp
            if (i > selectedIndex) {
                imageView.setImageResource(DrawableIds.nc_page_circle_off)
            } else {
                imageView.setImageResource(DrawableIds.nc_page_circle_main_on)
            }
            llStep.addView(imageView)
        }
    }

    private fun updateTitle() {
        // The else branch returns from the method, so an unknown type keeps the title set by the
        // layout.
        val title = when (type) {
            1 -> getString(StringRes.Register)
            3 -> getString(StringRes.layout_activity_setting0)
            5 -> getString(StringRes.com_obtaren_shop_ui_mine_mobilebindactivity0)
            4 -> getString(StringRes.com_obtaren_shop_ui_mine_mobilebindactivity1)
            else -> return
        }
        tvTitle.text = title
    }

    private fun bindListeners() {

        // animating is true from start to end of either animation. Slide-in shows the keypad at
        // its start so the motion is visible, and slide-out hides it only at its end.
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animating = false
            }

            override fun onAnimationStart(animation: Animation?) {
                llKeyboard.visible()
                animating = true
            }
        })
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                llKeyboard.gone()
                animating = false
            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }
        })
        // Touching the code area hides the keypad. Returning false leaves the event unconsumed, so
        // the view still handles it.
        llCode.setOnTouchListener { v, event ->
            hideKeyboard()
            false
        }

        ivClose.setOnClickListener { finish() }
        tvGetVerifyCode.setOnClickListener {
            requestVerifyCode()
        }
        updateTitle()

        //部分类型进入页面时即开始倒计时
        if (type == 1 || type == 4 || (type == 3 && UserSessionManager.getInstance().getActivityAt(-2) is RegisterActivity)) {
            // Falls back to 60 seconds only when time is null; a present-but-zero time is passed
            // through as 0.
            startCountdown(time ?: 60)
        }


        //添加页面指示器
        addStepIndicators()
        //重置验证码输入框
        verifyCodeLayout.resetCodes()

        //点击验证码输入框填写验证码
        verifyCodeLayout.setOnClickListener { showKeyboard() }


        //监听验证码输入完成事件
        verifyCodeLayout.setOnVerifyCodeInputListener(object : VerifyCodeLayout.OnVerifyCodeInputListener {
            // Type 4 binds a new mobile with the entered code, and every other type verifies it
            // first.
            override fun onCodeEntered(code: String) {
                if (type != 4) {
                    checkVerifyCode(code)
                } else {
                    submitNewMobile(code)
                }
            }
        })

        //自定义键盘按键
        payPasswordInputLayout.setOnClickListener(object : PayPasswordInputLayout.KeyListener {
            // Null keys from the keypad are ignored; each digit is appended to the code layout.
            override fun onNumberClick(number: String?) {
                if (number != null) {
                    verifyCodeLayout.inputCode(number)
                }
            }

            override fun onDeleteClick() {
                verifyCodeLayout.deleteCode()
            }
        })

    }


    //显示键盘
    private fun showKeyboard() {
        // Ignored while an animation runs, and acts only when the keypad is GONE, so repeated taps
        // do not restart the slide.
        if (animating) {
            return
        }
        if (llKeyboard.visibility == View.GONE) {
            llKeyboard.startAnimation(slideInAnimation) //开始动画
            //键盘显示后延迟滑动到最底部
            llKeyboard.postDelayed({
                svVerifyCode.fullScroll(View.FOCUS_DOWN)
            }, 100)
        }
    }


    /**
     * The argument is multiplied by 1000, so it is in seconds, and the timer ticks once per
     * second.
     */
    private fun createCountDownTimer(millisInFuture: Int): CountDownTimer {
        // Example: 60 becomes 60000 ms; a tick at 59400 ms left shows 59s, because the integer
        // division drops the fraction.
        return object : CountDownTimer((millisInFuture * 1000).toLong(), 1000) {
            /**
             * When time runs out, the button is re-enabled and restored to its cyan "get code"
             * look.
             */
            override fun onFinish() {
                tvGetVerifyCode.isEnabled = true
                tvGetVerifyCode.text = getString(StringRes.string_get_verify_code)
                tvGetVerifyCode.background = drawableOf(activity, DrawableIds.nc_btn_bg_cyan_border)
                tvGetVerifyCode.setTextColor(colorOf(activity, ColorRes.colorAccent))
            }

            override fun onTick(millisUntilFinished: Long) {
                tvGetVerifyCode.text = getString(StringRes.getAgin) + "(${millisUntilFinished / 1000}s)"
                tvGetVerifyCode.background = drawableOf(activity, DrawableIds.nc_btn_bg_gray_border)
                tvGetVerifyCode.setTextColor(colorOf(activity, ColorRes.nc_red_3))
            }
        }
    }

    private fun startCountdown(time: Int) {
        // Rounds seconds up to whole minutes for the tip: 90 seconds becomes ceil(1.5) = 2, and 60
        // becomes 1.
        tvPhone.text = getString(StringRes.string_register_verify_code_tip, (ceil(time.toDouble() / 60.0)).toInt().toString())
        tvPhone.visible()
        tvGetVerifyCode.text = "${time}s"
        // Cancelling first keeps two timers from updating the button at the same time.
        countDownTimer?.cancel()
        countDownTimer = createCountDownTimer(time).apply { start() } //开始倒计时
        // The button stays disabled until onFinish re-enables it, which blocks a resend during the
        // countdown.
        tvGetVerifyCode.isEnabled = false
    }

    //提交新手机号
    private fun submitNewMobile(newMobile: String) {
        showLoadingDialog()
        // Dealer accounts use a separate endpoint. Both calls receive the code from the intent,
        // the normalized mobile and the code entered here.
        ApiUtils.request(activity, if (AccountConfig.isDealer()) {
            userService.dealerBindNewMobile(verifyCode, MobileOperatorUtils.normalizeMobile(mobile), newMobile)
        } else {
            userService.bindNewMobile(verifyCode, MobileOperatorUtils.normalizeMobile(mobile), newMobile)
        }, object : ApiCallback<BaseApiDataBean?> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                dismissDialogs()
                // On success the session stores the mobile extra, and ARouter then opens the
                // settings route.
                MemberSession.updateMobile(mobile)
                ToastUtils.showToast(activity, getString(StringRes.Successfully))
                ARouter.getInstance().build("/app/setting").navigation()
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean?>?, e: Throwable?) {
                ApiUtils.showRequestMsgToast(activity, result)
                dismissDialogs()
            }
        })
    }

    private fun checkVerifyCode(code: String) {

        showLoadingDialog()

        // type!! throws if the intent had no extras. The type is sent with the code for the server
        // to check.
        ApiUtils.request(activity, userService.checkVerifyCode(code, MobileOperatorUtils.normalizeMobile(mobile), type!!), object : ApiCallback<BaseApiDataBean?> {
            override fun onSuccess(result: ApiResult<BaseApiDataBean?>) {
                dismissDialogs()
                // Type 4 never reaches this callback because it goes through submitNewMobile, and
                // unmatched types only dismiss the dialog.
                when (type) {
                    1 -> {
                        RegisterSetPasswordActivity.Navigator.launch(activity, code, mobile, invitationCode)
                    }
                    3 -> {
                        // Passes the verified code and mobile to the password-update screen.
                        UpdatePasswordActivity.launch(activity, code, mobile)
                    }
                    5 -> {
                        // Reopens the register screen with type 4 and the verified code.
                        RegisterActivity.Launcher.start(activity, 4, code)
                    }
                }
            }

            override fun onFail(code: Int, result: ApiResult<BaseApiDataBean?>?, e: Throwable?) {
                ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                dismissDialogs()
                verifyCodeLayout.resetCodes() //验证失败后清空验证码重新输入
            }
        })
    }


    //获取验证码
    private fun requestVerifyCode() {

        showLoadingDialog()

        // The resend interval comes from the server response, not from the time extra.
        ApiUtils.request(activity, userService.getRegisterVerifyCode(MobileOperatorUtils.normalizeMobile(mobile), type!!), object : ApiCallback<ApiAuthCode?> {
            override fun onSuccess(result: ApiResult<ApiAuthCode?>) {
                // A null body is treated as a failure: onFail shows the generic request message
                // with a null result, and no countdown starts, so the button stays enabled.
                if (result.response == null) {
                    onFail(0, null, null)
                    return
                }
                //开始计时
                startCountdown(result.response!!.authCodeResendTime.toInt())
                dismissDialogs()
            }

            override fun onFail(code: Int, result: ApiResult<ApiAuthCode?>?, e: Throwable?) {
                ToastUtils.showToast(activity, ApiUtils.getRequestMsg(result))
                dismissDialogs()
            }
        })

    }

    //影藏键盘
    private fun hideKeyboard() {
        // Mirrors showKeyboard by ignoring calls during an animation and acting only when the
        // keypad is VISIBLE; the scroll back to the top starts straight away.
        if (animating) {
            return
        }
        if (llKeyboard.visibility == View.VISIBLE) {
            llKeyboard.startAnimation(slideOutAnimation)
            svVerifyCode.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Marks the view with id top as the title bar and uses dark status-bar text at 0.3 alpha.
     */
    override fun configure(bar: ImmersionBar) {
        bar.titleBar(ViewIds.top)
        bar.statusBarDarkFont(true, 0.3f)
        bar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the listener is already registered while the base class's
        // onCreate runs.
        setImmersionListener(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_input_verify_code)
        // Runs after setContentView because bindListeners uses the inflated views directly.
        bindListeners()

    }

    override fun onDestroy() {
        // Stops the timer so onTick and onFinish do not update views of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


}
