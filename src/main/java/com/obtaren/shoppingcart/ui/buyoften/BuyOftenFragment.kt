/*
 * Shows a paged, pull-to-refresh grid of frequently bought SKUs and lets the user add one of them
 * to the shopping cart. Paging starts in onResume, the adapter's load-more callback fetches later
 * pages, and refresh or reload resets to page 1. Each fetched entry is put under a "Last Month" or
 * "Earlier" date header, and two flags remember across pages which headers were already inserted.
 * Adding an item posts loading, success or hide events over EventBus, then either marks the parent
 * cart fragment for refresh or broadcasts a list-refresh event.
 */
package com.obtaren.shoppingcart.ui.buyoften

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.event.EventMessage
import app.common.view.gone
import app.common.view.visible
import app.util.HashCodeCache
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoFragment
import com.obtaren.order.listbuilder.OrderRequestUtils
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiBuyOftenListDataBean
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import com.obtaren.shoppingcart.bean.BuyOftenDateTip
import com.obtaren.shoppingcart.bean.BuyOftenSku
import com.obtaren.shoppingcart.ui.buyoften.adapter.BuyOftenAdapter
import com.obtaren.shoppingcart.ui.buyoften.adapter.BuyOftenSkuListener
import com.obtaren.shoppingcart.ui.zegodealer.ShoppingCartIndexFragment
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView
import org.greenrobot.eventbus.EventBus

