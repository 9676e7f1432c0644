/*
 * Supplies the ZegoMart variant of the shared category content page. The base
 * CategoryContentFragment drives paging and display. This subclass picks the item layouts, the
 * tracking source, the load-more view and the goods adapter, and it reports no store id. It also
 * issues the ZegoMart label-goods request and turns the response into GoodsListData for the base
 * class.
 */
package com.obtaren.category.zegomart

import android.os.Bundle
import app.analytics.event.AnalyticsEvent
import app.analytics.event.TrackEvent
import app.drawable.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.obtaren.api.base.ApiResult
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.GoodsListData
import com.obtaren.category.common.adapter.GoodsListAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.ApiZegomartLabelGoodsListBean
import com.obtaren.category.common.bean.LabelGoods
import com.obtaren.category.common.listener.OnGroupSelectListener
import com.obtaren.category.widget.CategoryLoadMoreView
import io.reactivex.Observable
import java.util.ArrayList

class ZegoMartCategoryContentFragment : CategoryContentFragment() {

    companion object Factory {

        /**
         * The group travels in the arguments under "data", so it is restored with the fragment.
         * The listener is handed over by a method call and is not part of the bundle.
         */
        fun newInstance(group: ApiLabelDataBean.Group, listener: OnGroupSelectListener): ZegoMartCategoryContentFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", group)
            val fragment = ZegoMartCategoryContentFragment()
            fragment.setOnGroupSelectListener(listener)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getSecondItemLayout(): Int = LayoutRes.template_zegomart_second_category_item

    override fun getThirdItemLayout(): Int = LayoutRes.template_zegomart_third_category_item

    override fun getPageSource(): TrackEvent = TrackEvent.ZegoMart

    override fun getStoreId(): String? = null

    override fun createLoadMoreView(endViewFlag: Boolean): LoadMoreView = CategoryLoadMoreView(endViewFlag)

    /**
     * A null response, or one of another type, yields an empty list, hasMore false and remark 0. A
     * ZegomartLabelGoodsList response with no pageEntity still reports its version as the remark,
     * with an empty list and hasMore false.
     */
    override fun parseResult(result: ApiResult<*>): GoodsListData {
        val list = ArrayList<LabelGoods>()
        var hasMore = false
        var pageRemark = 0
        result.response?.apply {
            if (this is ApiZegomartLabelGoodsListBean) {
                pageEntity?.apply {
                    hasMore = isHasMore
                    list.addAll(goodsList)
                }
                pageRemark = this.version
            }
        }
        return GoodsListData(hasMore, list, pageRemark)
    }

    override fun createGoodsAdapter(goodsList: MutableList<MultiItemEntity>): GoodsListAdapter {
        return GoodsListAdapter(true, AnalyticsEvent.ZegoMart_商品详情,
                goodsList, LayoutRes.template_zegomart_label_divider)
    }

    override fun createGoodsRequest(labelId: String, page: Int, pageSize: Int): Observable<ApiResult<*>> {
        // The unchecked cast widens the service's typed observable to the generic ApiResult form
        // that parseResult receives.
        return getCategoryService().getZegomartLabelGoodsList(labelId, page, pageSize) as Observable<ApiResult<*>>
    }
}
