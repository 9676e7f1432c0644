/*
 * Shows a "buy often" list that mixes date-tip rows and SKU cards. Each entity's itemType picks
 * one of the two registered providers to bind the row. The init block calls finishInitialize,
 * which sets up the providers from registerItemProvider. buildGridLayoutManager gives a
 * three-column grid where SKU cards sit three to a row and every other row fills the width.
 */
package com.obtaren.shoppingcart.ui.buyoften.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.shoppingcart.ui.buyoften.adapter.provider.BuyOftenDateTipProvider
import com.obtaren.shoppingcart.ui.buyoften.adapter.provider.BuyOftenSkuProvider

class BuyOftenAdapter(list: MutableList<MultiItemEntity>, private val source: String, private val
onClickAddShoppingCartListener: BuyOftenSkuListener) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(list) {

    init {
        finishInitialize()
    }

    /**
     * A null entity maps to -1, which matches neither provider's view type.
     */
    override fun getViewType(entity: MultiItemEntity?): Int {
        if (entity != null) {
            return entity.itemType
        }
        return -1
    }

    fun buildGridLayoutManager(): GridLayoutManager {
        val manager = GridLayoutManager(mContext, 3)
        // SKU items take one column, all other items span the full row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position at or past data.size gets the full span of 3.
                if (position < data.size) {
                    val type = data[position].itemType
                    // This is the same cached value that BuyOftenSkuProvider.viewType returns. If
                    // the cache gives null, every row spans all three columns.
                    val hashCode = HashCodeCache.getHashCode("BuyOftenSku")
                    if (hashCode != null && type == hashCode) {
                        return 1
                    }
                    return manager.spanCount
                }
                return manager.spanCount
            }
        }
        return manager
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(BuyOftenDateTipProvider())
        // The source and the add-to-cart listener pass straight through to the SKU provider.
        mProviderDelegate.registerProvider(BuyOftenSkuProvider(source, onClickAddShoppingCartListener))
    }
}
