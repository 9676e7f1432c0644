/*
 * Compound row that shows how an order handles out-of-stock items. setStockState either shows
 * fixed info text or shows a tappable option row. Tapping that row opens a lazily built
 * OutOfStockDialog, and the dialog's callback writes the chosen option back into tvStockOption.
 * getSplitOrderState reads the dialog's selected index.
 */
package com.obtaren.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util.StatsReporter
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible
import com.obtaren.order.ColorRes
import com.obtaren.order.OrderLayouts
import com.obtaren.order.ViewIds

class IfOutOfStockView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(OrderLayouts.widget_if_out_of_stock_view, this)
        findViewById<LinearLayout>(ViewIds.llStockOption).setOnClickListener {
            // While the state is out of stock the option row is hidden and clicks do nothing.
            if (!outOfStock) {
                outOfStockOptionsDialog.show()
            }
        }
    }

    private var outOfStock = false
    private var splitOrder = false
    /**
     * Created on first access and captures splitOrder at that moment. Later setStockState calls do
     * not change the flag the dialog already holds.
     */
    private val outOfStockOptionsDialog by lazy {
        object : OutOfStockDialog(context, splitOrder) {
            override fun onOptionSelected(option: String) {
                findViewById<TextView>(ViewIds.tvStockOption).text = option
            }
        }
    }

    /**
     * 是否分单
     */
    fun getSplitOrderState(): Int {
        // Each call reports the current index through StatsReporter before returning it.
        StatsReporter.recordError("IfOutOfStockView", "isSplitOrder:" + outOfStockOptionsDialog.getSelectedIndex())
        return outOfStockOptionsDialog.getSelectedIndex()
    }

    /**
     * 设置状态
     */
    fun setStockState(isOutOfStock: Boolean, isSplitOrder: Boolean) {
        this.splitOrder = isSplitOrder
        this.outOfStock = isOutOfStock

        if (isOutOfStock) {
            findViewById<TextView>(ViewIds.tvTip).textSize = 12f
            findViewById<TextView>(ViewIds.tvStockInfo).visible()
            findViewById<TextView>(ViewIds.tvStockInfo).text =
                OutOfStockDialog.getStockOptionText(context, isSplitOrder)
            findViewById<LinearLayout>(ViewIds.llRight).gone()
        } else {
            findViewById<TextView>(ViewIds.tvStockInfo).gone()
            findViewById<LinearLayout>(ViewIds.llRight).visible()
            findViewById<TextView>(ViewIds.tvStockOption).text = outOfStockOptionsDialog.getSelectedOption()
            findViewById<TextView>(ViewIds.tvTip).setTextColor(colorOf(context, ColorRes.black))
        }
    }
}
