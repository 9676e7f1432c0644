/*
 * Shows a bottom sheet with two out-of-stock handling options and reports the one the user taps.
 * The dialog uses a lazily created adapter that holds both option strings, with the first or
 * second preselected from the constructor flag. The subclass gets the choice through
 * onOptionSelected, and callers can read the current index or text afterwards. The companion turns
 * the same flag into the matching option text without opening the dialog.
 */
package com.obtaren.order.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.OrderStyles
import com.obtaren.order.ViewIds

//设置缺货按钮的弹窗
abstract class OutOfStockDialog(context: Context, secondOptionSelected: Boolean)
    : BaseDialog(context, OrderStyles.CommonDialog) {

    /**
     * Built on first use, so getSelectedOption or getSelectedIndex work even before onCreate; list
     * order makes index 0 option1 and index 1 option2.
     */
    private val adapter by lazy {
        val dataList = arrayListOf(
                context.getString(OrderStringResources.stock_option1),
                context.getString(OrderStringResources.stock_option2))
        StockOptionAdapter(dataList, secondOptionSelected)
    }

    fun getSelectedOption() : String { return adapter.getSelectedOption() }

    //选择其中一项后的回调
    abstract fun onOptionSelected(option: String)

    fun getSelectedIndex() : Int { return adapter.getSelectedIndex() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(OrderLayouts.dialog_order_out_of_stock)
        // -1 is MATCH_PARENT, so the window spans the full width and takes half the screen height.
        window?.setLayout(-1, AppConfig.screenHeight / 2)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<TextView>(ViewIds.tvTitle).setText(OrderStringResources.if_out_of_stock)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { this.dismiss() }
    }


    private inner class StockOptionAdapter(dataList: List<String>, secondOptionSelected: Boolean)
        :
        BaseQuickAdapter<String, BaseViewHolder>
        (OrderLayouts.template_out_of_stock_list_item, dataList) {

        /**
         * Starts at 0 or 1 only; later set from the tapped row's adapter position.
         */
        private var selectedIndex = if (secondOptionSelected) 1 else 0

        fun getSelectedIndex() : Int { return selectedIndex }

        fun getSelectedOption(): String { return data[selectedIndex] }

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<TextView>(ViewIds.tvInfo).text = item
            // The check mark is on only for the row whose position equals selectedIndex, so
            // redrawing all rows moves it.
            helper.getView<View>(ViewIds.ivSelect).isSelected = selectedIndex == helper.adapterPosition
            // A tap stores the row position first, so the subclass callback can already read the
            // new index, then redraws the rows and closes the dialog.
            helper.getView<View>(ViewIds.llContent).setOnClickListener {
                selectedIndex = helper.adapterPosition
                onOptionSelected(item)
                notifyDataSetChanged()
                dismiss()
            }
        }
    }

    companion object StockOptionHelper {
        fun getStockOptionText(context: Context, secondOption: Boolean) : String {
            return context.getString(if (secondOption) OrderStringResources.stock_option2 else OrderStringResources.stock_option1)
        }
    }

}
