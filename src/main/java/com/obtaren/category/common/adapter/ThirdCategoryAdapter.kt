/*
 * Lists third-level children as tabs with one selected index that shows an underline sized to the
 * selected name. Tapping a row stores its position, redraws the list and then hands the child and
 * position to onChildSelected. selectByLabelId moves the selection to the first child with that
 * labelId.
 */
package com.obtaren.category.common.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.drawable.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DisplayTextUtils
import com.obtaren.category.common.bean.ApiLabelDataBean

/**
 * 商品目录三级菜单适配器
 */
abstract class ThirdCategoryAdapter(
    data: List<ApiLabelDataBean.Child>,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<ApiLabelDataBean.Child, BaseViewHolder>(layoutResId, data) {
    /**
     * 选中的三级分类
     */
    private var selectedPosition: Int = 0

    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(sp: Int) {
        selectedPosition = sp
    }

    /**
     * 选择子菜单
     */
    fun selectByLabelId(labelId: String) {
        // An unknown labelId sets the selection to -1, so no row shows its underline; the list is
        // redrawn only when the index actually changes.
        val child = data.find { it.labelId == labelId }
        val result = if (child == null) -1 else data.indexOf(child)
        if (selectedPosition != result) {
            selectedPosition = result
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ApiLabelDataBean.Child?) {
        if (item != null) {
            val rlItem: RelativeLayout = helper.getView(ViewIds.rlItem)
            val tvName: TextView = helper.getView(ViewIds.tvName)
            val line: View = helper.getView(ViewIds.line)
            tvName.text = item.displayLabelName
            // GONE removes the underline from layout on unselected rows.
            line.visibility = if (selectedPosition == helper.adapterPosition) View.VISIBLE else View.GONE
            // The underline width is the measured text width in pixels plus 20dp, with a fixed
            // height of 2dp. For example, text measuring 100px where 20dp is 40px gives a 140px
            // line.
            val params = LinearLayout.LayoutParams(
                tvName.paint.measureText(tvName.text.toString()).toInt() + DisplayTextUtils.dpToPx(mContext, 20F),
                DisplayTextUtils.dpToPx(mContext, 2F)
            )
            line.layoutParams = params
            rlItem.setOnClickListener {
                setSelectedPosition(helper.adapterPosition)
                notifyDataSetChanged()
                // The hook runs after the new position is stored, so it reports the tapped row.
                onChildSelected(item, getSelectedPosition())
            }
        }
    }

    /** 子菜单被选中 */
    abstract fun onChildSelected(child: ApiLabelDataBean.Child, position: Int)
}
