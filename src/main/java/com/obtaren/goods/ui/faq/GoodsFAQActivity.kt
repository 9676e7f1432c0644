/*
 * Shows a paged list of questions and replies about one product, under a header with the product's
 * name and thumbnail. Opening arguments travel as intent extras written by start and read lazily
 * by the properties. loadFaqList is the single loading path, used by the first load,
 * pull-to-refresh, the container's reload, load-more and a successful return from
 * AddGoodsFAQActivity. The shared pageNum decides whether a response replaces the list or is
 * appended to it. The commit button passes through LoginInterceptor and then opens the question
 * form for result code 101.
 */
package com.obtaren.goods.ui.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.label.GoodsTextHelper
import app.common.goods.R
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lazyee.login.interceptor.LoginInterceptor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.bean.GoodsZiXunJson
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.EmptyView
import com.obtaren.widget.loadmore.GlobalLoadMoreView

class GoodsFAQActivity : ZegoActivity(), ContainerLayout.ReloadListener {

    /**
     * Each extra is read on first access using the keys written in start; a missing key gives ""
     * or 0, and null comes only when the intent has no extras at all.
     */
    private val imageUrl: String? by lazy {
        intent?.extras?.getString("imageUrl", "")
    }

    private val goodsName: String? by lazy {
        intent?.extras?.getString("goodsName", "")
    }

    private val storeId: String? by lazy {
        intent?.extras?.getString("storeId", "")
    }

    private val commonId: String? by lazy {
        intent?.extras?.getString("commonId", "")
    }

    /**
     * Nullable only because of the safe-call chain; getInt itself falls back to 0.
     */
    private val is3Day: Int? by lazy {
        intent?.extras?.getInt("is3Day", 0)
    }

    private val goodsService: GoodsService by lazy { API.getInstance(GoodsService::class.java) }
    private var adapter: ConsultAdapter? = null
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed load-more retries the same page. onReload and the 101 result reset it to 1.
     */
    private var pageNum = 1

    private fun bindGoodsInfo() {
//        商品信息
        val tvGoodsName = findViewById<TextView>(R.id.tvGoodsName)
        GoodsTextHelper.setGoodsFlag(tvGoodsName, is3Day, storeId, goodsName)
        findViewById<ImageView>(R.id.ivGoods).loadThumbWH300(imageUrl!!)
    }

