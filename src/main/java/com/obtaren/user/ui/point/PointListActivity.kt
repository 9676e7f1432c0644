/*
 * Shows a member's point balance and a paged list of point log entries. On creation it fetches the
 * asset summary, and only after that succeeds does it show the balance and start loading the first
 * log page, so a failed asset request leaves the whole screen in its error state. The log requests
 * share pageIndex: each successful page load increments it, pull-to-refresh resets it to 1, and
 * load-more requests reuse the current value. Page 1 replaces the list or shows an empty or failed
 * view, while later pages append or mark the load-more footer as failed.
 */
package com.obtaren.user.ui.point

import android.os.Bundle
import android.widget.TextView
import app.account.AccountConfig
import app.common.view.gone
import app.common.view.visible
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMemberAssetsBean
import com.obtaren.user.api.bean.ApiPointLogBean
import com.obtaren.user.bean.MemberPoints
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_point_list.*

class PointListActivity : ZegoActivity(), ContainerLayout.ReloadListener {
    private val userService: UserService by lazy { API.getInstance(UserService::class.java) }
    private var adapter: PointLogAdapter? = null
    // Next page to request, counted from 1; it is advanced only after a successful load, so a
    // failed load-more retries the same page.
    private var pageIndex = 1

    override fun updateStatusBar(): String = "积分页"

    // A screen-level retry repeats the whole chain: the asset summary first, then the log.
    override fun onReload() {
        viewHelper.showLoading()
        loadMemberAssets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_point_list)
        viewHelper.setTitle(StringRes.title_Point_List)
        viewHelper.setContentLayout(llContent)
        viewHelper.setReloadListener(this)
        setupListeners()
        loadMemberAssets()
    }

    private fun loadMemberAssets() {
        var stringAssetObserver: Observable<ApiResult<ApiMemberAssetsBean>>
        // Dealers request assets with no argument; all other accounts pass "points".
        if (AccountConfig.isDealer()) {
            stringAssetObserver = userService.getAsset()
        } else {
            stringAssetObserver = userService.getAsset("points")
        }
        ApiUtils.request(this, stringAssetObserver, object : ApiCallback<ApiMemberAssetsBean> {
            override fun onSuccess(result: ApiResult<ApiMemberAssetsBean>?) {
                // A null result or body is routed into onFail, so both cases end in the screen
                // error view.
                if (result == null || result.response == null) {
                    onFail(0, null, null)
                    return
                }
                viewHelper.showContent()
                tvPointNum.text = result.response?.points.toString()//用户总积分
                // The log container shows its own loading state until the first log page answers.
                pointListContainer.showLoading()
                refreshPointLog()
            }

            override fun onFail(code: Int, result: ApiResult<ApiMemberAssetsBean>?, throwable: Throwable?) {
                viewHelper.showError()
            }
        })
    }

    private fun refreshPointLog() {
        // Each call asks for 20 entries at the current pageIndex.
        ApiUtils.request(this, userService.getPointLog(pageIndex, 20), object : ApiCallback<ApiPointLogBean> {
            override fun onSuccess(result: ApiResult<ApiPointLogBean>?) {
                if (result == null || result.response == null) {
                    onFail(0, null, null)
                    return
                }
                val response = result.response!!

                pointListContainer.hideLoading()
                refreshLayout.visible()
                // A pageIndex of 1 comes from the first load, from pull-to-refresh or from a
                // reload after failure, so the list is replaced rather than extended.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh()
                    // An empty first page hides the refresh layout and returns before pageIndex++,
                    // so the next refresh still requests page 1.
                    if (response.logList == null || response.logList.isEmpty()) {
                        pointListContainer.showEmpty(DrawableIds.no_data_a, getString(StringRes.com_obtaren_shop_ui_mine_minepointsactivity2), "")
                        refreshLayout.gone()
                        return
                    }
                    // The adapter is built once; its load-more listener calls refreshPointLog with
                    // pageIndex already past the last loaded page.
                    if (adapter == null) {
                        adapter = PointLogAdapter(response.logList)
                        adapter!!.setLoadMoreView(GlobalLoadMoreView())
                        adapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                            override fun onLoadMoreRequested() {
                                refreshPointLog();
                            }
                        }, rvPointLog)
                        rvPointLog.adapter = adapter
                    } else {
                        adapter?.setNewData(response.logList)
                    }
                } else {
                    // Later pages append, and a null list adds nothing.
                    adapter?.addData(response.logList.orEmpty())
                }

                // hasMore keeps the load-more footer active; otherwise loadMoreEnd stops further
                // load-more requests.
                if (response.pageEntity.isHasMore) {
                    adapter?.loadMoreComplete();
                } else {
                    adapter?.loadMoreEnd();
                }
                // For example, after page 1 succeeds pageIndex becomes 2, which the next load-more
                // requests.
                pageIndex++
            }

            override fun onFail(code: Int, result: ApiResult<ApiPointLogBean>?, throwable: Throwable?) {
                // pageIndex is unchanged here, so a retry asks for the same page again.
                if (pageIndex == 1) {
                    pointListContainer.showRequestFail()
                    refreshLayout.gone()
                } else {
                    adapter?.loadMoreFail()
                }
            }
        })
    }

    private fun setupListeners() {
        // This retry button reloads only the log, not the balance.
        pointListContainer.setOnClickReLoadBtnListener(object : ContainerLayout.ReloadListener {
            override fun onReload() {
                pointListContainer.showLoading()
                refreshLayout.gone()
                refreshPointLog()
            }
        })
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // The reset comes before the request so that the response replaces the list
                // instead of appending to it.
                pageIndex = 1
                refreshPointLog()
            }
        })
    }

    // Binds each MemberPoints entry to a row of the point log list.
    private inner class PointLogAdapter(data: List<MemberPoints>) :
            BaseQuickAdapter<MemberPoints, BaseViewHolder>(LayoutResources.template_point_log_item, data) {

        override fun convert(helper: BaseViewHolder, points: MemberPoints?) {
            // A null item leaves the row's views as they were.
            if (points == null) {
                return
            }
            helper.getView<TextView>(ViewIds.point_tvDes).text = points.description
            helper.getView<TextView>(ViewIds.point_tvOpe).text = points.operationStageText
            helper.getView<TextView>(ViewIds.point_tvTime).text = points.addTime
            // Negative values carry their own minus sign, while zero and positive values get a "+"
            // prefix: 5 shows as "+5", -3 as "-3" and 0 as "+0".
            helper.getView<TextView>(ViewIds.point_tvPoint).text = if (points.points < 0) java.lang.String.valueOf(points.points) else "+" + points.points
        }
    }
}
