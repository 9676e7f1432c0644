/*
 * Binds the classic menu list and highlights the row at selectedPosition. A tap moves the
 * highlight, redraws the list and passes the menu to onCategoryClick, which the subclass supplies.
 */
package com.obtaren.category.classic.adapter

import android.widget.TextView
import app.drawable.LayoutRes
import app.drawable.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.category.classic.bean.Category

/** The classic category menu: one row a menu, the selected one marked. */
abstract class FirstCategoryAdapter(data: List<Category>) :
    BaseQuickAdapter<Category, BaseViewHolder>(LayoutRes.template_classic_first_category_item, data) {

    /**
     * Starts at 0, so the first menu shows as selected before any tap.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full redraw clears the old highlight as well as drawing the new one.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Category?) {
        if (item == null) return
        val tvName = helper.getView<TextView>(ViewIds.tvName)
        tvName.text = item.displayMenuName
        tvName.isSelected = helper.adapterPosition == selectedPosition
        helper.itemView.isSelected = helper.adapterPosition == selectedPosition
        // adapterPosition is read at tap time, so the listener uses the row's current place rather
        // than its place when it was bound.
        helper.itemView.setOnClickListener {
            setSelectedPosition(helper.adapterPosition)
            onCategoryClick(item)
        }
    }

    abstract fun onCategoryClick(category: Category)
}
