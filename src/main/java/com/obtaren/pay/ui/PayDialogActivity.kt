/*
 * Shows a bottom-anchored payment dialog where the user enters a payment password, which is
 * RSA-encrypted and sent together with the order ticket passed in the launching intent. start()
 * puts the TicketResult and token into extras, and onCreate applies the saved locale, sets the
 * layout and runs initViews. initViews shows the amount, or shows the error view when the ticket's
 * payDatas is missing or not 200. Keypad presses go into the point layout, and once it is full,
 * submitPassword sends the request and acts on the returned payCode. Outcomes reach
 * PayManager.callback, which onDestroy clears, and isVerifying disables back while a request is in
 * flight.
 */
package com.obtaren.pay.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import app.util.LocaleUtils
import app.util.NumberFormatUtils
import app.util.ScreenSecurityUtils
import app.util.ToastUtils
import app.drawable2.PayManager
import com.obtaren.pay.R
import com.obtaren.pay.api.ZegoPayService
import com.obtaren.pay.bean.PayInfo
import com.obtaren.pay.bean.PayResult
import com.obtaren.pay.bean.TicketResult
import app.pay.callback.PayCallbackExtended as ZegoPayCallback
import com.obtaren.pay.params.PayParamsUtils
import app.pay.codec.RsaUtils
import com.obtaren.pay.widget.PayPasswordInputLayout
import com.obtaren.pay.widget.PayPasswordPointLayout
import com.obtaren.pay.widget.PayToast
import kotlinx.android.synthetic.main.activity_pay_dialog.*

/**
 * 支付弹窗 Activity
 */
