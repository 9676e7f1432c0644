/*
 * Specialises the shared category content screen for one store's label groups. The base fragment
 * calls these overrides for layouts, the load-more footer, the adapter and the goods request. This
 * class adds the store id to each request and turns each response into a GoodsListData of items, a
 * has-more flag and a version. It must be built through create so that its arguments carry both
 * the group and the store id.
 */
package com.obtaren.category.store

import android.os.Bundle
import android.view.View
import com.app.category.R
import app.common.view.colorOf
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreView
import app.analytics.event.AnalyticsEvent
import app.analytics.event.TrackEvent
import com.obtaren.api.base.ApiResult
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.GoodsListData
import com.obtaren.category.common.adapter.GoodsListAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.ApiZegomartLabelGoodsListBean
import com.obtaren.category.common.listener.OnGroupSelectListener
import com.obtaren.category.widget.WholesalesCategoryLoadMoreView
import io.reactivex.Observable

class StoreCategoryContentFragment : CategoryContentFragment() {

    companion object {
        /**
         * The group goes into the arguments under "data" and the id under "storeId". The listener
         * is set on the instance directly and is not stored in the bundle.
         */
        fun create(storeId: String, group: ApiLabelDataBean.Group, listener: OnGroupSelectListener): StoreCategoryContentFragment {
            return StoreCategoryContentFragment().apply {
                setOnGroupSelectListener(listener)
                arguments = Bundle().apply {
                    putParcelable("data", group)
                    putString("storeId", storeId)
                }
            }
        }
    }

    /**
     * The id is read lazily on first use; a fragment made without create has no arguments and
     * throws here.
     */
    private val storeIdLazy = lazy {
        arguments!!.getString("storeId")!!.toString()
    }
    /**
     * The JvmName keeps this property's getter from clashing with the getStoreId() override on the
     * JVM.
     */
    private val storeId @JvmName("storeIdValue") get() = storeIdLazy.value

    override fun getThirdItemLayout(): Int {
        return R.layout.template_zegowholesales_third_category_item
    }

    override fun getSecondItemLayout(): Int {
        return R.layout.template_zegowholesales_second_category_item
    }

    override fun getPageSource(): TrackEvent? {
        return null
    }

    override fun getStoreId(): String? {
        return storeId
    }

    override fun createLoadMoreView(endOfPage: Boolean): LoadMoreView {
        return WholesalesCategoryLoadMoreView(endOfPage)
    }

    /**
     * A response of another type gives an empty list, hasMore false and version 0. A missing
     * pageEntity skips the list and the flag but still keeps the version.
     */
    override fun parseResult(result: ApiResult<*>): GoodsListData {
        val list = mutableListOf<MultiItemEntity>()
        var hasMore = false
        var version = 0
        if (result.response is ApiZegomartLabelGoodsListBean) {
            val data = result.response as ApiZegomartLabelGoodsListBean
            if (data.pageEntity != null) {
                hasMore = data.pageEntity!!.isHasMore
                list.addAll(data.goodsList)
            }
            version = data.version
        }
        return GoodsListData(hasMore, list, version)
    }

    override fun createGoodsAdapter(goodsList: MutableList<MultiItemEntity>): GoodsListAdapter {
        return GoodsListAdapter(true, AnalyticsEvent.标签分组_商品详情, goodsList, R.layout.template_zegowholesales_label_divider)
    }

    /**
     * The store id is passed along with the label, selector and page, and the result is cast to
     * the base request type.
     */
    override fun createGoodsRequest(labelId: String, selector: Int, page: Int): Observable<ApiResult<*>> {
        return categoryService.getZegowholesalesLabelGoodsList(
                storeId,
                labelId,
                selector,
                page) as Observable<ApiResult<*>>
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView.setLoadingView(R.drawable.anim_zegowholesales_list_loading)
        // activity!! throws if the fragment is not attached when its view is created.
        moreIcon.setColorFilter(activity!!.colorOf(R.color.categoryZegoWholesalesMainColor))
    }
}
