/*
 * Groups six VerifyCodeView cells into one code-entry row; construction inflates them and collects
 * them in layout order. Callers push characters with inputCode and remove them with deleteCode.
 * Both methods scan codeViews to find the cell to change, and they move the focused state along
 * with it. Once the sixth cell is filled, the joined code goes to the registered listener after a
 * short delay.
 */
package com.obtaren.common.widget.verify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.IdRes
import app.common.LayoutIds

class VerifyCodeLayout: LinearLayout {

    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews()
    }


    /**
     * Kotlin runs property initializers before any secondary constructor body, so this list exists
     * when initViews fills it. Index order (verifyCode1..6) is the cell order that every method
     * relies on.
     */
    private val codeViews = mutableListOf<VerifyCodeView>()
    private var listener: OnVerifyCodeInputListener? = null


    private fun initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.widget_verify_code_layout, this, true)
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode1))
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode2))
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode3))
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode4))
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode5))
        codeViews.add(findViewById<VerifyCodeView>(IdRes.verifyCode6))
    }

    fun resetCodes() {
        codeViews.forEach {
            it.reset()
        }
        // Focus goes back to the first cell, so input restarts at index 0.
        codeViews[0].setFocusedState()
    }

    // Fills the first empty cell; after the last one the listener gets the whole code
    fun inputCode(code: String) {
        // Example: with cells 0–2 filled, cell 3 takes the code and cell 4 gets focus. If all six
        // are full, no empty cell is found and the input is dropped.
        for (i in codeViews.indices) {
            if (codeViews[i].isCodeEmpty()) {
                codeViews[i].setCode(code)
                if (i < codeViews.size - 1) {
                    codeViews[i + 1].setFocusedState()
                } else {
                    // Fires 200 ms later and reads verifyCode at that moment, not at the time of
                    // the call.
                    postDelayed({
                        listener?.onCodeEntered(verifyCode)
                    }, 200)
                }
                break
            }
        }
    }

    // Clears the last filled cell and focuses it
    fun deleteCode() {
        // Example: with cells 0–3 filled, cells 5 and 4 are set to default, cell 3 is focused
        // (which clears its text) and cell 2 is marked full. With every cell empty, cells 5–1
        // become default and cell 0 is focused.
        for(i in codeViews.size-1 downTo 0) {
            if (!codeViews[i].isCodeEmpty()) {
                codeViews[i].setFocusedState()
                if (i > 0) {
                    codeViews[i-1].setFullState()
                }
                break
            } else {
                if (i == 0) {
                    codeViews[i].setFocusedState()
                } else {
                    codeViews[i].setDefaultState()
                }
            }
        }
    }

    val verifyCode: String
        get() {
            // Empty cells add nothing, so the result is shorter than six characters while any cell
            // is empty.
            var code = ""
            codeViews.forEach {
                code += it.getCode()
            }
            return code
        }

    interface OnVerifyCodeInputListener {
        fun onCodeEntered(code: String)
    }

    fun setOnVerifyCodeInputListener(listener: OnVerifyCodeInputListener) {
        this.listener = listener
    }
}
