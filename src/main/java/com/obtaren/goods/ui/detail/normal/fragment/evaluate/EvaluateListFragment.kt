/*
 * Shows a paged list of goods evaluations under a filter bar, loading each page of the current
 * filter from the goods service. State shared across calls is pageNumber, filterKey and adapter:
 * selecting a filter resets to page 1, and loadEvaluates requests the current page and advances
 * pageNumber after each response that has a body. A first-page response builds a fresh adapter
 * whose load-more listener calls loadEvaluates again, while later pages are appended to it.
 * viewHelper switches between the loading, failure, empty and content states around rvEvaluate.
 */
package com.obtaren.goods.ui.detail.normal.fragment.evaluate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.res.Drawable2
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds

import app.ui.chooser.filter.FilterItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.BaseFragment
import com.obtaren.common.widget.FilterView
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiEvaluateGoodsVoListBean
import com.obtaren.goods.bean.GoodsEvaluate
import com.obtaren.goods.widget.GoodsDetailEvaluateItemView
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView

import kotlinx.android.synthetic.main.fragment_viewpager_goods_detail_evaluate_list.*

class EvaluateListFragment : BaseFragment(), FilterView.OnFilterSelectListener, ContainerLayout.ReloadListener {
    companion object {
        /**
         * The id is stored under the key "commonId", which is the key commonId reads back, so the
         * two must change together.
         */
        fun newInstance(commentId: String): EvaluateListFragment {
            val bundle = Bundle()
            bundle.putString("commonId", commentId)
            val fragment = EvaluateListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // loadEvaluates asserts this is non-null, so the fragment has to be created through
    // newInstance.
    private val commonId: String? by lazy {
        arguments?.getString("commonId")
    }

    private val goodsService: GoodsService by lazy {
        API.getInstance(GoodsService::class.java)
    }

    // Holds the 1-based page requested next. It only advances after a response with a body, so a
    // failed page is requested again with the same number.
    private var pageNumber = 1
    // Must be one of the keys from buildFilterItems; the default "all" matches the first filter
    // item.
    private var filterKey = "all"
    private var adapter: GoodsEvaluateAdapter? = null

    // Resetting to page 1 makes loadEvaluates cancel outstanding requests and rebuild the adapter
    // instead of appending to it.
    override fun onConditionClick(filterItem: FilterItem) {
        filterKey = filterItem.key
        pageNumber = 1
        loadEvaluates()
    }

    // Retries whatever page is current, which after a first-page failure is still page 1.
    override fun onReload() {
        loadEvaluates()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragment_viewpager_goods_detail_evaluate_list, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(ViewIds.topView)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
        // Registers rvEvaluate as the content view before the first load, so the state switches in
        // loadEvaluates have a view to toggle.
        viewHelper.setContentLayout(rvEvaluate)
        viewHelper.setOnReloadListener(this)
        filterView.setMoreFilter(false, null)
        filterView.setFilter(buildFilterItems())
        filterView.setOnSelectFilterItemListener(this)
        loadEvaluates()
    }

    // Each key is sent unchanged as the filter argument of getGoodsEvaluateList.
    private fun buildFilterItems(): List<FilterItem> {
        return ArrayList<FilterItem>().apply {
            add(FilterItem("all", getString(StringIds.all_goods)))
            add(FilterItem("1", getString(StringIds.better_goods)))
            add(FilterItem("2", getString(StringIds.normal_goods)))
            add(FilterItem("3", getString(StringIds.bad_goods)))
            add(FilterItem("4", getString(StringIds.Show)))
        }
    }

    private fun loadEvaluates() {
        // Only a first-page load cancels this fragment's pending requests and shows the
        // full-screen loading state. Load-more pages rely on the adapter's footer instead.
        when (pageNumber) {
            1 -> {
                ApiManager.getInstance().cancel(this)
                viewHelper.showLoading()
            }
        }
        ApiUtils.request(this, goodsService.getGoodsEvaluateList(commonId!!, filterKey, pageNumber), object : ApiCallback<ApiEvaluateGoodsVoListBean> {
            override fun onFail(code: Int, result: ApiResult<ApiEvaluateGoodsVoListBean>?, throwable: Throwable?) {
                // A first-page failure swaps in the failure view, from which onReload retries. A
                // later page only marks load-more as failed.
                when (pageNumber) {
                    1 -> viewHelper.showRequestFail()
                    else -> adapter?.loadMoreFail()
                }
            }

            override fun onSuccess(result: ApiResult<ApiEvaluateGoodsVoListBean>?) {
                // A null body shows the empty state on the first page and ends load-more on
                // later pages.
                if (result == null || result.response == null) {
                    when (pageNumber) {
                        1 -> viewHelper.showEmpty(Drawable2.prodetails_icon_nocomment_normal, getString(StringIds.com_obtaren_shop_ui_good_gooddetailsevaluatefragment0), "")
                        else -> adapter?.loadMoreEnd()
                    }
                    return
                }
                // Content is shown first, and an empty first page then switches straight to the
                // empty state.
                viewHelper.showContent()
                when (pageNumber) {
                    1 -> {
                        if (result.response.evaluateGoodsVoList.isEmpty()) {
                            viewHelper.showEmpty(Drawable2.prodetails_icon_nocomment_normal, getString(StringIds.com_obtaren_shop_ui_good_gooddetailsevaluatefragment0), "")
                        }
                    }
                }
                // Page 1 always gets a new adapter, so rows from a previous filter are dropped.
                // For example, page 1 builds the adapter and pageNumber becomes 2, then scrolling
                // to the end requests page 2, whose items go through addData.
                if (adapter == null || pageNumber == 1) {
                    adapter = GoodsEvaluateAdapter(result.response.evaluateGoodsVoList)
                    adapter!!.setLoadMoreView(GlobalLoadMoreView())
                    adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                        override fun onLoadMoreRequested() {
                            loadEvaluates()
                        }
                    }, rvEvaluate)
                    rvEvaluate.adapter = adapter
                } else {
                    adapter!!.addData(result.response.evaluateGoodsVoList)
                }
                // hasMore keeps load-more armed. Otherwise loadMoreEnd stops further requests.
                result.response.pageEntity.apply {
                    when (isHasMore) {
                        true -> adapter!!.loadMoreComplete()
                        else -> adapter!!.loadMoreEnd()
                    }
                }
                // Advances past the page just shown, including an empty one.
                pageNumber++
            }
        })
    }

    // Binds each evaluation by handing it to the item view's setData. Null items are skipped,
    // leaving that row's views as they were.
    private inner class GoodsEvaluateAdapter(data: List<GoodsEvaluate>) : BaseQuickAdapter<GoodsEvaluate, BaseViewHolder>(LayoutRes.template_goods_detail_evaluate_item, data) {
        override fun convert(helper: BaseViewHolder, evaluate: GoodsEvaluate?) {
            if (evaluate == null) {
                return
            }
            helper.getView<GoodsDetailEvaluateItemView>(ViewIds.goodsDetailEvaluateItemView).setData(evaluate)
        }
    }
}