    /**
     * Requests page pageNum for commonId. Both callbacks branch on pageNum == 1: the first page
     * drives the full-screen error, empty and content states and rebuilds the adapter. Later pages
     * report load-more failure or append to the adapter.
     */
    private fun loadFaqList() {
        ApiUtils.request(
                this,
                goodsService.getGoodsFAQList(commonId, pageNum),
                object : ApiCallback<GoodsZiXunJson> {
                    override fun onFail(
                            code: Int,
                            result: ApiResult<GoodsZiXunJson>?,
                            tr: Throwable?
                    ) {
                        if (pageNum == 1) {
                            viewHelper.showError()
                        } else {
                            // A failed later page leaves the rows already shown in place and lets
                            // the adapter offer a retry.
                            adapter?.loadMoreFail()
                        }
                        // Both callbacks finish the refresh spinner, so a pull-to-refresh never
                        // stays open whatever the outcome.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }

                    override fun onSuccess(result: ApiResult<GoodsZiXunJson>?) {
                        result?.let {
                            viewHelper.showContent()
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                            if (pageNum == 1) {
                                // `!= false` also treats a null list as empty, because
                                // null?.isEmpty() is null. Returning here skips pageNum++, so
                                // pageNum stays at 1.
                                if (result.response.consultList?.isEmpty() != false) {
                                    updateEmptyState()
                                    return
                                }
                            }
                            findViewById<EmptyView>(R.id.emptyView).gone()
                            findViewById<RecyclerView>(R.id.rvQuestList).visible()
                            // A new adapter on page 1 throws away rows from before a refresh. Its
                            // load-more listener calls loadFaqList again, which requests the
                            // already-advanced pageNum.
                            if (adapter == null || pageNum == 1) {
                                adapter = ConsultAdapter(result.response.consultList)
                                findViewById<RecyclerView>(R.id.rvQuestList).adapter = adapter
                                adapter?.setLoadMoreView(GlobalLoadMoreView())
                                adapter?.setOnLoadMoreListener(
                                        {
                                            loadFaqList()
                                        }
                                        ,
                                        findViewById<RecyclerView>(R.id.rvQuestList)
                                )
                            } else {
                                // orEmpty turns a null page into a no-op append.
                                adapter?.addData(result.response.consultList.orEmpty())
                            }
                            // loadMoreEnd stops further load-more triggers when the server reports
                            // no more pages; loadMoreComplete re-arms the trigger.
                            if (result.response.pageEntity.isHasMore) {
                                adapter?.loadMoreComplete()
                            } else {
                                adapter?.loadMoreEnd()
                            }
                            // Example: page 1 succeeds and pageNum becomes 2, so the next scroll
                            // to the end requests page 2. After that succeeds, pageNum is 3.
                            pageNum++
                        }
                    }
                }
        )
    }

    /**
     * The image and title are set only while the view is GONE, meaning just before it is shown,
     * not on every call.
     */
    private fun updateEmptyState() {
        if (findViewById<EmptyView>(R.id.emptyView).visibility == View.GONE) {
            findViewById<EmptyView>(R.id.emptyView).setEmptyImage(R.drawable.ic_empty_faq)
            findViewById<EmptyView>(R.id.emptyView).setEmptyTitle(getString(R.string.string_no_faq))
        }
        findViewById<EmptyView>(R.id.emptyView).visible()
        findViewById<RecyclerView>(R.id.rvQuestList).gone()
    }

    private inner class ConsultAdapter(data: List<GoodsZiXunJson.ConsultListBean>) :
            BaseQuickAdapter<GoodsZiXunJson.ConsultListBean, BaseViewHolder>(
                    R.layout.template_goods_faq_item,
                    data
            ) {

        /**
         * Null items are left unbound. A reply state of exactly 1 shows the reply block, and any
         * other value shows the no-reply text. Both branches set both visibilities, so a recycled
         * row never keeps the previous item's state.
         */
        override fun convert(helper: BaseViewHolder, bean: GoodsZiXunJson.ConsultListBean?) {
            bean ?: return
            run {
                helper.getView<TextView>(R.id.tvZiXun).text = bean.consultContent
                helper.getView<TextView>(R.id.tvUserName).text = bean.memberNameFinal
                helper.getView<TextView>(R.id.tvZiXunShiJian).text = bean.addTime
                val tvHuiFu = helper.getView<TextView>(R.id.tvHuiFu)
                val tvWuHuiFu = helper.getView<TextView>(R.id.tvWuHuiFu)
                val llHuiFu = helper.getView<LinearLayout>(R.id.llHuiFu)
                if (bean.consultReplyState == 1) {
                    tvHuiFu.text = bean.consultReply
                    llHuiFu.visible()
                    tvWuHuiFu.gone()
                } else {
                    llHuiFu.gone()
                    tvWuHuiFu.visible()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // 101 matches the request code used when opening AddGoodsFAQActivity. Only a RESULT_OK
        // return reloads, from page 1 with the loading state shown.
        if (requestCode == 101) {
            viewHelper.showLoading()
            pageNum = 1
            loadFaqList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_faq)
        viewHelper.setTitle(R.string.shang_pin_zx)
        viewHelper.setContentLayout(findViewById<LinearLayout>(R.id.llContent))
        viewHelper.setReloadListener(this)
        val btnCommit = findViewById<Button>(R.id.btnCommit)
        //商品咨询
        btnCommit.setOnClickListener {
            // If create returns null the click does nothing. Otherwise the block given to
            // intercept opens the form and forwards this activity's own extras unchanged.
            val handler = LoginInterceptor.create(this) ?: return@setOnClickListener
            handler.intercept {
                openActivityForResult(
                        AddGoodsFAQActivity::class.java,
                        intent.extras,
                        101
                )
            }
        }
        //刷新事件
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            // Pull-to-refresh goes through onReload, the same reset-and-load path as the
            // container's reload button.
            override fun onRefresh(it: RefreshLayout) {
                onReload()
            }
        })
        // Both calls need the views from setContentView, so they must stay after it.
        bindGoodsInfo()
        loadFaqList()
    }

    /**
     * Called by ContainerLayout after an error and by pull-to-refresh; it resets to page 1 so the
     * response replaces the current list.
     */
    override fun onReload() {
        pageNum = 1
        loadFaqList()
    }

    companion object {
        /**
         * Packs the arguments under the same keys the lazy properties read. Renaming a key on one
         * side only would make that property fall back to its default.
         */
        fun start(
                context: Context,
                commonId: String,
                storeId: String,
                goodsImageUrl: String,
                goodsName: String,
                is3Day: Int
        ) {
            val bundle = Bundle()
            bundle.putString("commonId", commonId)
            bundle.putString("storeId", storeId)
            bundle.putString("imageUrl", goodsImageUrl)
            bundle.putInt("is3Day", is3Day)
            bundle.putString("goodsName", goodsName)
            val intent = Intent(context, GoodsFAQActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Returns a fixed label for this page.
     */
    override fun updateStatusBar(): String = "商品咨询列表页"
}
