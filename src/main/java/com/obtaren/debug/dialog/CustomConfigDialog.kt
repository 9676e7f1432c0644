/*
 * A confirm-style dialog that collects three endpoint strings (API host, IM API path and IM
 * websocket path) and passes them to a subclass through onConfirm. The layout and button handlers
 * are set up in init, so every field exists before showWithConfig fills it from a DebugApiBean and
 * shows the dialog. On OK the fields are checked in order, and only when all three are non-empty
 * does onConfirm run and the dialog close.
 */
package com.obtaren.debug.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.util.ToastUtils
import com.obtaren.base.BaseDialog
import com.obtaren.base.Styles
import com.obtaren.debug.R
import com.obtaren.debug.bean.DebugApiBean

abstract class CustomConfigDialog(context: Context) : BaseDialog(context, Styles.ConfirmDialog) {

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.dialog_create_custom_config)
        // The attributes object is changed and then assigned back to the window, which is what
        // makes the window apply the full width and wrapped height.
        window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.attributes = this
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btnOK).setOnClickListener {
            val etCustomHost = findViewById<EditText>(R.id.etCustomHost)
            // The first empty field shows its prompt and returns, so the dialog stays open and
            // later fields are not checked.
            if (TextUtils.isEmpty(etCustomHost.text)) {
                ToastUtils.showToast(context, "请输入api接口路径")
                return@setOnClickListener
            }

            val etCustomIMApi = findViewById<EditText>(R.id.etCustomIMApi)
            if (TextUtils.isEmpty(etCustomIMApi.text)) {
                ToastUtils.showToast(context, "请输入im 模块的api接口路径")
                return@setOnClickListener
            }

            val etCustomIMWebSocket = findViewById<EditText>(R.id.etCustomIMWebSocket)
            if (TextUtils.isEmpty(etCustomIMWebSocket.text)) {
                ToastUtils.showToast(context, "请输入im websocket 路径")
                return@setOnClickListener
            }

            val host = findViewById<EditText>(R.id.etCustomHost).text.toString()
            val imApi = findViewById<EditText>(R.id.etCustomIMApi).text.toString()
            val imWebSocket = findViewById<EditText>(R.id.etCustomIMWebSocket).text.toString()
            // onConfirm runs before dismiss, so a subclass still sees the dialog as showing while
            // it handles the values.
            onConfirm(host, imApi, imWebSocket)
            dismiss()
        }
    }

    /**
     * The text is set before super.show, so the dialog appears already holding the bean's host, IM
     * API and IM websocket values.
     */
    fun showWithConfig(debugBean: DebugApiBean) {
        findViewById<EditText>(R.id.etCustomHost).setText(debugBean.host)
        findViewById<EditText>(R.id.etCustomIMApi).setText(debugBean.imApi)
        findViewById<EditText>(R.id.etCustomIMWebSocket).setText(debugBean.imWS)
        super.show()
    }

    abstract fun onConfirm(host: String, imApi: String, imWebSocket: String)
}
