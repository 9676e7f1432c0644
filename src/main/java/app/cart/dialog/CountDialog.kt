/*
 * Edits a purchase quantity through a text field and minus/add buttons, keeps it within a stock
 * ceiling and an optional maximum, and reports a confirmed count or a cancel through
 * CountListener. The constructor inflates the layout and wires every listener. setStockInfo then
 * sets stock, maxCount and the starting value, and setListener supplies the receiver. show selects
 * the field's text and opens the keyboard after a delay, and dismiss hides the keyboard first.
 */
package app.cart.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.res4.CartLayouts
import app.res4.CartStyles
import app.res4.StringResources
import app.res4.ViewIds
import app.util.AppUtils
import app.util.LocaleUtils
import app.util.ToastUtils

class CountDialog(context: Context, private val message: String) :
    Dialog(context, CartStyles.dialog_input_other_recharge_style) {

    /**
     * While this is null, the confirm and cancel buttons do nothing.
     */
    private var listener: CountListener? = null
    /**
     * Stock is the ceiling for typed and added values and stays 0 until setStockInfo runs; at 0
     * the watcher turns any typed digit into "0".
     */
    private var stock: Int = 0
    /**
     * A value of 0 or less turns off the extra limit in exceedsLimit.
     */
    private var maxCount: Int = 0

    init {
        setContentView(LayoutInflater.from(context).inflate(CartLayouts.dialog_shopping_cart_count_edit, null))
        setupViews()
    }

    private fun setupViews() {
        val locale = LocaleUtils.getSavedLocale(context)
        LocaleUtils.setAppLocale(context, locale)

        val msg = findViewById<TextView>(ViewIds.tvMsg)
        msg.text = this.message

        val etCount = findViewById<EditText>(ViewIds.etCount)
        etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val etCount = findViewById<EditText>(ViewIds.etCount)
                val trim = etCount.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(trim)) {
                    // The length test catches entries with more digits than stock before parsing
                    // them. With stock 25, "123" fails on length and "30" fails on value, and both
                    // become "25".
                    if (trim.length > stock.toString().length || trim.toInt() > stock) {
                        // This setText starts the watcher again, but the new text equals stock, so
                        // the second pass changes nothing.
                        findViewById<EditText>(ViewIds.etCount).setText(stock.toString())
                        findViewById<EditText>(ViewIds.etCount).setSelection(
                            findViewById<EditText>(ViewIds.etCount).text.toString().length
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Only the exact text "0" becomes "1", and only while stock is above 0. Other zero
                // forms pass through here.
                if (s.toString() == "0" && stock > 0) {
                    findViewById<EditText>(ViewIds.etCount).setText("1")
                    findViewById<EditText>(ViewIds.etCount).setSelection(
                        findViewById<EditText>(ViewIds.etCount).text.toString().length
                    )
                }
            }
        })

        findViewById<ImageView>(ViewIds.btnAppCommonMinus).setOnClickListener {
            val etCount = findViewById<EditText>(ViewIds.etCount)
            val trim = etCount.text.toString().trim { it <= ' ' }
            // An empty field becomes "1" rather than being decremented.
            if (TextUtils.isEmpty(trim)) {
                findViewById<EditText>(ViewIds.etCount).setText("1")
                return@setOnClickListener
            }
            var count = trim.toInt()
            // The decrement stops at 1, so "1" stays "1" and "5" becomes "4"; stock and maxCount
            // are not checked here.
            count--
            count = if (count > 1) count else 1
            findViewById<EditText>(ViewIds.etCount).setText(count.toString())
            findViewById<EditText>(ViewIds.etCount).setSelection(findViewById<EditText>(ViewIds.etCount).text.toString().length)
        }

        findViewById<ImageView>(ViewIds.btnAppCommonAdd).setOnClickListener {
            val etCount = findViewById<EditText>(ViewIds.etCount)
            val trim = etCount.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(trim)) {
                findViewById<EditText>(ViewIds.etCount).setText("1")
                return@setOnClickListener
            }
            // With stock 10, maxCount 5 and a field of "5", 6 exceeds maxCount, so a toast shows
            // and the field stays at "5". With maxCount 0 and a field of "10", 11 is above stock,
            // so the field is set back to "10".
            val count = trim.toInt() + 1
            // maxCount is checked before stock, so when both limits apply, the maxCount message
            // and value win.
            if (exceedsLimit(count)) return@setOnClickListener
            if (count > stock) {
                findViewById<EditText>(ViewIds.etCount).setText(stock.toString())
            } else {
                findViewById<EditText>(ViewIds.etCount).setText(count.toString())
            }
            findViewById<EditText>(ViewIds.etCount).setSelection(
                findViewById<EditText>(ViewIds.etCount).text.toString().length
            )
        }

        findViewById<Button>(ViewIds.btnSure).setOnClickListener {
            val etCount = findViewById<EditText>(ViewIds.etCount)
            val trim = etCount.text.toString().trim { it <= ' ' }
            // An empty field makes confirm do nothing.
            if (TextUtils.isEmpty(trim)) return@setOnClickListener
            val count = trim.toInt()
            if (exceedsLimit(count)) return@setOnClickListener
            // A value above stock is corrected in place and not confirmed, so the user must tap
            // again.
            if (count > stock) {
                findViewById<EditText>(ViewIds.etCount).setText(stock.toString())
                return@setOnClickListener
            }
            // Zero can get here as "00" with stock 50, since it passes the watcher, or whenever
            // stock is 0.
            if (count == 0) {
                ToastUtils.showToast(
                    context,
                    context.getString(StringResources.com_obtaren_shop_ui_home_cartshowfragment3)
                )
                return@setOnClickListener
            }
            if (listener != null) {
                // The dialog does not dismiss itself on confirm or cancel; the listener decides.
                listener!!.onConfirm(count)
            }
        }

        findViewById<Button>(ViewIds.btnCancel).setOnClickListener {
            if (listener != null) {
                listener!!.onCancel()
            }
        }
    }

    /**
     * Returns true only when maxCount is positive and count is above it. In that case it also
     * shows the actMaxNum toast and writes maxCount into the field, which the watcher lowers to
     * stock if needed.
     */
    private fun exceedsLimit(count: Int): Boolean {
        if (maxCount > 0 && count > maxCount) {
            val format = context.resources.getString(StringResources.actMaxNum)
            ToastUtils.showToast(context, String.format(format, maxCount.toString()))
            findViewById<EditText>(ViewIds.etCount).setText(maxCount.toString())
            return true
        }
        return false
    }

    /**
     * dataMaxNum becomes stock and is shown in tvKuCun, while stockMaxNum becomes maxCount.
     */
    fun setStockInfo(activeNum: Int, dataMaxNum: Int, stockMaxNum: Int) {
        this.stock = dataMaxNum
        this.maxCount = stockMaxNum

        // stock is already set when this text passes through the watcher, so activeNum 8 with
        // dataMaxNum 5 shows "5".
        findViewById<EditText>(ViewIds.etCount).setText(activeNum.toString())
        val tvKuCun = findViewById<TextView>(ViewIds.tvKuCun)
        tvKuCun.text =
            "(" + context.getString(StringResources.kuCun) + dataMaxNum.toString() + ")"
    }

    fun setListener(mOnButtonClick: CountListener) {
        this.listener = mOnButtonClick
    }

    interface CountListener {
        /**
         * 确认
         *
         * @param count 确认件数
         */
        fun onConfirm(count: Int)

        /**
         * 取消
         */
        fun onCancel()
    }

    override fun dismiss() {
        // The keyboard is hidden while the field is still attached, before the dialog is torn
        // down.
        AppUtils.hideKeyboard(findViewById(ViewIds.etCount), context)
        super.dismiss()
    }

    override fun show() {
        super.show()
        // Selecting the whole value lets the first keystroke replace it.
        findViewById<EditText>(ViewIds.etCount).setSelection(
            0,
            findViewById<EditText>(ViewIds.etCount).text.length
        )
        // The keyboard request waits 200 ms after the dialog is shown.
        findViewById<EditText>(ViewIds.etCount).postDelayed({
            AppUtils.showKeyboard(
                findViewById(ViewIds.etCount), context
            )
        }, 200)
    }
}
