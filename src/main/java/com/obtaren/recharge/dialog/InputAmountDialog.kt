/*
 * Dialog for typing a whole-number recharge quantity, whose total price and matching voucher are
 * pushed to a recharge button as the text changes. The constructor inflates the layout and wires
 * the listeners once. setItem then supplies the unit price. A text watcher normalizes the input,
 * caps it at 200, refills an emptied field with 1 and recomputes price times quantity. Subclasses
 * decide which voucher fits a total through findVoucherForAmount. An optional OnRechargeListener
 * receives the button click, each quantity change and the dismissal, each with the quantity read
 * from the field at that moment.
 */
package com.obtaren.recharge.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.view.colorOf
import app.res2.ColorResources
import app.res2.LayoutIds
import app.res4.CartStyles as StyleIds
import app.res2.ViewIds
import app.util.AppUtils
import com.obtaren.common.bean.Voucher
import com.obtaren.recharge.bean.RechargeItemBean
import com.obtaren.recharge.bean.RechargeSizeListJson
import com.obtaren.recharge.widget.RechargeButton

/**
 * des:输入充值金额的弹窗
 *
 */
abstract class InputAmountDialog : Dialog {

    /**
     * Optional; every callback goes through a null-safe call, so without it clicks and edits only
     * update the dialog itself.
     */
    private var listener: OnRechargeListener? = null

    /**
     * Set only by setItem; afterTextChanged unwraps it with !!, so setItem must run before the
     * field's text first changes, including the setText that show performs.
     */
    private var selectedItem: RechargeSizeListJson? = null

    /**
     * 弹窗显示
     */
    override fun show() {
        super.show()
        //去除首尾空白并将光标移至末尾
        val etNum = findViewById<EditText>(ViewIds.etNum)
        val numLength = etNum.text.toString().trim { it <= ' ' }
        // Setting the text back, even unchanged, fires the text watcher, so opening the dialog
        // also recomputes the price.
        etNum.setText(numLength)
        moveCursorToEnd()
        findViewById<EditText>(ViewIds.etNum).requestFocus()
        // The keyboard request is delayed 200 ms, after requestFocus has been issued on the field.
        findViewById<EditText>(ViewIds.etNum).postDelayed({ AppUtils.showKeyboard(findViewById<EditText>(ViewIds.etNum), context) }, 200)
    }

