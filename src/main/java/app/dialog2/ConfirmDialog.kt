/*
 * A full-width confirm/cancel dialog whose layout is set once in init; fluent setters look up its
 * text views by id and return the dialog for chaining. Both buttons dismiss first and then call
 * the matching listener if one is set, and listeners are read at click time, so one set after show
 * still takes effect. Touching outside does not cancel it, but the back key still can through
 * Dialog, which calls neither listener.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.common.IdRes
import com.obtaren.base.LayoutRes
import com.obtaren.base.Styles

/**
 * class of Confirm dialog.
 */
class ConfirmDialog(mContext: Context) : Dialog(mContext, Styles.ConfirmDialog) {
    /**
     * Null until set; the confirm button then only dismisses.
     */
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    init {
        // Must run before any findViewById below, which looks up views from this layout.
        setContentView(LayoutRes.dialog_confirm)
        findViewById<TextView>(IdRes.tvConfirm).setOnClickListener {
            dismiss()
            if (confirmListener != null) {
                confirmListener!!.onConfirm()
            }
        }
        findViewById<TextView>(IdRes.tvCancel).setOnClickListener {
            dismiss()
            if (cancelListener != null) {
                cancelListener!!.onCancel()
            }
        }
        setCanceledOnTouchOutside(false)
        // Width matches the parent window; height wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    fun setCancelText(resId: Int): ConfirmDialog {
        findViewById<TextView>(IdRes.tvCancel).setText(resId)
        return this
    }

    fun setCancelListener(onDialogClickCancelListener: OnCancelListener): ConfirmDialog {
        cancelListener = onDialogClickCancelListener
        return this
    }

    fun setConfirmListener(listener: OnConfirmListener): ConfirmDialog {
        confirmListener = listener
        return this
    }

    fun setMessage(title: String): ConfirmDialog {
        val view = findViewById<TextView>(IdRes.tvDialogMessage)
        // Parsed as HTML, so tags in the string style it; setMessageText sets a resource string
        // without parsing.
        view.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return this
    }

    fun setConfirmText(resId: Int): ConfirmDialog {
        findViewById<TextView>(IdRes.tvConfirm).setText(resId)
        return this
    }

    fun setConfirmTextColor(color: Int): ConfirmDialog {
        findViewById<TextView>(IdRes.tvConfirm).setTextColor(color)
        return this
    }

    fun setMessageText(resId: Int): ConfirmDialog {
        findViewById<TextView>(IdRes.tvDialogMessage).setText(resId)
        return this
    }

    fun setSubMessage(resId: Int): ConfirmDialog {
        findViewById<TextView>(IdRes.tvSubMessage).setText(resId)
        // The sub message is shown only by this call; otherwise it keeps the visibility from the
        // layout.
        findViewById<TextView>(IdRes.tvSubMessage).visibility = View.VISIBLE
        return this
    }

    /**
     * Declared as fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnConfirmListener {
        fun onConfirm()
    }

    fun interface OnCancelListener {
        fun onCancel()
    }
}
