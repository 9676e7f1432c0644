/*
 * Shows one goods thumbnail with an optional add sign, inflating its layout into itself on
 * construction. bind sets both children, reading them through findCachedView, which keeps
 * findViewById results in a map created on first use so repeated binds skip the tree search.
 */
package com.obtaren.goods.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.view.loadThumbWH300
import app.res.LayoutRes
import app.res.ViewIds

class ComboGoodsItemView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, LayoutRes.widget_combo_goods_item, this)
    }

    private var cachedViews: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        val cache = cachedViews ?: hashMapOf<Int, View?>().also {
            cachedViews = it
        }

        // A lookup that returns null is stored, but a stored null reads the same as a miss, so
        // that id is searched again on every call.
        return cache[id] ?: findViewById<View>(id).also {
            cache[id] = it
        }
    }

    fun bind(goodsImageUrl: String, isShowAddSign: Boolean) {
        (findCachedView(ViewIds.ivAdd) as ImageView)?.apply {
            visibility = if (isShowAddSign) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        (findCachedView(ViewIds.ivImage) as ImageView)?.loadThumbWH300(goodsImageUrl)
    }
}