    constructor(context: Context) : super(context, StyleIds.dialog_input_other_recharge_style) {
        setContentView(LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_input_ohter_amount, null))
        bindListeners()
    }


    private fun moveCursorToEnd() {
        val editable = findViewById<EditText>(ViewIds.etNum).text
        // Skipped for empty text, where there is no cursor position to move to.
        if (!TextUtils.isEmpty(editable)) {
            val length = editable.toString().length
            findViewById<EditText>(ViewIds.etNum).setSelection(length) //将光标移至文字末尾
        }
    }

    /**
     * Trimmed field text parsed as Int; empty or whitespace-only text reads as 0, e.g. " 12 "
     * gives 12.
     */
    private val readAmount: Int
        get() {
            val etNum = findViewById<EditText>(ViewIds.etNum)
            var result = 0
            val content = etNum.text.toString()
            val numStr = content.trim { it <= ' ' }
            if (!TextUtils.isEmpty(numStr)) {
                result = numStr.toInt()
            }
            return result
        }

    private fun bindListeners() {
        findViewById<RechargeButton>(ViewIds.btnRecharge).setOnClickRechargeBtnListener(object : RechargeButton.RechargeClickListener {
            override fun onRecharge(voucher: Voucher?) {
                listener?.onRecharge(voucher, selectedItem, readAmount)
            }
        })
        //关闭按钮
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(View.OnClickListener { dismiss() })
        //点击编辑框时，光标移至末尾
        findViewById<EditText>(ViewIds.etNum).setOnClickListener(View.OnClickListener { moveCursorToEnd() })
        //充值金额编辑框监听
        findViewById<EditText>(ViewIds.etNum).addTextChangedListener(object : TextWatcher {
            private var isFirstChange = true
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                //nothing
            }

            /**
             * 在输入时，处理首次输入并限制最大数量为200
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                //首次输入且第二位数字大于1时，只保留第二位数字
                if (isFirstChange && charSequence.length > 1) {
                    // Cleared before the setText below, because setText calls this watcher again
                    // and the nested call must not take this branch a second time.
                    isFirstChange = false
                    // Example: the field shows "1" and the user types 5, giving "15"; the second
                    // digit 5 is above 1, so the text becomes "5", while "10" or "11" are kept.
                    if (charSequence.subSequence(1, 2).toString().toInt() > 1) {
                        findViewById<EditText>(ViewIds.etNum).setText(charSequence.subSequence(1, 2))
                        moveCursorToEnd()
                        return
                    }
                }
                //超过200时限制为200
                val currentNum = readAmount
                // Example: "25" plus a 0 reads 250, so the field is reset to "200" and the tip
                // takes the abcj colour; values up to 200 take nc_red_3.
                if (currentNum > 200) {
                    findViewById<EditText>(ViewIds.etNum).setText("200")
                    moveCursorToEnd()
                    findViewById<TextView>(ViewIds.tvTips).setTextColor(colorOf(context, ColorResources.abcj))
                } else {
                    findViewById<TextView>(ViewIds.tvTips).setTextColor(colorOf(context, ColorResources.nc_red_3))
                }
            }

            override fun afterTextChanged(editable: Editable) {
                //删除时，输入为空，自动填充数字1
                if (TextUtils.isEmpty(editable.toString())) {
                    // Refills with 1 and selects all of it, so the next keystroke replaces the 1
                    // instead of appending to it.
                    editable.append('1')
                    findViewById<EditText>(ViewIds.etNum).setSelection(0, findViewById<EditText>(ViewIds.etNum).text.length)
                    findViewById<TextView>(ViewIds.tvTips).setTextColor(colorOf(context, ColorResources.abcj))
                }
                //刷新价格
                val item = selectedItem!!
                val itemPrice = item.price
                val itemNum = readAmount
                // Example: unit price 100 and quantity 3 give 300, used both as the button's price
                // and as the amount for finding a voucher.
                val totalMoney = itemPrice * itemNum
                findViewById<RechargeButton>(ViewIds.btnRecharge).updatePrice(totalMoney, findVoucherForAmount(totalMoney))
                listener?.onAmountChanged(itemNum, itemPrice)
            }
        })
    }

    /**
     * 根据输入金额寻找匹配的优惠券，如果未找到，则使用者可以返回空球表示没有满足条件的优惠券
     */
    abstract fun findVoucherForAmount(amount: Long?): Voucher?

    fun setItem(data: RechargeItemBean) {
        // Only price and id are copied into a fresh object, which is what the later callbacks
        // receive.
        selectedItem = RechargeSizeListJson().apply {
            price = data.price
            id = data.id
        }
        // Shows the price of a single unit, before any quantity is read from the field.
        findViewById<RechargeButton>(ViewIds.btnRecharge).updatePrice(data.price, findVoucherForAmount(data.price))
    }

    fun setListener(mOnButtonClick: OnRechargeListener) {
        listener = mOnButtonClick
    }

    /**
     * 充值按钮的设置
     *
     * @param isEnable true 可以点击 false 不可点击
     */
    fun setRechargeEnabled(isEnable: Boolean) {
        // The button lookup is checked for null, leaving nothing to update when it is not in the
        // content view.
        if (findViewById<RechargeButton>(ViewIds.btnRecharge) == null) return
        findViewById<RechargeButton>(ViewIds.btnRecharge).setRechargeEnable(isEnable)
    }

    override fun dismiss() {
        //隐藏软键盘
        AppUtils.hideKeyboard(findViewById<EditText>(ViewIds.etNum), context)
        super.dismiss()
        // onDismiss runs after the window is dismissed, with the quantity still held in the field.
        if (listener != null) {
            listener!!.onDismiss(selectedItem, readAmount)
        }
    }

    /**
     * Callbacks for the hosting screen; each rechargeAmount passed from this class is the quantity
     * read from the field, not a money total.
     */
    interface OnRechargeListener {
        /**
         * 充值按钮点击回调
         */
        fun onRecharge(voucher: Voucher?, sizeListJson: RechargeSizeListJson?, rechargeAmount: Int)

        /**
         * 选择器关闭监听
         *
         * @param sizeListJson 当前充值对应数据
         */
        fun onDismiss(sizeListJson: RechargeSizeListJson?, rechargeAmount: Int)

        /**
         * 充值金额发生变化
         */
        fun onAmountChanged(rechargeAmount: Int, unitPrice: Long)
    }

}