class BuyOftenFragment : ZegoFragment(), ContainerLayout.ReloadListener, BuyOftenSkuListener {
    override fun getPageName(): String = "常购清单"
    /**
     * Read on first access from the "source" argument that create() stores; a fragment given no
     * such argument throws here because of the two non-null assertions.
     */
    private val source: String by lazy {
        arguments!!.getString("source")!!
    }
    /**
     * Backing list shared with the adapter, holding both BuyOftenDateTip headers and SKU entries
     * in display order.
     */
    private val items = ArrayList<MultiItemEntity>()
    /**
     * One-based page index: load-more increments it before the request, and a failed load-more
     * decrements it so the next attempt asks for the same page again.
     */
    private var page = 1
    private val pageSize = 30
    /**
     * Built lazily so that source is only read once initViews first touches the adapter, after
     * arguments are set.
     */
    private val adapter by lazy {
        BuyOftenAdapter(
            items,
            source,
            this
        )
    }
    /**
     * Header flags persist across pages so that a group continuing onto a later page gets no
     * second header; only refresh and reload clear them.
     */
    private var lastMonthTipShown = false
    private var earlierTipShown = false
    private val shoppingCartService by lazy {
        API.getInstance(ShoppingCartService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(com.obtaren.shoppingcart.R.layout.fragment_buy_often, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The inherited viewCreated flag is cleared here, so each view creation triggers exactly
        // one initial load, not one per resume.
        if (viewCreated) {
            viewCreated = false
            loadList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the RecyclerView as the content that viewHelper swaps with its loading and
        // error states; reload requests from that helper arrive in onReload.
        viewHelper.bindContentView(requireView().findViewById<RecyclerView>(com.obtaren.shoppingcart.R.id.rvBuyOften))
        viewHelper.setReloadListener(this)
        initViews()
    }

    private fun initViews() {
        adapter.setLoadMoreView(GlobalLoadMoreView())
        adapter.setOnLoadMoreListener(
            {
                // Page is advanced before loadList reads it; onFail rolls it back if this page
                // fails.
                page++
                loadList()
            },
            requireView().findViewById(com.obtaren.shoppingcart.R.id.rvBuyOften)
        )
        requireView().findViewById<RecyclerView>(com.obtaren.shoppingcart.R.id.rvBuyOften)
            .adapter =
            adapter
        requireView().findViewById<RecyclerView>(com.obtaren.shoppingcart.R.id.rvBuyOften)
            .layoutManager =
            adapter.buildGridLayoutManager()
        // Rows whose item type is the value HashCodeCache gives for BuyOftenDateTip.TYPE stay
        // pinned at the top while the list scrolls.
        requireView().findViewById<RecyclerView>(com.obtaren.shoppingcart.R.id.rvBuyOften)
            .addItemDecoration(
                PinnedHeaderItemDecoration
                    .Builder(HashCodeCache.getHashCode(BuyOftenDateTip.TYPE))
                    .create()
            )
        requireView().findViewById<SmartRefreshLayout>(com.obtaren.shoppingcart.R.id.refreshLayout)
            .setOnRefreshListener(
                object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Refresh restarts from page 1 and clears both header flags; onSuccess
                        // then replaces the adapter data, so the headers are rebuilt once each.
                        page = 1
                        earlierTipShown = false
                        lastMonthTipShown = false
                        loadList()
                    }
                }
            )
        requireView().findViewById<TextView>(com.obtaren.shoppingcart.R.id.tvGoBuy)
            .setOnClickListener {
                ARouter.getInstance().build("/app/index")
                    .withInt("index", 0)
                    .navigation()
            }
    }

    private fun loadList() {
        ApiUtils.request(
            this,
            shoppingCartService.getBuyOftenList(page, pageSize),
            object : ApiCallback<ApiBuyOftenListDataBean> {
                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiBuyOftenListDataBean>?,
                    throwable: Throwable?
                ) {
                    requireView()
                        .findViewById<SmartRefreshLayout>(com.obtaren.shoppingcart.R.id.refreshLayout)
                        .finishRefresh()
                    // A failed first page switches to the error view; a failed later page only
                    // restores the page number and marks load-more as failed, keeping the rows
                    // already shown.
                    if (page == 1) {
                        showError()
                    } else {
                        page--
                        adapter.loadMoreFail()
                    }
                }

                override fun onSuccess(result: ApiResult<ApiBuyOftenListDataBean>?) {
                    // A missing result or response is handled exactly like a failure, with error
                    // code -1.
                    if (result == null || result.response == null) {
                        onFail(-1, result, null)
                        return
                    }
                    with(result.response!!) {
                        // Only an empty first page shows the empty layout; an empty later page
                        // falls through, adds nothing and lets pageEntity decide whether more
                        // pages follow.
                        if (logList.isNullOrEmpty() && page == 1) {
                            showEmpty()
                            requireView()
                                .findViewById<SmartRefreshLayout>(com.obtaren.shoppingcart.R.id.refreshLayout)
                                .finishRefresh()
                            adapter.loadMoreEnd()
                            return
                        }
                        val datas = mutableListOf<MultiItemEntity>()
                        logList.iterator().forEach {
                            // Age of an entry is now minus its often-time. The window is 30 days =
                            // 2,592,000,000 ms, so an entry from 10 days ago (about 864,000,000
                            // ms) goes under "Last Month" and one from 45 days ago under
                            // "Earlier".
                            val offsetMillis = System.currentTimeMillis() - it.getOftenTimeMilliseconds()
                            val a1MouthMillis = 1000L * 60 * 60 * 24 * 30
                            // A header is inserted only before the first entry of its group since
                            // the last reset, so each header appears at most once in the whole
                            // list.
                            if (offsetMillis <= a1MouthMillis) {
                                //1个月内
                                if (!lastMonthTipShown) {
                                    datas.add(BuyOftenDateTip("Last Month"))
                                    lastMonthTipShown = true
                                }
                            } else {
                                if (!earlierTipShown) {
                                    datas.add(BuyOftenDateTip("Earlier"))
                                    earlierTipShown = true
                                }
                            }
                            datas.add(it)
                        }
                        // Page 1 replaces everything in the adapter, while later pages are
                        // appended after the rows already shown.
                        if (page == 1) {
                            adapter.setNewData(datas)
                        } else {
                            adapter.addData(datas)
                        }
                        requireView()
                            .findViewById<SmartRefreshLayout>(com.obtaren.shoppingcart.R.id.refreshLayout)
                            .finishRefresh()
                        showContent()
                        // loadMoreComplete keeps load-more enabled for the next page; loadMoreEnd
                        // stops further load-more calls.
                        if (pageEntity.isHasMore) {
                            adapter.loadMoreComplete()
                        } else if (!pageEntity.isHasMore) {
                            adapter.loadMoreEnd()
                        }
                    }
                }
            }
        )
    }

    /**
     * The state helpers switch between the viewHelper-managed ContainerLayout and the separate
     * llEmpty layout, keeping just one of the two visible.
     */
    private fun showContent() {
        requireView()
            .findViewById<ContainerLayout>(com.obtaren.shoppingcart.R.id.containerLayout)
            .visible()
        viewHelper.showContent()
        requireView()
            .findViewById<LinearLayout>(com.obtaren.shoppingcart.R.id.llEmpty)
            .gone()
    }

