/*
 * Shows an order's detail as one RecyclerView list of mixed rows, and each row is drawn by the
 * provider whose viewType equals the entity's itemType. The init block runs finishInitialize,
 * which in this library calls registerItemProvider, so all seven providers are in place before any
 * row is bound.
 */
package com.obtaren.order.detail.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.order.detail.adapter.provider.KmItemProvider
import com.obtaren.order.detail.adapter.provider.StoreFooterProvider
import com.obtaren.order.provider.OrderGiftProvider
import com.obtaren.order.provider.OrderGoodsProvider
import com.obtaren.order.provider.OrderHeaderProvider
import com.obtaren.order.provider.OrderLineProvider
import com.obtaren.order.provider.TakeOutSpecProvider

class OrderListAdapter(data: MutableList<MultiItemEntity>) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        finishInitialize()
    }

    /**
     * A null entity maps to -1, and an entity is bound only if its itemType matches the viewType
     * of a registered provider.
     */
    override fun getViewType(t: MultiItemEntity?): Int {
        return t?.itemType ?: -1
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(OrderHeaderProvider())

        mProviderDelegate.registerProvider(KmItemProvider())
        //Gift
        mProviderDelegate.registerProvider(OrderGiftProvider(isGotoGoodsDetail = true))

        mProviderDelegate.registerProvider(OrderLineProvider())
        mProviderDelegate.registerProvider(OrderGoodsProvider(isShowInOrderDetail = true))
        mProviderDelegate.registerProvider(TakeOutSpecProvider())
        mProviderDelegate.registerProvider(StoreFooterProvider())
    }
}
