/*
 * Shows the current filter title with an arrow and opens a FilterPopup drop-down when the filter
 * row is tapped. The popup is built on the first tap from the current list and selected index. It
 * reports back through onConditionClick and onDismiss, and both put the down arrow back. A pick is
 * passed to the OnFilterSelectListener only when it differs from the stored filter, while
 * setFilter and setDefaultFilter change the selection without any callback. setFilter drops the
 * popup so the next tap rebuilds it from the new list.
 */
package com.obtaren.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.common.DrawableIds
import app.common.LayoutIds
import app.ui.chooser.filter.FilterItem
import app.ui.chooser.filter.FilterPopup
import kotlinx.android.synthetic.main.widget_filter.view.*

class FilterView : LinearLayout, FilterPopup.FilterListener {
    private var popup: FilterPopup? = null
    private var selectListener: OnFilterSelectListener? = null
    private var selectedIndex = 0
    var selectedFilter: FilterItem? = null
        private set
    private val filterList = mutableListOf<FilterItem>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        inflate(context, LayoutIds.widget_filter, this)
        llFilter.setOnClickListener { showPopup() }
    }

    private fun showPopup() {
        if (popup == null) {
            popup = FilterPopup(context, selectedIndex, this, filterList)
        }
        ivArrow.setImageResource(DrawableIds.ic_common_arrow_up)
        popup?.showAsDropDown(llFilter)
    }

    override fun onConditionClick(item: FilterItem) {
        tvFilter.text = item.title
        ivArrow.setImageResource(DrawableIds.ic_common_arrow_down)
        // Compared with equals, so picking the item that is already selected updates the text and
        // arrow but fires no callback.
        if (selectedFilter != item) {
            selectedFilter = item
            selectListener?.onConditionClick(item)
        }
    }

    fun setMoreFilter(show: Boolean, listener: OnClickListener?) {
        ivMoreFilter.visibility = if (show) VISIBLE else GONE
        // A null listener leaves any earlier click listener on ivMoreFilter in place.
        listener?.let {
            ivMoreFilter.setOnClickListener(it)
        }

    }

    override fun onDismiss() {
        ivArrow.setImageResource(DrawableIds.ic_common_arrow_down)
    }

    fun setDefaultFilter(index: Int) {
        // Out-of-range indexes, including negative ones, are ignored and change nothing.
        if (filterList.size > index && index >= 0) {
            tvFilter.text = filterList[index].title
            selectedIndex = index
            selectedFilter = filterList[index]
            popup?.notifySelected(selectedIndex)
        }
    }

    fun setFilter(items: List<FilterItem>) {
        filterList.clear()
        filterList.addAll(items)
        popup = null
        if (filterList.isNotEmpty()) {
            tvFilter.text = filterList[0].title
            selectedIndex = 0
            selectedFilter = filterList[0]
        }
    }

    fun setOnSelectFilterItemListener(listener: OnFilterSelectListener) {
        selectListener = listener
    }

    interface OnFilterSelectListener {
        fun onConditionClick(item: FilterItem)
    }
}
