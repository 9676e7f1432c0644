/*
 * Bottom-sheet dialog for picking one take-out SKU and a quantity, then adding it to the cart or
 * buying it at once. On create it sizes the window, binds the spec layout and the stepper, works
 * out a delivery date from the server time and the cut-off, and wires the click handlers. The spec
 * layout calls back into onSpecSelected, which re-caps the stepper and replaces the current SKU,
 * and the stepper callback keeps selectedCount current. Both submit buttons read that shared
 * state, pass built order parameters to an action listener set beforehand, then dismiss.
 * Dismissing reports the final SKU and count back to that listener.
 */
package com.obtaren.goods.ui.detail.dialog.multitakeout

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorResources
import app.res.LayoutRes
import app.res.StringIds
import app.res.StyleRes
import app.res.ViewIds
import app.util.DateUtils
import app.util.ToastUtils
import com.alibaba.fastjson.JSON
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.widget.StepperView
import com.obtaren.goods.ui.detail.dialog.d.SkuSubmitListener
import com.obtaren.goods.widget.GoodsDetailSpecLayout
import com.obtaren.order.listbuilder.OrderRequestUtils

class SingleTakeOutDialog(
    context: Context,
    private val goodsVo: GoodsVo,
    selectedSpec: GoodsSku
) : BaseDialog(context, StyleRes.SelectGoodsSpecDialog), GoodsDetailSpecLayout.OnSelectSpecListener {

    /**
     * View
     */
    private fun setupWindow() {
        // Everything below, including the view bindings and click handlers, is skipped when the
        // dialog has no window.
        if (window == null) return

        val attributes = window?.attributes
        attributes?.width = AppConfig.screenWidth
        // Height is 60% of the screen, e.g. a 2000 px screen height gives 1200 px, while the width
        // is the full screen.
        attributes?.height = (AppConfig.screenHeight * 0.6).toInt()
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)

        // ui
        bindSpecLayout()
        // This reads the selectedSpec property, seeded from the constructor argument and possibly
        // null, because constructor parameters are not visible inside member functions.
        bindStepper(selectedSpec)

        findViewById<StepperView>(ViewIds.stepperView).setCountColor(ColorResources.color_take_out_main_color)

        val dateLong: Long
        val orderDate = DateUtils.parseDate(goodsVo.serverTime, "yyyy-MM-dd HH:mm:ss")
        val hours = orderDate.hours
        val minutes = orderDate.minutes
        // Before the cut-off time the delivery is the next day, otherwise the day after
        dateLong = if (hours < goodsVo.cutTime || (hours == goodsVo.cutTime && minutes < goodsVo.cutMinuteTime)) {
            // 86400000 ms is one day and 172800000 ms is two days; e.g. with a cut-off of 18:30, a
            // server time of 18:10 passes the minute check and gets the next day, while 18:45 gets
            // two days later.
            orderDate.time + 86400000
        } else {
            orderDate.time + 172800000
        }
        val date = findViewById<TextView>(ViewIds.tvDate)
        // Both submit handlers capture dateLong, so the date shown here is the one sent with the
        // order.
        date.text = DateUtils.formatDate(dateLong, "yyyy/MM/dd")

        // click
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { dismiss() }


        findViewById<LinearLayout>(ViewIds.llAddShoppingCart).setOnClickListener {
            // Without an action listener the click does nothing, not even the validation toasts.
            val listener = actionListener ?: return@setOnClickListener
            if (selectedSpec == null) {
                ToastUtils.showToast(context, "Please select the property")
                return@setOnClickListener
            }
            // Checks run in order: SKU chosen, count above zero, count not above the SKU's stock;
            // each failure shows a toast and keeps the dialog open.
            if (selectedCount == 0) {
                ToastUtils.showToast(context, context.getString(StringIds.com_obtaren_shop_ui_home_cartshowfragment3))
                return@setOnClickListener
            } else if (selectedCount > selectedSpec!!.goodsStorage) {
                ToastUtils.showToast(context, context.getString(StringIds.chaoChuShuLiang))
                return@setOnClickListener
            }

            // The SKU and this parameter map go to onSkuSubmit, and the dismiss that follows also
            // fires onSkuCountChanged.
            val paramsMap = OrderRequestUtils.buildCartBuyDataParams(selectedSpec!!, selectedCount, dateLong)
            listener.onSkuSubmit(selectedSpec!!, paramsMap)
            dismiss()
        }

        findViewById<LinearLayout>(ViewIds.llBuyNow).setOnClickListener {
            val listener = actionListener ?: return@setOnClickListener
            if (selectedSpec == null) {
                ToastUtils.showToast(context, "Please select the property")
                return@setOnClickListener
            }
            if (selectedCount == 0) {
                ToastUtils.showToast(context, context.getString(StringIds.com_obtaren_shop_ui_home_cartshowfragment3))
                return@setOnClickListener
            } else if (selectedCount > selectedSpec!!.goodsStorage) {
                ToastUtils.showToast(context, context.getString(StringIds.chaoChuShuLiang))
                return@setOnClickListener
            }

            val paramsMap = OrderRequestUtils.buildCartBuyDataParams(selectedSpec!!, selectedCount, dateLong)

            // Buy-now also builds a list form of the same SKU, count and date, serializes it with
            // fastjson, and passes both forms to onSubmitExtra.
            val paramsList = OrderRequestUtils.buildCartBuyDataList(selectedSpec!!, selectedCount, dateLong)
            val paramsListString = JSON.toJSONString(paramsList)
            listener.onSubmitExtra(paramsMap, paramsListString)

            dismiss()
        }

        findViewById<StepperView>(ViewIds.stepperView).setOnCountUpdateListener(object : StepperView.OnCountUpdateListener {
            override fun onCountChanged(count: Int) {
                // selectedCount starts at 1 and changes only here, so a submit before any stepper
                // change uses 1.
                selectedCount = count
            }
        })

        // 选择其他日期
        findViewById<LinearLayout>(ViewIds.llSelectOtherDate).setOnClickListener {
            // The listener is notified and the dialog closed only when an other-date listener was
            // set; otherwise the click is ignored.
            otherDateListener?.apply {
                this.onSelectOtherDate()
                this@SingleTakeOutDialog.dismiss()
            }
        }

    }

    private fun bindSpecLayout() {
        findViewById<GoodsDetailSpecLayout>(ViewIds.goodsDetailSpecLayout).bindGoods(goodsVo, selectedSpec)
        findViewById<GoodsDetailSpecLayout>(ViewIds.goodsDetailSpecLayout).setOnSelectSpecListener(this)
    }

    private fun bindStepper(sku: GoodsSku?) {
        if (sku != null) {
            // With a SKU the stepper's ceiling is its stock, e.g. goodsStorage 5 caps the count at
            // 5; with no SKU it falls back to a fixed 999.
            findViewById<StepperView>(ViewIds.stepperView).setMaxCount(sku.goodsStorage, true)
        } else {
            findViewById<StepperView>(ViewIds.stepperView).setMaxCount(999, false, false)
        }
    }

    interface SelectOtherDateListener {
        fun onSelectOtherDate()
    }


    private var otherDateListener: SelectOtherDateListener? = null
    private var actionListener: SkuSubmitListener? = null
    /**
     * This holds the current selection, which onSpecSelected replaces and the submit handlers read
     * at click time.
     */
    private var selectedSpec: GoodsSku? = selectedSpec
    private var selectedCount = 1

    override fun onSpecSelected(sku: GoodsSku?) {
        bindStepper(sku)
        // The listener gets the new SKU with the current selectedCount, before selectedSpec is
        // replaced.
        actionListener?.onSkuCountChanged(sku, selectedCount)
        selectedSpec = sku
    }

    fun setActionListener(actionListener: SkuSubmitListener) {
        this.actionListener = actionListener
    }

    fun setOtherDateListener(listener: SelectOtherDateListener) {
        this.otherDateListener = listener

    }

    override fun dismiss() {
        super.dismiss()
        // This runs after the base dismiss, so closing through the submit handlers or the close
        // icon reports the last SKU and count.
        actionListener?.onSkuCountChanged(selectedSpec, selectedCount)
    }

    /**
     * Life
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_select_single_take_out)
        setupWindow()
    }
}
