/*
 * Multi-type list adapter for guess-you-like content. It renders entities through an image
 * provider and a goods-grid provider, selected by each entity's itemType. Items are laid out on
 * two columns: an item whose type equals the cached hash for TYPE_GRID_GOODS_ITEM takes one
 * column, and every other item fills the row. The same span rule appears twice, once as a
 * BaseQuickAdapter lookup installed at construction and once inside the GridLayoutManager built on
 * request.
 */
package com.obtaren.common.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.event.AnalyticsEvent
import app.guess.provider.GuessGoodsGridProvider
import app.guess.provider.GuessYouLikeImageProvider
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class GuessYouLikeAdapter(list: List<MultiItemEntity>?, private val event: AnalyticsEvent)
    : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * The event constructor property is assigned before this init block runs. finishInitialize has
     * the library call registerItemProvider, so the grid provider receives a set event.
     */
    init {
        finishInitialize()
        setSpanSizeLookup(createSpanSizeLookup())
    }

    /**
     * A null entity maps to view type -1.
     */
    override fun getViewType(entity: MultiItemEntity?): Int {
        entity?.apply {
            return itemType
        }
        return -1
    }

    // Grid goods items take one column; every other item spans the whole row
    fun createGridLayoutManager(): GridLayoutManager {
        val b = GridLayoutManager(mContext, 2)
        b.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // With 2 spans, a grid goods item returns 1 and anything else returns 2. A position at
            // or beyond data.size also spans the full row. If no hash is cached for the grid type,
            // every item spans the full row.
            override fun getSpanSize(position: Int): Int {
                if (position < data.size) {
                    val elem = data[position]
                    val type = elem.itemType
                    val hashcode = HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
                    if (hashcode != null && type == hashcode) {
                        return 1
                    }
                }
                return b.spanCount
            }
        }
        return b
    }

    fun createSpanSizeLookup(): BaseQuickAdapter.SpanSizeLookup {
        return object : BaseQuickAdapter.SpanSizeLookup {

            override fun getSpanSize(manager: GridLayoutManager, index: Int): Int {
                if (index < data.size) {
                    val elem = data[index]
                    val type = elem.itemType
                    val hashcode = HashCodeCache.getHashCode("TYPE_GRID_GOODS_ITEM")
                    if (hashcode != null && type == hashcode) {
                        return 1
                    }
                }
                return manager.spanCount
            }
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            // The grid provider receives the analytics event passed to the constructor.
            registerProvider(GuessYouLikeImageProvider())
            registerProvider(GuessGoodsGridProvider(event))
        }
    }
}
