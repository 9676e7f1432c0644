/*
 * Builds a non-cancelable loading dialog for pay requests: back presses and outside touches do not
 * close it, and the window gets no background dim.
 */
package pay.sdk.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.lib.pay.LayoutIds
import app.lib.pay.StyleIds

class LoadingDialog(context: Context) : Dialog(context, StyleIds.LoadingPayApiDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_loading_pay_api)
        window?.setDimAmount(0f)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