class PayDialogActivity : AppCompatActivity(), PayPasswordInputLayout.KeyListener,
        PayPasswordPointLayout.OnFullPasswordListener {

    // Set to true just before the request is sent and back to false in both API callbacks;
    // onBackPressed checks it.
    private var isVerifying = false
    // The service is created lazily, on the first password submission.
    private val service by lazy { API.getInstance(ZegoPayService::class.java) }

    /**
     * 创建订单成功参数
     */
    private val ticketResult by lazy { intent?.extras?.getParcelable<TicketResult>("KEY_PAY_PARAMS") }

    /**
     * 生成订单token
     */
    private val token by lazy { intent?.extras?.getString("KEY_TOKEN") }

    /**
     * 支付异常信息View
     */
    private fun showPayErrorView(e: PayInfo) {
        // 展示订单异常View
        tvDialogTitle.setText(R.string.string_kindly_reminder)
        // payCode 500 uses fixed local strings: string_pay_error with a string_check_order button.
        // Any other code, for example 300, shows the server-supplied displayPayMsg and
        // displayButtonName.
        val errorMsg: String
        val buttonText: String
        if (e.payCode == 500) {
            errorMsg = getString(R.string.string_pay_error)
            buttonText = getString(R.string.string_check_order)
        } else {
            errorMsg = e.displayPayMsg
            buttonText = e.displayButtonName
        }
        showError(errorMsg, buttonText) {
            // Only a PayCallbackExtended callback, imported as ZegoPayCallback, is told through
            // onPayInfoReady; any other callback gets nothing and the dialog just closes.
            if (PayManager.callback is ZegoPayCallback) {
                (PayManager.callback as ZegoPayCallback).onPayInfoReady(e)
            }
            finish()
        }
    }

    /**
     * 展示异常提醒View，点击按钮执行传入的回调
     */
    private fun showError(errorMsg: String, buttonText: String, onClickListener: View.OnClickListener) {
        // The error view replaces both llContainer and the verifying panel, so only one of the
        // three panels is visible at a time.
        payErrorView.visibility = View.VISIBLE
        payErrorView.setMessage(errorMsg)
        payErrorView.setConfirmButton(buttonText, onClickListener)
        llContainer.visibility = View.GONE
        llVerifying.visibility = View.GONE
    }

    /**
     * 支付异常提醒弹窗
     * 选项1: 再次输入
     * 选项2: 忘记密码
     */
    private fun showPasswordRetryDialog(e: PayInfo) {
        // Resets the panels before the dialog appears, so the password pad is back on screen
        // behind it.
        resetPasswordInput()
        AlertDialog.Builder(this@PayDialogActivity, R.style.MyAlertDialogStyle)
                .setTitle(e.displayPayMsg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.string_input_again)) { _, _ ->
                    payPasswordPointLayout.clearDigits()
                }
                .setPositiveButton(getString(R.string.string_forget_password)) { _, _ ->
                    if (PayManager.callback is ZegoPayCallback) {
                        (PayManager.callback as ZegoPayCallback).onPayInfoFailed(e)
                    }
                    // The forget-password choice reports onPayInfoFailed to an extended callback
                    // and then closes the dialog.
                    finish()
                }
                .setOnCancelListener {
                    payPasswordPointLayout.clearDigits()
                }
                .create()
                .show()
    }

    /**
     * 取消支付
     */
    private fun cancelPayment() {
        // Leaving without paying is signalled by calling onStart on the callback, if one is set;
        // the callback itself is cleared later in onDestroy.
        PayManager.callback?.onStart()
        finish()
    }

    /**
     * 提交支付密码
     */
    private fun submitPassword(password: String) {
        // If encryption throws, the generic 500 error view is shown and no request is made;
        // isVerifying stays false.
        val pwd = try {
            // 使用RSA公钥加密密码
            RsaUtils.encrypt(password, "MFwwDQOSAiZFswgDWHSUCKPRLsLrVNEDBGo7DvY8zI2mV53DjuTnMmeZ1N66HStwKRaNC+gY13i4avYyLlNMllCdB4+UTLvMbq1ulNAcMgtTFHDsW7s1gT0LLvLMDC==")
        } catch (e: Exception) {
            e.printStackTrace()
            showPayErrorView(PayInfo().apply { payCode = 500 })
            return
        }
        // Switches to the verifying panel and hides both the input and the error views until a
        // callback arrives.
        isVerifying = true
        tvDialogTitle.setText(R.string.string_paying)
        llContainer.visibility = View.GONE
        payErrorView.visibility = View.GONE
        llVerifying.visibility = View.VISIBLE
        // 调接口支付
        ticketResult!!.token = token
        val params = PayParamsUtils.toMap(ticketResult)
        // When toMap returns null, no call is made, and the verifying panel stays visible with
        // isVerifying still true.
        if (params != null) {
            params["password"] = pwd
            // PayManager.enabled selects the dealerPay endpoint over pay; both take the same
            // params.
            ApiUtils.request(this, if (PayManager.enabled) service.dealerPay(params) else service.pay(params), object : ApiCallback<PayResult> {

                override fun onSuccess(result: ApiResult<PayResult>?) {
                    isVerifying = false
                    // A success without a response body returns to an empty password pad so the
                    // user can type again.
                    if (result!!.response == null) {
                        resetPasswordInput()
                        return
                    }
                    val payInfo = result.response!!.payDatas
                    // 200 reports onFinish and closes; 400 shows payMsg as a toast and clears the
                    // input; 500 and 300 show the error view; 301 opens the retry dialog; any
                    // other code leaves the verifying panel as it is.
                    when (payInfo.payCode) {
                        200 -> {
                            // 回调支付成功
                            PayManager.callback?.onFinish()
                            finish()
                        }
                        400 -> {
                            ToastUtils.showToast(this@PayDialogActivity, payInfo.payMsg)
                            resetPasswordInput()
                        }
                        500, 300 -> showPayErrorView(result.response!!.payDatas)
                        301 -> showPasswordRetryDialog(payInfo)
                        else -> {
                        }
                    }
                }

                // Any request failure shows the request message as a toast and then the generic
                // 500 error view, whose button closes the dialog.
                override fun onFail(code: Int, result: ApiResult<PayResult>?, e: Throwable?) {
                    isVerifying = false
                    PayToast.showFailed(this@PayDialogActivity, ApiUtils.getRequestMsg(result))
                    // 支付失败直接展示订单异常View
                    val payInfo = PayInfo().apply { payCode = 500 }
                    showPayErrorView(payInfo)
                }

            })
        }
    }

    private fun initViews() {
        payPasswordPointLayout.setOnFullPayPasswordListener(this)
        payPasswordInputLayout.setOnClickListener(this)
        // Stretches the window to full width and content height and pins it to the bottom of the
        // screen.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        // The text is the money_ks string followed by total_fee formatted as a Double; a null
        // total_fee is passed to formatAmount as null.
        tvPayMoney.text = getString(R.string.money_ks) + NumberFormatUtils.formatAmount(ticketResult!!.total_fee?.toDouble())
        ivClose.setOnClickListener { cancelPayment() }
        // payDatas不存在或非200状态码则弹出错误View
        if (ticketResult!!.payDatas == null || (ticketResult!!.payDatas!!.payCode != 200)) {
            showPayErrorView(ticketResult!!.payDatas ?: PayInfo().apply { payCode = 500 })
        }
    }

    /**
     * 重设密码输入界面
     */
    private fun resetPasswordInput() {
        // Restores the input state: error and verifying panels hidden, digits cleared, and the
        // title back to the password prompt.
        payErrorView.visibility = View.GONE
        llContainer.visibility = View.VISIBLE
        payPasswordPointLayout.clearDigits()
        llVerifying.visibility = View.GONE
        tvDialogTitle.setText(R.string.string_enter_pay_password)
    }

    // Each keypad press is forwarded to the point layout, which holds the digits typed so far.
    override fun onNumberClick(number: String) {
        payPasswordPointLayout.addDigit(number)
    }

    override fun onDeleteClick() {
        payPasswordPointLayout.deleteDigit()
    }

    override fun onPasswordFull(password: String?) {
        // Submission is posted to run 100 ms later on the title view rather than inside this
        // listener call.
        tvDialogTitle.postDelayed({ submitPassword(password!!) }, 100)
    }

    override fun onBackPressed() {
        // super is never called, so back never takes the default path; it cancels the payment only
        // when no request is in flight and otherwise does nothing.
        if (!isVerifying) {
            cancelPayment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screenshot prevention is set up before super.onCreate, and the locale is applied before
        // setContentView so the inflated layout uses the saved locale.
        ScreenSecurityUtils.preventScreenshot(this@PayDialogActivity)
        super.onCreate(savedInstanceState)
        LocaleUtils.setAppLocale(this, LocaleUtils.getSavedLocale(this))
        setContentView(R.layout.activity_pay_dialog)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the callback held by PayManager once the activity is destroyed; each exit path
        // above calls finish, which leads here.
        PayManager.clearCallback()
    }

    companion object {

        /**
         * 启动支付弹窗
         */
        fun start(context: Context, payParams: TicketResult, token: String) {
            // These keys must match the ones read by the ticketResult and token lazy properties.
            val bundle = Bundle().apply {
                this.putParcelable("KEY_PAY_PARAMS", payParams)
                this.putString("KEY_TOKEN", token)
            }
            val intent = Intent(context, PayDialogActivity::class.java).apply { this.putExtras(bundle) }
            context.startActivity(intent)
        }

    }

}
