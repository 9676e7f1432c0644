/*
 * Shows a flat list of order rows in a RecyclerView, handing each entity to the provider
 * registered for its itemType. The providers are registered once while the adapter is built, and
 * the footer provider gets the button listener passed in. A header click adapter, meant for the
 * pinned-section decoration, maps a click position back to the data list and acts only on order
 * headers. Both attach hooks give the order header type full width, so headers stay one row in
 * multi-column layouts.
 */
package com.obtaren.order.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.obtaren.order.ViewIds
import com.obtaren.order.list.adapter.provider.OrderDeliveryInfoProvider
import com.obtaren.order.list.adapter.provider.OrderFooterProvider
import com.obtaren.order.list.adapter.provider.OrderHeaderProvider
import com.obtaren.order.list.adapter.provider.OrderMergeGoodsProvider
import com.obtaren.order.list.bean.ListOrderHeader
import com.obtaren.order.provider.OrderGiftProvider
import com.obtaren.order.provider.OrderGoodsProvider
import com.obtaren.order.provider.OrderLineProvider
import com.obtaren.order.provider.TakeOutSpecProvider
import com.obtaren.order.widget.OrderActionBtnLayout

class OrderListAdapter(
    private val onOrderBtnClickListener: OrderActionBtnLayout.OnOrderBtnClickListener,
    data: List<MultiItemEntity>?
) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Running this in init builds the provider set as soon as the adapter exists.
        // onOrderBtnClickListener is a constructor property, so it is already assigned when
        // registerItemProvider reads it.
        finishInitialize()
    }

    override fun getViewType(entity: MultiItemEntity?): Int {
        // A null entity maps to -1 instead of throwing.
        return entity?.itemType ?: -1
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(OrderHeaderProvider())
            registerProvider(OrderFooterProvider(onOrderBtnClickListener))
            registerProvider(OrderGiftProvider(isGotoOrderDetail = true))
            registerProvider(OrderLineProvider())
            registerProvider(OrderDeliveryInfoProvider())
            registerProvider(OrderMergeGoodsProvider())
            registerProvider(OrderGoodsProvider())
            registerProvider(TakeOutSpecProvider())
        }
    }

    fun createHeaderClickAdapter(): OnHeaderClickAdapter {
        return object: OnHeaderClickAdapter() {
            override fun onHeaderClick(view: View?, viewId: Int, position: Int) {
                super.onHeaderClick(view, viewId, position)
                // The click position indexes data directly, and any item that is not a
                // ListOrderHeader is ignored.
                val item = data[position]
                if (item is ListOrderHeader) {
                    when (viewId) {
                        ViewIds.llStore -> OrderHeaderProvider.navigateToRecharge(item)
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The header type is read from HashCodeCache under this key, so it must match the itemType
        // that header entities report, or the full-span rule will not apply to them.
        val itemType = HashCodeCache.getHashCode("TYPE_LIST_ORDER_HEADER_ITEM")
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, itemType)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemType = HashCodeCache.getHashCode("TYPE_LIST_ORDER_HEADER_ITEM")
        FullSpanUtil.onViewAttachedToWindow(holder, this, itemType)
    }
}
