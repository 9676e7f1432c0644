/*
 * Shows the products of one dealer label group as a page inside the label-group screen. It fills
 * in the shared category content fragment with dealer item layouts, a load-more view, the goods
 * request and response parsing. createGoodsRequest fetches one page of a label, and parseResult
 * turns the response into the has-more flag, goods list and version. newInstance sets the group
 * and the listener before the fragment is added.
 */
package com.obtaren.category.zegodealer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.analytics.event.AnalyticsEvent
import app.analytics.event.TrackEvent
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreView
import app.drawable.ColorResources
import app.drawable.LayoutRes
import app.common.view.colorOf
import com.obtaren.api.base.ApiResult
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.GoodsListData
import com.obtaren.category.common.adapter.GoodsListAdapter
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.bean.ApiLabelGoodsListBean
import com.obtaren.category.common.bean.LabelGoods
import com.obtaren.category.common.listener.OnGroupSelectListener
import com.obtaren.category.widget.CategoryLoadMoreView
import io.reactivex.Observable

/**
 * 商家标签分组商品列表
 */
class DealerCategoryContentFragment : CategoryContentFragment() {

  private var viewCache: HashMap<Int, View?>? = null

  companion object {
    /**
     * The group goes into the arguments bundle under "data"; the listener is set on the instance
     * directly and is not part of the bundle.
     */
    fun newInstance(group: ApiLabelDataBean.Group, listener: OnGroupSelectListener): DealerCategoryContentFragment {
      val arguments = Bundle()
      arguments.putParcelable("data", group)
      val fragment = DealerCategoryContentFragment()
      fragment.setOnGroupSelectListener(listener)
      fragment.arguments = arguments
      return fragment
    }
  }

  override fun getThirdItemLayout(): Int = LayoutRes.template_zegodealer_third_category_item

  override fun getSecondItemLayout(): Int = LayoutRes.template_zegodealer_second_category_item

  override fun createLoadMoreView(isNightMode: Boolean): LoadMoreView {
    return CategoryLoadMoreView(isNightMode)
  }

  /**
   * Any other response type yields false, an empty list and version 0. Take an
   * ApiLabelGoodsListBean with version 5 and a page entity of 20 goods marked has-more: it gives
   * true, 20 goods and 5. A null page entity still keeps version 5 but gives no goods and false.
   */
  override fun parseResult(result: ApiResult<*>): GoodsListData {
    val dataList = ArrayList<LabelGoods>()
    var version = 0
    var hasMore = false
    if (result.response is ApiLabelGoodsListBean) {
      val bean = result.response as ApiLabelGoodsListBean
      bean.pageEntity?.let { pageEntity ->
        hasMore = pageEntity.apiPageEntity.isHasMore
        dataList.addAll(pageEntity.list)
      }
      version = bean.version
    }
    return GoodsListData(hasMore, dataList, version)
  }

  override fun createGoodsAdapter(goodsList: MutableList<MultiItemEntity>): GoodsListAdapter {
    return GoodsListAdapter(false, AnalyticsEvent.标签分组_商品详情, goodsList, LayoutRes.template_zegodealer_label_divider)
  }

  override fun createGoodsRequest(labelId: String, page: Int, pageSize: Int): Observable<ApiResult<*>> {
    // The cast widens the service's result to the generic ApiResult<*> that this override returns.
    return getCategoryService().getZegoDealerLabelGoodsList(labelId, page, pageSize) as Observable<ApiResult<*>>
  }

  override fun getPageSource(): TrackEvent = TrackEvent.标签分组

  override fun getStoreId(): String? = null
  override fun clearViewCache() {
    viewCache?.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val moreIcon: ImageView = getMoreIcon()
    // activity!! relies on the fragment being attached, which holds while its view is being
    // created.
    moreIcon.setColorFilter(colorOf(activity!!, ColorResources.categoryZegoDealerMainColor))
  }
}
