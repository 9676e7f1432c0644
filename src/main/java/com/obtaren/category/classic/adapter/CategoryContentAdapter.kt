/*
 * Feeds a mixed list of MultiItemEntity rows to the multi-provider adapter base class. Each row's
 * itemType picks the provider that binds it, and the title provider uses a layout chosen by the
 * caller. createLayoutManager gives a grid that lays image and text items three to a row, while
 * every other row spans the full width.
 */
package com.obtaren.category.classic.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.category.classic.adapter.items.CategoryAdProvider
import com.obtaren.category.classic.adapter.items.CategoryImageProvider
import com.obtaren.category.classic.adapter.items.CategoryTextProvider
import com.obtaren.category.classic.adapter.items.CategoryTitleProvider

/**
 * The content of a classic menu: the ad, each sub category's title and its items (with or without
 * images), three items a row.
 */
class CategoryContentAdapter(private val titleLayoutId: Int, data: MutableList<MultiItemEntity>) :
    MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // The base class registers providers only when finishInitialize runs, so it is called from
        // init; without it no provider would match a view type.
        finishInitialize()
    }

    /**
     * The view type is the entity's own itemType, so a row binds only if some provider reports
     * that same number.
     */
    override fun getViewType(entity: MultiItemEntity): Int = entity.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CategoryTitleProvider(titleLayoutId))
        mProviderDelegate.registerProvider(CategoryImageProvider())
        mProviderDelegate.registerProvider(CategoryTextProvider())
        mProviderDelegate.registerProvider(CategoryAdProvider())
    }

    /** Three columns; titles and the ad take a whole row. */
    fun createLayoutManager(): GridLayoutManager {
        val manager = GridLayoutManager(mContext, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the data, such as a footer, fall through to a full row.
                if (position < data.size) {
                    val type = data[position].itemType
                    // For example, an image item gets span 1 of 3, so three share a row, while a
                    // title returns 3 and fills a row alone.
                    if (type == CategoryImageProvider.getViewType() || type == CategoryTextProvider.getViewType()) {
                        return 1
                    }
                }
                return manager.spanCount
            }
        }
        return manager
    }
}
