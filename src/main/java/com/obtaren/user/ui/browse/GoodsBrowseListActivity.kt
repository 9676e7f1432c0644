/*
 * Shows the user's browse history as a paged list and lets them clear it. onCreate sets up the
 * view helper and requests the first page. Each successful response either builds a fresh adapter
 * (refresh) or appends rows to the current one, and that adapter's load-more listener requests the
 * next page. pageIndex is the shared cursor: it is reset to 1 on refresh, advanced after each
 * successful page, and read on failure to choose between a full-screen error and a footer failure.
 * Clearing goes through a confirm dialog and, on success, switches to the empty state and hides
 * the clear button.
 */
package com.obtaren.user.ui.browse

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.common.label.GoodsTextHelper
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.dialog2.ConfirmDialog
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import com.obtaren.user.bean.FavoriteGoods
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView

class GoodsBrowseListActivity : ZegoActivity(), ContainerLayout.ReloadListener {

    /**
     * The 1-based number of the next page to request.
     */
    private var pageIndex = 1
    /**
     * Null until the first refresh succeeds, and replaced by a new instance on every refresh.
     */
    private var footMarkAdapter: GoodsFootMarkAdapter? = null
    /**
     * Lazy, so the service is created on the first request rather than when the activity is built.
     */
    private val userServiceLazy = lazy { API.getInstance(UserService::class.java) }

