/*
 * Feeds a two-column goods list that mixes label dividers, goods and empty placeholders, each
 * drawn by a provider registered in registerItemProvider and chosen by the entity's itemType.
 * Types are matched against HashCodeCache.getHashCode values for fixed names, so providers and
 * span rules must agree on those names. Goods rows take one column, while every other type spans
 * the whole row. Divider rows are also made full-span through FullSpanUtil when the list or a
 * holder is attached. The first and last divider label IDs give the label range of the loaded
 * data.
 */
package com.obtaren.category.common.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.AnalyticsEvent
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.obtaren.category.common.adapter.provider.LabelDividerProvider
import com.obtaren.category.common.adapter.provider.LabelEmptyProvider
import com.obtaren.category.common.adapter.provider.LabelGoodsProvider
import com.obtaren.category.common.bean.LabelDivider

/**
 * 商品列表适配器
 */
class GoodsListAdapter(
    private val isLabelEnabled: Boolean,
    private val event: AnalyticsEvent,
    data: MutableList<MultiItemEntity>?,
    private val labelType: Int
) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Must run at construction: it makes the multi-type base call registerItemProvider so the
        // providers exist before any row is bound.
        finishInitialize()
    }

    override fun getViewType(entity: MultiItemEntity?): Int {
        // A null entity gets the hash of a fixed placeholder name instead of an itemType.
        return entity?.itemType ?: HashCodeCache.getHashCode("unkown")
    }

    /**
     * 最后一个标签ID
     */
    fun getLastLabelId(): String {
        // Scans the whole list on each call and returns an empty string when no divider has been
        // loaded.
        val divider = data.filterIsInstance<LabelDivider>()
        if (divider.isEmpty()) return ""
        val label = divider[divider.size - 1]
        return label.labelId
    }

    /**
     * 第一个标签ID
     */
    fun getFirstLabelId(): String {
        val divider = data.filterIsInstance<LabelDivider>()
        if (divider.isEmpty()) return ""
        val label = divider[0]
        return label.labelId
    }

    /**
     * 创建Grid布局
     */
    fun createGridLayoutManager(): GridLayoutManager {
        val manager = GridLayoutManager(mContext, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions beyond the data list fall through to the full span of 2.
                if (position < this@GoodsListAdapter.data.size) {
                    val type = this@GoodsListAdapter.data[position].itemType
                    // Only goods rows take a single column, so two sit side by side; if the cached
                    // hash is null nothing matches and the row spans fully.
                    HashCodeCache.getHashCode("LabelGoods")?.takeIf { it == type }?.let {
                        return 1
                    }
                }
                return manager.spanCount
            }
        }
        return manager
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Passes the divider type to FullSpanUtil so divider rows stretch across the grid,
        // alongside the span lookup above.
        FullSpanUtil.onAttachedToRecyclerView(
            recyclerView, this, HashCodeCache.getHashCode("LabelDivider")
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(
            holder, this, HashCodeCache.getHashCode("LabelDivider")
        )
    }

    override fun registerItemProvider() {
        // 标签栏
        mProviderDelegate.registerProvider(LabelDividerProvider(labelType))
        // 商品
        val goodsProvider = LabelGoodsProvider(isLabelEnabled, event)
        // Dividers, goods and empty placeholders each need a provider here, or rows of that type
        // cannot be drawn.
        mProviderDelegate.registerProvider(goodsProvider)
        mProviderDelegate.registerProvider(LabelEmptyProvider())
    }
}
