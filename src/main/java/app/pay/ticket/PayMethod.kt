/*
 * Shared base for pay methods. Extras added through putExtra are stored in params. The callback is
 * kept on the global PayManager rather than on the instance. Subclasses wrap their requests with
 * the dialog helpers.
 */
package app.pay.ticket

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import app.drawable2.PayManager
import app.pay.builder.PayBuilder
import app.pay.callback.PayCallback
import pay.sdk.dialog.LoadingDialog
import app.util.StatsReporter

/**
 * 支付方式
 */


abstract class PayMethod : PayBuilder {

    companion object PayLog {

        fun logMissingParam(paramsName: String) {
            StatsReporter.recordError("Payment", "必填参数[$paramsName]为空，请检查输入")
        }

        fun logInfo(info: String) {
            if (!TextUtils.isEmpty(info)) {
                StatsReporter.recordError("Payment", info)
            }
        }

    }

    /**
     * Created on the first putExtra call and null until then, so isParamMissing reports every key
     * as missing.
     */
    var params: HashMap<String, Any>? = null

    override fun setCallback(callback: PayCallback): PayBuilder {
        PayManager.callback = callback
        return this
    }

    override fun putExtra(key: String, value: Any): PayBuilder {
        if (this.params == null) this.params = HashMap()
        this.params?.put(key, value)
        return this
    }

    open fun dismissDialog(dialog: Dialog) {
        if (dialog.isShowing)
            dialog.dismiss()
    }

    open fun showLoadingDialog(context: Context): Dialog {
        val dialog = LoadingDialog(context)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    protected fun isParamMissing(key: String): Boolean {
        return params?.get(key) == null
    }


}
