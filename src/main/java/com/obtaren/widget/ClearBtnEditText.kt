/*
 * A search box made of an inflated text field and a clear button. Each text change shows or hides
 * the clear button and reports the new text to the listener, and the keyboard's search action
 * hides the keyboard and submits the current text. setKeyword can skip one change report through
 * the silent flag, which afterTextChanged reads and then clears. All lookups use findViewById on
 * the inflated layout, so init runs in every constructor before anything else.
 */
package com.obtaren.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.view.gone
import app.common.view.visible
import app.util.AppUtils
import app.util.DensityUtil
import app.common.IdRes
import com.obtaren.base.LayoutRes
import com.obtaren.base.StyleableRes

class ClearBtnEditText : LinearLayout {
    private var searchListener: OnSearchEditTextListener? = null
    /**
     * A one-shot flag: setKeyword sets it, and the next afterTextChanged uses it and then resets
     * it.
     */
    private var silent = false

    interface OnSearchEditTextListener {
        fun onSearchTextChanged(text: String)

        fun onSearchSubmit(text: String)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout is attached to this view here, so the findViewById lookups below can find its
        // children.
        LayoutInflater.from(context).inflate(LayoutRes.widget_clear_btn_edit_text, this, true)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ClearBtnEditText)
            val hiddenText = typedArray.getString(StyleableRes.ClearBtnEditText_hint)
            // setHint ignores null, so a missing hint attribute leaves the layout's own hint in
            // place.
            typedArray.recycle()
            setHint(hiddenText)
        }

        findViewById<ImageView>(IdRes.ivClearInput).setOnClickListener {
            // Clearing the text runs afterTextChanged, which reports an empty string (unless
            // silent) and hides the button.
            findViewById<EditText>(IdRes.etSearchText).setText("")
        }
        findViewById<EditText>(IdRes.etSearchText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (!silent) {
                    searchListener?.onSearchTextChanged(editable.toString())
                }
                // The flag is reset on every change, so only one change is skipped. For example,
                // setKeyword("abc", true) sends no callback; typing "d" afterwards sends "abcd".
                silent = false
                // Empty text hides the clear button, and any other text shows it.
                if (TextUtils.isEmpty(editable)) {
                    findViewById<ImageView>(IdRes.ivClearInput).gone()
                } else {
                    findViewById<ImageView>(IdRes.ivClearInput).visible()
                }
            }
        })
        findViewById<EditText>(IdRes.etSearchText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                DensityUtil.hideKeyboard(context, findViewById<EditText>(IdRes.etSearchText))
                searchListener?.onSearchSubmit(findViewById<EditText>(IdRes.etSearchText).text.toString())
                // Returning true consumes the search action; any other action returns false so the
                // default handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    fun requestSearchFocus() {
        findViewById<EditText>(IdRes.etSearchText).isFocusable = true
        findViewById<EditText>(IdRes.etSearchText).isFocusableInTouchMode = true
        AppUtils.showKeyboard(findViewById<EditText>(IdRes.etSearchText), context)
    }

    fun setKeyword(keyword: String, silent: Boolean = false) {
        this.silent = silent
        findViewById<EditText>(IdRes.etSearchText).setText(keyword)
        // The cursor goes to the end of the new text; keyword.length is always inside its bounds.
        findViewById<EditText>(IdRes.etSearchText).setSelection(keyword.length)
    }

    /**
     * Reads the field's current text each time, not a cached copy.
     */
    val keyword: String
        get() = findViewById<EditText>(IdRes.etSearchText).text.toString()

    fun setHint(hint: String?) {
        hint?.run {
            findViewById<EditText>(IdRes.etSearchText).hint = hint
        }
    }

    fun setOnSearchEditTextListener(onSearchEditTextListener: OnSearchEditTextListener) {
        // Only one listener is held, and a new one replaces the old.
        searchListener = onSearchEditTextListener
    }
}
