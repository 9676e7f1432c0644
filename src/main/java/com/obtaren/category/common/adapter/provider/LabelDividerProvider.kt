/*
 * Binds a LabelDivider row in a multi-type list: the view type is the cached hash of a fixed key,
 * the layout comes from the constructor, and binding writes the divider's display label into
 * tvName.
 */
package com.obtaren.category.common.adapter.provider

import android.widget.TextView
import com.app.category.R
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.category.common.bean.LabelDivider

class LabelDividerProvider(private val layoutId: Int) : BaseItemProvider<LabelDivider, BaseViewHolder>() {

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("LabelDivider")
    }

    override fun layout(): Int {
        return layoutId
    }

    override fun convert(helper: BaseViewHolder, divider: LabelDivider?, position: Int) {
        // A null item returns early, so the holder keeps whatever text it last showed.
        if (divider == null) {
            return
        }
        val tvName: TextView =
            helper.getView<TextView>(R.id.tvName)
        tvName.setText(divider.displayLabelName)
    }
}
