/*
 * Multi-type RecyclerView adapter for search results that mixes goods grid cells with store rows.
 * The goods and store providers are registered through registerItemProvider when finishInitialize
 * runs in init, and each item is routed by its itemType. createGridLayoutManager returns a
 * two-column grid in which only grid goods take one column and every other row spans the full
 * width.
 */
package com.obtaren.search.result.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.event.AnalyticsEvent
import app.guess.provider.GuessGoodsGridProvider
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.search.result.adapter.store.StoreItemProvider

internal class SearchResultAdapter(data: List<MultiItemEntity>, private val context: AnalyticsEvent?) :
        MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(entity: MultiItemEntity?): Int {
        // A null entity maps to -1, which matches neither registered provider.
        return entity?.itemType ?: -1
    }

    fun createGridLayoutManager(): GridLayoutManager {
        val manager = GridLayoutManager(mContext, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the data list, such as extra rows the base adapter adds, fall
                // through to full width.
                if (position < data.size) {
                    val entity = data[position]
                    // Only items of the grid goods type share a row; store rows and anything else
                    // take both columns.
                    if (entity.itemType == HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
                    ) {
                        return 1
                    }
                }
                return manager.spanCount
            }
        }
        return manager
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(GuessGoodsGridProvider(context))
        mProviderDelegate.registerProvider(StoreItemProvider())
    }
}