    private fun getUserService(): UserService {
        return userServiceLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_goods_browse_list)
        viewHelper.setTitle(StringRes.title_history)
        viewHelper.setReloadListener(this)
        viewHelper.bindContentView(findViewById<RecyclerView>(ViewIds.rvGoodsList))
        bindClearListener()
        requestBrowseList(true)
    }

    private fun bindClearListener() {
        val ivClear = findViewById<ImageView>(ViewIds.ivClear)
        ivClear.setOnClickListener {
            val dialog = ConfirmDialog(activity)
            dialog.setMessage(getString(StringRes.isDelGoodsHistory))
            dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    clearAllGoodsBrowse()
                }
            })
            dialog.show()

        }
    }

    /**
     * Requests one page of 20 items; a refresh restarts from page 1 before the call.
     */
    private fun requestBrowseList(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        ApiUtils.request(
            this,
            getUserService().getGoodsBrowseList(pageIndex, 20),
            object : ApiCallback<ApiGoodsBrowseListBean> {
                override fun onSuccess(result: ApiResult<ApiGoodsBrowseListBean>?) {
                    // Content is shown before parsing; an empty first page switches to the empty
                    // view further down.
                    viewHelper.showContent()
                    result?.let {
                        val pageEntity = it.getResponse().pageEntity
                        // Copying into a new list turns a null or empty browseList into an empty
                        // list instead of a null.
                        val goodsList = ArrayList<FavoriteGoods>()
                        val browseList = it.getResponse().browseList
                        if (browseList != null && browseList.isNotEmpty()) {
                            goodsList.addAll(browseList)
                        }

                        if (isRefresh) {
                            // A new adapter per refresh drops the old rows and any previous
                            // load-more state.
                            footMarkAdapter = GoodsFootMarkAdapter(goodsList)
                            footMarkAdapter?.setLoadMoreView(GlobalLoadMoreView())
                            footMarkAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { requestBrowseList(false) },
                                findViewById(ViewIds.rvGoodsList)
                            )
                            findViewById<RecyclerView>(ViewIds.rvGoodsList).adapter = footMarkAdapter
                            // The empty state is checked only on refresh; an empty later page just
                            // goes through the load-more end below.
                            if (goodsList.isEmpty()){
                                viewHelper.showEmpty(DrawableIds.ic_history,getString(StringRes.empty_goods_history),"")
                                val ivClear = findViewById<ImageView>(ViewIds.ivClear)
                                ivClear.gone()
                            }

                        } else {
                            // This path is reached only from the adapter's load-more listener, so
                            // an adapter from an earlier refresh exists.
                            footMarkAdapter!!.addData(goodsList)
                        }
                        // loadMoreComplete lets the footer trigger the next page; loadMoreEnd
                        // stops further load-more calls.
                        if (pageEntity.isHasMore) {
                            footMarkAdapter!!.loadMoreComplete()
                        } else {
                            footMarkAdapter!!.loadMoreEnd()
                        }
                        // After page 1 succeeds, pageIndex becomes 2, so the next load-more
                        // requests page 2.
                        pageIndex += 1
                    }

                }

                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiGoodsBrowseListBean>?,
                    e: Throwable?
                ) {
                    // pageIndex only advances on success, so a value of 1 means the first page
                    // failed and the whole screen shows the error with reload; otherwise only the
                    // footer reports the failure.
                    if (pageIndex == 1) {
                        viewHelper.showError()
                    } else {
                        footMarkAdapter?.loadMoreFail()
                    }
                }
            })
    }


    /**
     * Called from the error view; it shows loading and restarts from page 1.
     */
    override fun onReload() {
        viewHelper.showLoading()
        requestBrowseList(true)
    }


    /**
     * 清空浏览历史
     */
    private fun clearAllGoodsBrowse() {
        // The loading dialog is dismissed in both the success and the failure branch.
        showLoadingDialog()
        ApiUtils.request(
            this,
            getUserService().clearAllGoodsBrowse(),
            object : ApiCallback<BaseApiDataBean> {
                override fun onSuccess(result: ApiResult<BaseApiDataBean>?) {
                    dismissDialogs()
                    val ivClear = findViewById<ImageView>(ViewIds.ivClear)
                    // With nothing left to clear, the clear button is hidden and the empty view is
                    // shown.
                    ivClear.gone()
                    viewHelper.showEmpty(DrawableIds.ic_history,getString(StringRes.empty_goods_history),"")
                }

                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<BaseApiDataBean>?,
                    e: Throwable?
                ) {
                    dismissDialogs()
                    // The toast uses the message carried by the failed result.
                    ApiUtils.showRequestMsgToast(activity, result)
                }

            })
    }

    /**
     * Inner, so that binding can use the activity's getString for the currency prefix.
     */
    private inner class GoodsFootMarkAdapter(data: List<FavoriteGoods>) :
        BaseQuickAdapter<FavoriteGoods, BaseViewHolder>(
            LayoutResources.template_goods_foot_mark_item,
            data
        ) {

        override fun convert(helper: BaseViewHolder, item: FavoriteGoods?) {
            item?.let { goods ->
                if (AccountConfig.isDealer()) {
                    val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
                    GoodsTextHelper.setGoodsFlag(
                        tvGoodsName,
                        goods.is3Days,
                        goods.storeId,
                        goods.displayGoodsName
                    )
                    // The price is the currency string followed by displayPrice formatted as a
                    // whole number.
                    helper.getView<TextView>(ViewIds.tvGoodsPrice).text =
                        getString(StringRes.money_ks) + NumberFormatUtils.formatWholeNumber(goods.displayPrice)
                    loadThumbWH300(
                        helper.getView<ImageView>(ViewIds.ivGoods),
                        goods.displayImageUrl
                    )
                } else {
                    val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
                    GoodsTextHelper.setGoodsFlag(
                        tvGoodsName,
                        goods.goodsCommon.is3Days,
                        goods.goodsCommon.storeId,
                        goods.displayGoodsName
                    )
                    helper.getView<TextView>(ViewIds.tvGoodsPrice).text =
                        getString(StringRes.money_ks) + NumberFormatUtils.formatWholeNumber(
                            goods.goodsCommon.displayPrice
                        )
                    loadThumbWH300(
                        helper.getView<ImageView>(ViewIds.ivGoods),
                        goods.goodsCommon.displayImageUrl
                    )
                }
                // Tapping the row content opens the goods detail for this item.
                helper.getView<LinearLayout>(ViewIds.llContent)
                    .setOnClickListener(GoodsDetailClickListener(goods))
            }
        }

    }

    /**
     * Returns the label of the browse-history page.
     */
    override fun updateStatusBar(): String {
        return "浏览历史页"
    }
}
