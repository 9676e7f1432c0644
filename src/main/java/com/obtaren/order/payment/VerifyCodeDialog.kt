/*
 * Runs a bottom-anchored dialog that confirms a phone number by SMS code before cash on delivery.
 * On creation it asks the server for a code and shows a spinner in place of the entry area. A
 * reply shows the entry area and starts a countdown that later re-enables the resend button.
 * Digits tapped on the keypad fill the code layout, and a completed code is sent for checking.
 * Success dismisses the dialog and then notifies the listener; dismissing also cancels the
 * countdown.
 */
package com.obtaren.order.payment

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import app.dialog2.ConfirmDialog
import app.ids.StringRes
import app.util.AppUtils
import app.util.MobileOperatorUtils
import app.common.view.colorOf
import app.common.view.drawableOf
import app.common.view.gone
import app.common.view.visible
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.common.widget.verify.VerifyCodeLayout
import com.obtaren.order.ColorRes
import com.obtaren.order.OrderDrawables
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.OrderStyles
import com.obtaren.order.api.OrderService
import com.obtaren.pay.widget.PayPasswordInputLayout
import com.obtaren.user.api.bean.ApiAuthCode
import com.obtaren.user.widget.autoinput.AutoInputLayout
import kotlinx.android.synthetic.main.dialog_verify_code.*

