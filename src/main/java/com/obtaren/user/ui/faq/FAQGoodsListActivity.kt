/*
 * Shows a paged list of the user's product consultations, filtered by reply state. onCreate sets
 * up the filter bar and starts the first load, and picking a filter item stores its key and
 * reloads from page 1. loadData and its callback share the page counter: a refresh resets it to 1,
 * a load-more raises it, and a failed load-more lowers it again. On success a refresh builds a new
 * FAQGoodsAdapter whose load-more listener calls loadData again, while later pages are appended to
 * that adapter.
 */
package com.obtaren.user.ui.faq

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.label.setGoodsFlag
import app.common.countdown.RouteNavigator
import app.ui.chooser.filter.FilterItem
import app.base.res.R
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import app.analytics.event.AnalyticsEvent
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiManager
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.widget.FilterView
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiFAQGoodsListBean
import com.obtaren.user.bean.FAQGoodsBean
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_faq_goods_list.*

//商品咨询
class FAQGoodsListActivity : ZegoActivity(), FilterView.OnFilterSelectListener {
    // Starts equal to the key of the first filter item, so the initial load uses the same key as
    // that item.
    private var filterKey = ""
    // One-based number of the most recently requested page, read by the callback when the response
    // arrives.
    private var page = 1

    // Null until the first successful refresh, then replaced on every refresh.
    private var adapter: FAQGoodsAdapter? = null

    private val userService by lazy { API.getInstance(UserService::class.java) }

    override fun updateStatusBar() = "我的商品咨询"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_goods_list)

        viewHelper.setTitle(R.string.shang_pin_zx)
        // 初始化 滚动控件
        viewHelper.bindContentView(rvFAQList)

        setupFilter()
        loadData(filterKey, true)
    }

    private fun createFilterItems() = mutableListOf<FilterItem>()
        .apply {
            // Each key is passed unchanged as the key argument of getFAQList.
            add(FilterItem("", getString(R.string.all_zixun)))
            add(FilterItem("replied", getString(R.string.yiHuiFu)))
            add(FilterItem("noreply", getString(R.string.weiHuiFu)))
        }

    private fun setupFilter() {
        filterView.setMoreFilter(false, null)
        filterView.setFilter(createFilterItems())
        filterView.setOnSelectFilterItemListener(this)
    }

    override fun onConditionClick(filterItem: FilterItem) {
        filterKey = filterItem.key
        // 加载中 占位
        viewHelper.showLoading()
        // 根据条件加载数据
        loadData(filterKey, true)
    }

    // With refresh true the list restarts at page 1; otherwise the next page is requested with the
    // same key.
    private fun loadData(key: String, refresh: Boolean) {
        if (refresh) {
            page = 1
            ApiManager.getInstance().cancel(this)
        } else {
            page++
        }
        ApiUtils.request(
                this,
                userService.getFAQList(page, key),
                object : ApiCallback<ApiFAQGoodsListBean> {
                    override fun onFail(code: Int, result: ApiResult<ApiFAQGoodsListBean>?, throwable: Throwable?) {
                        // 第一页加载失败时显示错误页
                        if (page == 1) {
                            viewHelper.showError()
                        } else {
                            // Undoes the increment so the next load-more asks for the same page
                            // again, e.g. a failed request for page 3 leaves page at 2.
                            page--
                            adapter?.loadMoreFail()
                        }
                    }

                    override fun onSuccess(result: ApiResult<ApiFAQGoodsListBean>?) {
                        viewHelper.showContent()
                        result?.run {
                            val pageEntity = response.pageEntity
                            if (refresh) {
                                // A fresh adapter drops the rows of the previous filter instead of
                                // mixing them with the new ones.
                                adapter = FAQGoodsAdapter(response.consultList)
                                adapter?.setLoadMoreView(GlobalLoadMoreView())
                                adapter?.setOnLoadMoreListener({
                                    // Uses the key captured by this refresh rather than reading
                                    // filterKey again.
                                    loadData(key, false)
                                }, rvFAQList)
                                rvFAQList.adapter = adapter

                                // Runs after showContent, so an empty first page replaces the list
                                // with the empty placeholder.
                                if (response.consultList.isEmpty()) {
                                    viewHelper.showEmpty(R.drawable.ic_empty_faq, getString(R.string.string_no_faq), "")
                                }
                            } else {
                                // Only reached from the load-more listener, which exists only
                                // after a refresh created the adapter.
                                adapter!!.addData(response.consultList)
                            }

                            // loadMoreComplete lets the next scroll to the end fire another load,
                            // while loadMoreEnd stops further loads for this adapter.
                            if (pageEntity.isHasMore) {
                                adapter!!.loadMoreComplete()
                            } else {
                                adapter!!.loadMoreEnd()
                            }
                        }
                    }
                }
        )
    }

    inner class FAQGoodsAdapter(data: List<FAQGoodsBean>) :
            BaseQuickAdapter<FAQGoodsBean, BaseViewHolder>(R.layout.template_faq_goods_item, data) {

        /**
         * Binds one consultation row: thumbnail, flagged goods name, question, author, time and
         * reply block.
         */
        override fun convert(helper: BaseViewHolder, bean: FAQGoodsBean?) {
            bean?.run {
                helper.getView<ImageView>(R.id.ivGoods).loadThumbWH300(goodsCommon.imageSrc)
                helper.getView<TextView>(R.id.tvGoodsName)
                        .setGoodsFlag(
                                goodsCommon.getIs3Days(),
                                goodsCommon.storeId,
                                goodsCommon.displayGoodsName)
                helper.getView<LinearLayout>(R.id.llContent).setOnClickListener {
                    // Opens the goods detail for commonId and passes the consultation-to-detail
                    // analytics event.
                    RouteNavigator.toGoodsDetail(commonId, AnalyticsEvent.商品咨询_商品详情)

                }
                helper.getView<TextView>(R.id.tvZiXun).text = consultContent
                helper.getView<TextView>(R.id.tvUserName).text = memberName
                helper.getView<TextView>(R.id.tvZiXunShiJian).text = addTime

                // A state of 1 shows the reply and hides the no-reply label, and any other value
                // does the reverse. Both branches set both views because recycled rows keep their
                // previous visibility.
                if (consultReplyState == 1) {
                    helper.getView<TextView>(R.id.tvHuiFu).text = consultReply
                    helper.getView<View>(R.id.llHuiFu).visible()
                    helper.getView<View>(R.id.tvWuHuiFu).gone()
                } else {
                    helper.getView<View>(R.id.llHuiFu).gone()
                    helper.getView<View>(R.id.tvWuHuiFu).visible()
                }
            }
        }
    }
}
