/*
 * One cell of the code-entry row, made of a text slot and a cursor view; the text's background
 * drawable shows the default, focused or full state. The focused flag ties these states to the
 * blink loop. setFocusedState starts blinkCursor only when the flag was false. Every other state
 * method clears the flag, so the pending loop stops at its next tick.
 */
package com.obtaren.common.widget.verify

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.DrawableIds
import app.common.IdRes
import app.common.LayoutIds
import app.common.view.gone
import app.common.view.visible

class VerifyCodeView: LinearLayout {
    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * True only while the cell is in focused state; this prevents a second blink loop from
     * starting on the same cell.
     */
    private var focused = false

    // Toggles the cursor every 500 ms while the cell stays focused
    private fun blinkCursor() {
        // Each tick reschedules itself only while the flag is still set, so clearing the flag ends
        // the loop after at most one pending callback.
        postDelayed({
            if (focused) {
                if (findViewById<View>(IdRes.focusView).visibility == View.VISIBLE) {
                    findViewById<View>(IdRes.focusView).gone()
                }else {
                    findViewById<View>(IdRes.focusView).visible()
                }
                blinkCursor()
            }
        }, 500)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(LayoutIds.widget_verify_code, this, true)
    }

    fun reset() {
        findViewById<TextView>(IdRes.tvCode).text = ""
        findViewById<TextView>(IdRes.tvCode).setBackgroundResource(DrawableIds.shape_bg_verify_code_default)
        focused = false
        findViewById<View>(IdRes.focusView)
            .gone()
    }

    fun setFocusedState() {
        // Clears any existing character, so focusing a filled cell, as deleteCode does, also
        // deletes its content.
        findViewById<TextView>(IdRes.tvCode).text = ""
        findViewById<TextView>(IdRes.tvCode).setBackgroundResource(DrawableIds.shape_bg_verify_code_focus)
        if (!focused) {
            // The cursor starts hidden, so the first tick, 500 ms later, makes it visible.
            findViewById<View>(IdRes.focusView).gone()
            focused = true
            blinkCursor()
        }
    }

    fun isCodeEmpty(): Boolean {
        return TextUtils.isEmpty(findViewById<TextView>(IdRes.tvCode).text)
    }

    fun setDefaultState() {
        findViewById<TextView>(IdRes.tvCode).setBackgroundResource(DrawableIds.shape_bg_verify_code_default)
        focused = false
        findViewById<View>(IdRes.focusView).gone()
    }

    fun setFullState() {
        findViewById<TextView>(IdRes.tvCode).setBackgroundResource(DrawableIds.shape_bg_verify_code_full)
        focused = false
        findViewById<View>(IdRes.focusView).gone()
    }

    fun getCode(): CharSequence {
        // Returns an empty sequence when the TextView has no text, so verifyCode's concatenation
        // adds nothing for this cell.
        return if (TextUtils.isEmpty(findViewById<TextView>(IdRes.tvCode).text)) "" else findViewById<TextView>(IdRes.tvCode).text
    }

    fun setCode(code: String) {
        // Non-empty text makes isCodeEmpty return false, which is how inputCode skips this cell
        // next time.
        findViewById<TextView>(IdRes.tvCode).text = code
        findViewById<TextView>(IdRes.tvCode).setBackgroundResource(DrawableIds.shape_bg_verify_code_full)
        focused = false
        findViewById<View>(IdRes.focusView).gone()
    }
}