class VerifyCodeDialog(
        private val mobile: String,
        private val ticket: String?,
        private val ownerActivity: Activity,
        private val checkListener: OnVerifyCodeCheckedListener) : BaseDialog(ownerActivity, OrderStyles.CommonDialog) {

    private var autoInput: AutoInputLayout? = null

    // The service is resolved only on first use through the orderService getter, so building the
    // dialog makes no API lookup.
    private val orderServiceLazy: Lazy<OrderService> = lazy { API.getInstance(OrderService::class.java) }

    // Holds the running resend countdown. Each code request that gets a reply replaces it, and
    // dismiss cancels it and sets it to null.
    var countDownTimer: CountDownTimer? = null

    private val orderService: OrderService
        get() = orderServiceLazy.value

    // The duration is in milliseconds, and the label shows whole seconds by integer division, so
    // 60000 shows "(60s)". The label is set before the timer starts so the count appears before
    // the first tick. When the timer finishes, the button is re-enabled with the cyan border and
    // accent text.
    private fun buildCountDownTimer(autAuthCodeResendTimeMillis: Long): CountDownTimer {
        tvCountDownTime.text = "${context.getString(StringRes.getAgin)}(${autAuthCodeResendTimeMillis / 1000}s)"
        return object : CountDownTimer(autAuthCodeResendTimeMillis, 1000) {
            override fun onFinish() {
                tvCountDownTime.text = context.getString(OrderStringResources.get_verify_code)
                tvCountDownTime.isEnabled = true
                tvCountDownTime.background = ownerActivity.drawableOf(OrderDrawables.nc_btn_bg_cyan_border)
                tvCountDownTime.setTextColor(ownerActivity.colorOf(ColorRes.colorAccent))
            }

            override fun onTick(millis: Long) {
                tvCountDownTime.text = "${context.getString(StringRes.getAgin)}(${millis / 1000}s)"
                tvCountDownTime.background = ownerActivity.drawableOf(OrderDrawables.nc_btn_bg_gray_border)
                tvCountDownTime.setTextColor(ownerActivity.colorOf(ColorRes.nc_red_3))
            }
        }
    }

    // The timer is cancelled after the dialog closes so later ticks or onFinish do not update the
    // closed dialog's views.
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // The entry area stays hidden while the check runs. On failure it returns with the typed
    // digits cleared so the user can type again. On success the dialog is dismissed before
    // onVerified is called.
    private fun checkVerifyCode(verifyCode: String) {
        ApiManager.getInstance().cancel(this)
        pbLoading.visible()
        llVerifyCode.gone()
        ApiUtils.request(this, orderService.checkCashOnDeliveryVerifyCode(mobile, 10, verifyCode),
                object : ApiCallback<BaseApiDataBean> {
                    override fun onFail(statusCode: Int, result: ApiResult<BaseApiDataBean>?, throwable: Throwable?) {
                        llVerifyCode.visible()
                        pbLoading.gone()
                        ApiUtils.showRequestMsgToast(context, result)
                        verifyCodeLayout.resetCodes()
                    }

                    override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                        dismiss()
                        checkListener.onVerified()
                    }
                })
    }

    private fun requestVerifyCode() {
        pbLoading.visible()
        llVerifyCode.gone()
        ApiManager.getInstance().cancel(this)
        // A null ticket is sent as an empty string.
        ApiUtils.request(this, orderService.getCashOnDeliveryVerifyCode(mobile, 10, ticket
                ?: ""), object : ApiCallback<ApiAuthCode> {
            override fun onFail(statusCode: Int, result: ApiResult<ApiAuthCode>?, throwable: Throwable?) {
                verifyCodeLayout.resetCodes()
                // Here the resend delay comes from response.time and is passed on as milliseconds.
                // The success path instead multiplies a seconds value by 1000.
                if (statusCode == 501) {//验证码已发送
                    pbLoading.gone()
                    llVerifyCode.visible()

                    tvVerifyCodeTip.text = context.getString(OrderStringResources.verify_code_already_send, MobileOperatorUtils.maskMobile(mobile))
                    countDownTimer = buildCountDownTimer(result!!.response.time).apply { start() }
                    showKeyboardDelayed()
                } else if (statusCode == 502) {//获取验证码失败，请更换手机号
                    llVerifyCode.visible()
                    pbLoading.gone()
                    resetResendButton()

                    val dialog = ConfirmDialog(ownerActivity)
                    dialog.setMessageText(OrderStringResources.get_verify_code_fail_change_other_mobile)
                    dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            this@VerifyCodeDialog.dismiss()
                        }
                    })
                    dialog.show()
                } else {
                    // For any other status the resend button is enabled at once and the server
                    // message is shown as a toast.
                    llVerifyCode.visible()
                    pbLoading.gone()
                    resetResendButton()
                    ApiUtils.showRequestMsgToast(context, result)
                }
            }

            override fun onSuccess(result: ApiResult<ApiAuthCode>?) {
                verifyCodeLayout.resetCodes()
                // A null result or response goes to onFail with status 0, so it takes the generic
                // failure branch.
                if (result == null || result.response == null) {
                    onFail(0, null, null)
                    return
                }
                llVerifyCode.visible()
                pbLoading.gone()
                tvVerifyCodeTip.text = context.getString(OrderStringResources.verify_code_already_send, MobileOperatorUtils.maskMobile(mobile))
                // authCodeResendTime is in seconds; 60 becomes a 60000 ms countdown.
                countDownTimer = buildCountDownTimer(result.response.authCodeResendTime * 1000L).apply { start() }
                showKeyboardDelayed()
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupViews, because the synthetic view properties
        // look up views in it.
        setContentView(OrderLayouts.dialog_verify_code)

        setupViews()
        requestVerifyCode()
    }


    // The dialog spans the screen width and sits at the bottom. Listeners are attached only when a
    // window exists.
    private fun setupViews() {
        if (window != null) {
            val layoutParams = window?.attributes
            layoutParams?.width = AppConfig.screenWidth
            window?.attributes = layoutParams
            window?.setGravity(Gravity.BOTTOM)

            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@VerifyCodeDialog.dismiss()
                }
            })

            // Resend stays disabled until a request fails or the countdown finishes.
            tvCountDownTime.isEnabled = false
            tvCountDownTime.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requestVerifyCode()
                    // The button is disabled right after the request starts so repeated taps do
                    // not send duplicate requests.
                    tvCountDownTime.isEnabled = false
                }
            })

            verifyCodeLayout.setOnVerifyCodeInputListener(object : VerifyCodeLayout.OnVerifyCodeInputListener {
                override fun onCodeEntered(verifyCode: String) {
                    checkVerifyCode(verifyCode)
                }
            })

            // The on-screen keypad feeds the code layout one digit at a time, and a null digit is
            // ignored.
            payPasswordInputLayout.setOnClickListener(object : PayPasswordInputLayout.KeyListener {
                override fun onNumberClick(num: String?) {
                    if (num != null) {
                        verifyCodeLayout.inputCode(num)
                    }
                }

                override fun onDeleteClick() {
                    verifyCodeLayout.deleteCode()
                }
            })
        }
    }

    // Only the text and enabled state change here. The border and text color stay as the last tick
    // left them, unlike onFinish.
    private fun resetResendButton() {
        tvCountDownTime.text = context.getString(OrderStringResources.get_verify_code)
        tvCountDownTime.isEnabled = true
    }

    // If autoInput is null nothing is posted. Otherwise the keyboard is shown 200 ms later for its
    // edit text, which is read when the delay ends.
    private fun showKeyboardDelayed() {
        (autoInput ?: return).postDelayed(object : Runnable {
            override fun run() {
                AppUtils.showKeyboard(autoInput?.editText, context)
            }
        }, 200)
    }

    // Called only after the server accepts the code, and after the dialog has been dismissed.
    interface OnVerifyCodeCheckedListener {

        /**
         * [VerifyCodeDialog]已经验证成功
         */
        fun onVerified()
    }
}
