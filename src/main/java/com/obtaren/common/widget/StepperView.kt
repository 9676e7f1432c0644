/*
 * Lets the user pick a quantity with minus and plus buttons or by typing into etCount, and reports
 * changes to an OnCountUpdateListener. Button presses refresh maxCount from the optional
 * MaxInventoryCallback, notify the listener of the proposed value, then write the count through
 * applyCount. applyCount clears dispatchEnabled so the text watcher fired by its setText does not
 * notify a second time, and the watcher then sets the flag back to true. Typed text is trimmed,
 * stripped of leading zeros, clamped to maxCount when limiting is on, and then dispatched.
 */
package com.obtaren.common.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.LayoutIds
import app.common.StringIds
import app.util.ToastUtils
import app.common.view.colorOf
import app.common.view.visible
import kotlinx.android.synthetic.main.widget_stepper.view.*

class StepperView : LinearLayout {

    private var countUpdateListener: OnCountUpdateListener? = null

    private var maxInventoryCallback: MaxInventoryCallback? = null

    // Off until setMaxCount runs; while it is off, typed values are not clamped, but the plus
    // button still stops at maxCount.
    private var maxLimited = false

    var count = 1

    // When false, the buttons only notify the listener with the proposed value and leave the shown
    // count unchanged.
    private var refreshCountAfterClick = true
    private var editable = true
    private var maxCount: Int = 99999
    private var minCount: Int = 1
    private var dispatchEnabled = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    // Handler for the minus button. Example with min 1 and max 10: count 5 notifies 4 and shows 4;
    // count 12 after a lowered max snaps to 10 and notifies 10; count 1 only shows a toast.
    private fun clampCount() {
        maxInventoryCallback?.let {
            maxCount = it.getMaxInventory()
        }
        when {
            count > maxCount -> {
                applyCount(maxCount)
                countUpdateListener?.onCountChanged(count)
            }

            count > minCount -> {
                // The listener hears the new value before the field changes.
                countUpdateListener?.onCountChanged(count - 1)
                applyCount(if (refreshCountAfterClick) count - 1 else count)
            }

            else -> {
                ToastUtils.showToast(
                    context,
                    StringIds.string_select_at_least_one_item
                )
            }
        }
        etCount.setSelection(etCount.text.length)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(LayoutIds.widget_stepper, this, true)

        ivMinus.setOnClickListener { clampCount() }
        ivPlus.setOnClickListener { increase() }
        etCount.setOnClickListener {
            // Refreshes the limit when the field is tapped, so clamping during typing uses a
            // current value.
            maxInventoryCallback?.let {
                maxCount = it.getMaxInventory()
            }
            etCount.setSelection(etCount.text.toString().length)
        }

        etCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputText = s.toString()
                if (inputText == "0" && minCount != 0) {
                    etCount.setText("1")
                } else {
                    if (inputText.length <= 1 || !inputText.startsWith("0")) {
                        return
                    }
                    // Drops one leading zero; the setText re-enters this watcher, so "007" becomes
                    // "07" and then "7".
                    etCount.setText(inputText.substring(1, inputText.length))
                }
                etCount.setSelection(etCount.text.toString().length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {
                val str = etCount.text.toString()
                // trim whitespace and control characters from both ends
                var st = 0
                var end = str.length - 1
                var leng = 0
                // The loop first moves st past leading blanks, then moves end back past trailing
                // ones; for " 12 " it ends with st 1 and end 2, so the parsed text is "12".
                while (st <= end) {
                    val index = if (leng == 0) st else end
                    val match = str[index] <= ' '
                    if (leng == 0) {
                        if (!match) {
                            ++leng
                        } else {
                            ++st
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        --end
                    }
                }

                val inputText = str.subSequence(st, end + 1).toString()
                // Stays 0 when the trimmed text is empty, so clearing the field can report 0 to
                // the listener.
                var currentCount = 0

                if (!TextUtils.isEmpty(inputText)
                ) {
                    // The length test skips parsing when the input has fewer digits than maxCount.
                    // Example with max 500: typing 600 replaces the text with 500, the nested
                    // watcher call resets dispatchEnabled, and the listener gets 500.
                    if (inputText.length >= maxCount.toString().length &&
                        maxLimited && inputText.toInt() > maxCount && maxCount > 0
                    ) {
                        currentCount = maxCount
                        applyCount(currentCount)
                        etCount.setSelection(etCount.text.toString().length)
                    } else {
                        currentCount = inputText.toInt()
                        count = currentCount
                    }
                }

                // Suppressed while editing is disabled and for the one change caused by
                // applyCount.
                if (countUpdateListener != null && editable && dispatchEnabled) {
                    countUpdateListener?.onCountChanged(currentCount)
                }
                dispatchEnabled = true
            }
        })
    }

    private fun increase() {
        maxInventoryCallback?.let {
            maxCount = it.getMaxInventory()
        }
        if (count + 1 <= maxCount) {
            countUpdateListener?.onCountChanged(count + 1)
            if (refreshCountAfterClick)
                applyCount(if (count + 1 <= maxCount) count + 1 else maxCount)
            else
                applyCount(count)
        } else {
            ToastUtils.showToast(
                context, StringIds.string_the_maximum_stock_of_this_product_has_been_reached
            )
        }
        etCount.setSelection(etCount.text.length)
    }

    // With notify false the clamp updates the field without telling the listener; raising the max
    // never changes count.
    fun setMaxCount(max: Int, notify: Boolean = false, limited: Boolean = true) {
        maxCount = max
        maxLimited = limited
        if (maxLimited && count > maxCount) {
            applyCount(maxCount)
            if (notify)
                countUpdateListener?.onCountChanged(count)
        }
    }

    fun applyCount(count: Int) {
        dispatchEnabled = false
        this.count = count
        etCount.setText(count.toString())
    }

    fun setCountColor(colorResId: Int) {
        etCount.setTextColor(colorOf(context, colorResId))
    }

    fun setEditEnable(editable: Boolean) {
        etCount.isEnabled = editable
        this.editable = editable
    }

    fun setEnable(enable: Boolean) {
        // Disabling also removes the overlay's click listener, and enabling does not restore it,
        // so setOnClickEditTextListener has to be called again.
        mask.visibility = if (enable) GONE else VISIBLE
        etCount.isEnabled = enable
        ivMinus.isEnabled = enable
        ivPlus.isEnabled = enable
        if (!enable)
            editNumClickView.setOnClickListener(null)
    }

    // Resets count to the new minimum even when the current count was above it.
    fun setMinCount(minCount: Int) {
        this.minCount = minCount
        count = minCount
        applyCount(minCount)
    }

    // Disables typing, which also stops text-change dispatch, and shows an overlay that routes
    // taps to the listener instead.
    fun setOnClickEditTextListener(listener: OnEditClickListener) {
        setEditEnable(false)
        editNumClickView.visible()
        editNumClickView.setOnClickListener(EditNumClickHandler(listener))
    }

    fun setOnCountUpdateListener(listener: OnCountUpdateListener) {
        countUpdateListener = listener
    }

    fun setRefreshCountAfterClick(b: Boolean) {
        refreshCountAfterClick = b
    }

    fun setRefreshMaxInventoryBeforeUpdateCountCallback(callback: MaxInventoryCallback) {
        maxInventoryCallback = callback
    }

    interface OnCountUpdateListener {
        fun onCountChanged(count: Int)
    }

    interface OnEditClickListener {
        fun onEditClick()
    }

    interface MaxInventoryCallback {
        fun getMaxInventory(): Int
    }

}
