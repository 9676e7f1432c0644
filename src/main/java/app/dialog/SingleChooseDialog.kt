/*
 * Shows a full-width dialog pinned to the bottom of the window that lists the given items as
 * tappable rows, each showing its text, separated by thin dividers, with a cancel button below
 * them. A tap on a row reports that item to the item listener and then closes the dialog. Any
 * other close, such as the cancel button, reports to the dismiss listener instead. The itemChosen
 * flag tells the two kinds of close apart: the row click sets it just before calling dismiss, and
 * dismiss clears it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.R
import app.util.DensityUtil
import app.common.view.colorOf

class SingleChooseDialog(mContext: Context, singleChooseItemList: MutableList<ChooseItem>) : Dialog(mContext, R.style.CommonDialog) {
    private var itemListener: OnItemChosenListener? = null
    private var dismissListener: DismissListener? = null
    private var itemChosen = false
    private val context = mContext
    private val items = singleChooseItemList

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_single_choose, null))
        window!!.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setGravity(Gravity.BOTTOM)
        populateItems()
    }

    /**
     * 生成所有条目
     */
    private fun populateItems() {
        for (i in 0 until items.size) {
            val item = items[i]
            val view = LayoutInflater.from(context).inflate(R.layout.template_single_choose_item, null)
            val textView = view.findViewById<TextView>(R.id.tvText)
            textView.text = item.text
            view.setOnClickListener {
                if (itemListener != null)
                    itemListener!!.onItemChosen(item)
                itemChosen = true
                this@SingleChooseDialog.dismiss()
            }
            findViewById<LinearLayout>(R.id.llItems).addView(view)
            // Dividers go only between rows, so three items get two 1dp dividers and a single item
            // gets none.
            if (i < items.size - 1) {
                val divider = View(context)
                divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 1f).toInt())
                divider.setBackgroundColor(context.colorOf(R.color.nc_border))
                findViewById<LinearLayout>(R.id.llItems).addView(divider)
            }
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            this@SingleChooseDialog.dismiss()
        }
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /** Dims what lies behind the shown dialog only lightly. */
    fun backgroundLight() {
        window!!.setDimAmount(0.3f)
    }

    fun setItemListener(listener: OnItemChosenListener) {
        itemListener = listener
    }

    override fun dismiss() {
        super.dismiss()

        // The flag is checked after the real close so that a chosen item suppresses the dismiss
        // callback. It is then reset so that a later close of the same dialog, for example by the
        // cancel button, reports again.
        if (!itemChosen)
            if (dismissListener != null)
                dismissListener!!.onDismissed()
        itemChosen = false
    }

    interface OnItemChosenListener {
        fun onItemChosen(item: ChooseItem)
    }

    interface DismissListener {
        fun onDismissed()
    }

    class ChooseItem(val text: String, val value: String)
}
