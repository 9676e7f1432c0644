/*
 * Lists second-level children with one selected index that controls the name's selected state, the
 * underline and which image is loaded. Tapping a row stores its position, redraws all rows and
 * then passes the child and position to onChildSelected. findNextChild and findPreviousChild
 * return the neighbour of a labelId in list order. selectByLabelId moves the selection to a
 * labelId and redraws only when the index changes. setSelectedPosition only stores the value.
 */
package com.obtaren.category.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.drawable.ViewIds
import app.account.AccountConfig
import app.common.view.loadThumb
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.category.common.bean.ApiLabelDataBean

/**
 * 商品目录二级菜单适配器
 */
abstract class SecondCategoryAdapter(
    data: List<ApiLabelDataBean.Child>, @LayoutRes layoutResId: Int
) : BaseQuickAdapter<ApiLabelDataBean.Child, BaseViewHolder>(layoutResId, data) {

    /**
     * 选中的二级分类
     */
    private var selectedPosition: Int = 0

    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(sp: Int) {
        selectedPosition = sp
    }

    /**
     * 查找下一个子菜单
     */
    fun findNextChild(labelId: String): ApiLabelDataBean.Child? {
        var result: ApiLabelDataBean.Child? = null
        // Keeps scanning after a match, so with duplicate labelIds the last match wins; the last
        // child has no neighbour and yields null. Example: labels A, B, C with B gives C.
        data.forEachIndexed { index, child ->
            if (child.labelId == labelId && index < data.size - 1) {
                result = data[index + 1]
            }
        }
        return result
    }

    /**
     * 查找上一个子菜单
     */
    fun findPreviousChild(labelId: String): ApiLabelDataBean.Child? {
        var result: ApiLabelDataBean.Child? = null
        // Mirrors findNextChild in the other direction: the first child yields null, and B in A,
        // B, C gives A.
        data.forEachIndexed { index, child ->
            if (child.labelId == labelId && index > 0) {
                result = data[index - 1]
            }
        }
        return result
    }

    /**
     * 选择子菜单
     */
    fun selectByLabelId(labelId: String) {
        // With no match the selection stays as it was; with duplicates it ends on the last match,
        // redrawing on each move.
        data.forEachIndexed { index, child ->
            if (child.labelId == labelId && selectedPosition != index) {
                selectedPosition = index
                notifyDataSetChanged()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ApiLabelDataBean.Child?) {
        if (item != null) {
            val tvCategory: TextView = helper.getView(ViewIds.tvMenuName)
            val line: View = helper.getView(ViewIds.line)
            val ivCategory: ImageView = helper.getView(ViewIds.ivCategory)
            val rlItem: RelativeLayout = helper.getView(ViewIds.rlItem)
            val isDealer = AccountConfig.isDealer()
            // Dealers always get imageUrl; other users see it only on the selected row and get
            // noImageUrl elsewhere.
            val imageUrl = if (isDealer || selectedPosition == helper.adapterPosition) {
                item.imageUrl
            } else {
                item.noImageUrl
            }
            ivCategory.loadThumb(imageUrl, 80, 80)
            tvCategory.isSelected = selectedPosition == helper.adapterPosition
            // INVISIBLE keeps the underline's space in the layout, so rows keep the same size when
            // the selection moves.
            line.visibility = if (selectedPosition == helper.adapterPosition) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            tvCategory.text = item.displayLabelName
            rlItem.setOnClickListener {
                setSelectedPosition(helper.adapterPosition)
                notifyDataSetChanged()
                // The selection is stored and the list redrawn before the hook, so onChildSelected
                // receives the new position.
                onChildSelected(item, getSelectedPosition())
            }
        }
    }

    /** 子菜单被选中 */
    abstract fun onChildSelected(child: ApiLabelDataBean.Child, position: Int)
}
