/*
 * Binds a merged-order row as a horizontal strip of goods thumbnails. convert gives the
 * RecyclerView a new GoodsImageListAdapter each time. When the thumbnails are narrower than the
 * screen, it adds a blank footer that fills the gap. Taps on each thumbnail and on the footer all
 * go to onOrderClicked. That method picks a web page or one of two detail screens.
 */
package com.obtaren.order.list.adapter.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.common.view.loadThumbWH300
import app.util.DisplayTextUtils
import app.util.HashCodeCache
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.app.AppConfig
import com.obtaren.order.OrderLayouts
import com.obtaren.order.ViewIds
import com.obtaren.order.bean.OrderGoodsImage
import com.obtaren.order.list.bean.ListMergeOrder

class OrderMergeGoodsProvider : BaseItemProvider<ListMergeOrder, BaseViewHolder>() {

    /**
     * Computed from mContext on first access, which happens inside convert, and then reused for
     * this provider instance.
     */
    private val lazyItemWidth by lazy {
        DisplayTextUtils.dpToPx(mContext, 93f)
    }

    private val itemWidth: Int
        get() = lazyItemWidth

    override fun layout(): Int {
        return OrderLayouts.template_order_list_merge_goods
    }

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("TYPE_LIST_ORDER_MERGE_GOODS_ITEM")
    }

    override fun convert(helper: BaseViewHolder, data: ListMergeOrder?, position: Int) {
        if (data == null) return
        val recyclerView = helper.getView<RecyclerView>(ViewIds.goodsRecyclerView)
        // A fresh adapter per bind means a footer added for an earlier item is not carried into
        // this one.
        val adapter = GoodsImageListAdapter(data.goodsList, data)
        recyclerView.adapter = adapter
        // With itemWidth 279 px and 3 goods, totalWidth is 837. On a 1080 px screen the footer is
        // then 243 px wide and 279 px high.
        val totalWidth = itemWidth * data.goodsList.size
        val screenWidth = AppConfig.screenWidth
        // 商品图片不足一屏时，用空白Footer补足剩余宽度，点击同样进入订单
        if (totalWidth < screenWidth) {
            val emptyWithView = View(mContext)
            val width = screenWidth - totalWidth
            emptyWithView.layoutParams = ViewGroup.LayoutParams(width, itemWidth)
            adapter.addFooterView(emptyWithView, 0, 0)
            emptyWithView.setOnClickListener {
                onOrderClicked(data)
            }
        }
    }

    /**
     * Declared inner so its click handler can call the provider's onOrderClicked for the
     * mergeOrder of this row.
     */
    inner class GoodsImageListAdapter(
        listData: List<OrderGoodsImage>,
        private val mergeOrder: ListMergeOrder
    ) : BaseQuickAdapter<OrderGoodsImage, BaseViewHolder>(
        OrderLayouts.template_order_list_merge_goods_img,
        listData
    ) {
        override fun convert(helper: BaseViewHolder, image: OrderGoodsImage?) {
            if (image == null) return
            val imageView = helper.getView<ImageView>(ViewIds.ivGoodPic)
            imageView.loadThumbWH300(image.imageUrl)
            imageView.setOnClickListener {
                onOrderClicked(mergeOrder)
            }
        }
    }

    fun onOrderClicked(data: ListMergeOrder) {
        // orderType 12, or a storeId that passes isTypeCodeMemberD, opens orderInfoUrl in the web
        // view. Otherwise orderState 10 goes to the order detail and any other state goes to the
        // master detail.
        if (12 == data.orderType ||
            AccountConfig.isTypeCodeMemberD(data.storeId)
        ) {
            ARouter.getInstance().build("/webview/jumpUrl")
                .withString("url", data.orderInfoUrl)
                .withBoolean("boolean", true)
                .navigation()
        } else {
            val orderStateMini = data.orderState
            val orderId = data.orderId
            if (10 == orderStateMini) {
                RouteNavigator.toOrderDetail(orderId)
            } else {
                RouteNavigator.toOrderMasterDetail(orderId)
            }
        }
    }
}