    private fun showError() {
        requireView()
            .findViewById<ContainerLayout>(com.obtaren.shoppingcart.R.id.containerLayout)
            .visible()
        viewHelper.showError()
        requireView()
            .findViewById<LinearLayout>(com.obtaren.shoppingcart.R.id.llEmpty)
            .gone()
    }

    private fun showLoading() {
        requireView()
            .findViewById<ContainerLayout>(com.obtaren.shoppingcart.R.id.containerLayout)
            .visible()
        viewHelper.showLoading()
        requireView()
            .findViewById<LinearLayout>(com.obtaren.shoppingcart.R.id.llEmpty)
            .gone()
    }

    /**
     * The empty state hides the whole container instead of going through viewHelper, so
     * viewHelper's own state is left as it was.
     */
    private fun showEmpty() {
        requireView()
            .findViewById<LinearLayout>(com.obtaren.shoppingcart.R.id.llEmpty)
            .visible()
        requireView()
            .findViewById<ContainerLayout>(com.obtaren.shoppingcart.R.id.containerLayout)
            .gone()
    }

    /**
     * The show-loading event carries the image url passed by the adapter, while addToCart's later
     * events carry the SKU's displayImageUrl.
     */
    override fun onSkuAction(data: BuyOftenSku, url: String) {
        val params = JSONObject()
        params["imageUrl"] = url
        params["source"] = source
        EventBus.getDefault().post(
            EventMessage("EVENT_SHOW_ADD_SHOPPING_CART_LOADING", params)
        )
        // The add request starts 50 ms after the loading event, posted through the llEmpty view.
        requireView()
            .findViewById<LinearLayout>(com.obtaren.shoppingcart.R.id.llEmpty)
            .postDelayed({
                addToCart(data)
            }, 50)
    }

    private fun addToCart(data: BuyOftenSku) {
        // The same params object goes with both the hide-loading event on failure and the success
        // event.
        val params = JSONObject()
        params["imageUrl"] = data.displayImageUrl
        params["source"] = source
        ApiUtils.request(
            this,
            shoppingCartService.dealerAddShoppingCart(
                OrderRequestUtils.buildBuyDataParams(data.goodsId, 1)
            ),
            object : ApiCallback<ApiSkuCountDataBean> {
                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiSkuCountDataBean>?,
                    throwable: Throwable?
                ) {
                    EventBus.getDefault()
                        .post(
                            EventMessage(
                                "EVENT_HIDE_SHOPPING_CART_LOADING",
                                params
                            )
                        )
                    // On failure the loading indicator is hidden first, then the message from the
                    // result, if any, is toasted.
                    ApiUtils.showRequestMsgToast(context, result)
                }

                override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>) {
                    showMessage(getString(com.obtaren.shoppingcart.R.string.com_obtaren_shop_ui_good_goodhelper0))
                    // The cart count falls back to 0 when the response is absent, and is then sent
                    // with the count-refresh event.
                    val count = result.response?.skuCount ?: 0
                    EventBus.getDefault()
                        .post(
                            EventMessage(
                                "EVENT_ADD_SHOPPING_CART_SUCCESS",
                                params
                            )
                        )
                    // When nested in ShoppingCartIndexFragment, the parent is flagged through
                    // refreshPending instead of receiving the list-refresh broadcast.
                    if (parentFragment is ShoppingCartIndexFragment) {
                        (parentFragment as ShoppingCartIndexFragment).refreshPending = true
                    } else {
                        EventBus.getDefault()
                            .post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                    }
                    EventBus.getDefault()
                        .post(
                            EventMessage(
                                "EVENT_REFRESH_SHOPPING_CART_COUNT",
                                count
                            )
                        )
                }
            }
        )
    }

    /**
     * Called from the error view: resets paging and header flags like a refresh, but also shows
     * the loading state before fetching.
     */
    override fun onReload() {
        page = 1
        lastMonthTipShown = false
        earlierTipShown = false
        showLoading()
        loadList()
    }

    companion object Factory {
        /**
         * Stores source in the arguments bundle, where the lazy source property later reads it.
         */
        fun create(source: String): BuyOftenFragment {
            val args = Bundle()
            args.putString("source", source)
            val fragment = BuyOftenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
