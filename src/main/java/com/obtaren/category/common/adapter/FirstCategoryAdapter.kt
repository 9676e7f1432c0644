/*
 * Lists first-level groups and tracks one selected index that sets the selected state of each
 * row's name and container. A row tap stores the tapped adapter position, redraws every row and
 * then calls onGroupSelected with the group and that position. findGroupPosition and
 * selectPosition move the selection and redraw. updateSelectedPosition only stores it, so its
 * callers must refresh the list themselves.
 */
package com.obtaren.category.common.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.drawable.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.category.common.bean.ApiLabelDataBean

/**
 * 商品目录一级菜单适配器
 */
abstract class FirstCategoryAdapter(
    data: List<ApiLabelDataBean.Group>,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<ApiLabelDataBean.Group, BaseViewHolder>(layoutResId, data) {
    /**
     * 选中的一级分类
     */
    private var selectedPosition: Int = 0

    fun getSelectedPosition() = selectedPosition

    fun updateSelectedPosition(sp: Int) {
        selectedPosition = sp
    }

    /**
     * 查找所在的一级菜单的位置
     */
    fun findGroupPosition(groupId: String): Int {
        // Stops at the first group whose groupId matches, selects it and redraws; with no match it
        // returns 0 but leaves the selection unchanged.
        this.data.forEachIndexed { index, group ->
            if (group.groupId == groupId) {
                this.selectedPosition = index
                notifyDataSetChanged()
                return index
            }
        }
        return 0
    }

    /**
     * 查找选中的一级菜单
     */
    fun getSelectedGroup(): ApiLabelDataBean.Group? {
        val size = data.size
        // Guards against a stale index, for example selectedPosition 5 with 3 groups returns null.
        return if (selectedPosition < 0 || size <= selectedPosition) {
            null
        } else {
            data[selectedPosition]
        }
    }

    /**
     * 选中一级菜单并刷新
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ApiLabelDataBean.Group?) {
        if (item != null) {
            val tvName: TextView = helper.getView(ViewIds.tvName)
            val rlItem: RelativeLayout = helper.getView(ViewIds.rlItem)
            tvName.isSelected = selectedPosition == helper.adapterPosition
            tvName.text = item.displayGroupName
            rlItem.isSelected = helper.adapterPosition == selectedPosition
            rlItem.setOnClickListener {
                // The position is stored and rows redrawn before the hook runs, so onGroupSelected
                // sees the new selection.
                updateSelectedPosition(helper.adapterPosition)
                notifyDataSetChanged()
                onGroupSelected(item, getSelectedPosition())
            }
        }
    }

    /** 一级菜单选中回调 */
    abstract fun onGroupSelected(group: ApiLabelDataBean.Group, position: Int)
}
