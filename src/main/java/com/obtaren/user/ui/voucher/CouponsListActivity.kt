/*
 * Shows the signed-in member's vouchers as a paged list with pull-to-refresh and load-more.
 * requestVoucherList is the single path for loading: onCreate, pull-to-refresh, the error-view
 * reload and the adapter's load-more callback all call it, and the first three reset pageNum to 1
 * beforehand. Page 1 builds a new VoucherAdapter. Later pages append to it, and every success
 * advances pageNum. VoucherAdapter draws each voucher as a store, platform or used/expired coupon,
 * and its click listener picks a route from the same state fields.
 */
package com.obtaren.user.ui.voucher

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import app.util.NumberFormatUtils
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.StoreInfo
import com.obtaren.scan.ScanHandler
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiMemberVoucherListBean
import com.obtaren.user.bean.MemberVoucher
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.loadmore.GlobalLoadMoreView

/**
 * Implements ContainerLayout.ReloadListener so that the error state shown by viewHelper can
 * restart loading from page 1 through onReload.
 */
class CouponsListActivity :
    ZegoActivity(),
    ContainerLayout.ReloadListener
{
    // Stays null until a first page returns a non-empty list. Load-more and append calls rely on
    // it through !!, so they only happen after that first adapter exists.
    private var adapter: VoucherAdapter? = null
    // Holds the next page to request, not the last page loaded. It moves forward only in
    // onSuccess, so a failed load-more asks for the same page again.
    private var pageNum = 1
    private val userService by lazy { API.getInstance(UserService::class.java) }

    // Trace: pageNum 1 succeeds with hasMore true, so an adapter is created and pageNum becomes 2.
    // Scrolling down requests page 2, appends it, and if hasMore is false it calls loadMoreEnd and
    // pageNum becomes 3.
    private fun requestVoucherList() {
        ApiUtils.request(this, userService.getMemberVoucherList(pageNum), object : ApiCallback<ApiMemberVoucherListBean> {
            override fun onSuccess(result: ApiResult<ApiMemberVoucherListBean>?) {
                // Ends the pull-to-refresh spinner on every success, including null and empty
                // results. onFail does the same, so the header never stays stuck.
                findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()

                viewHelper.showContent()
                if (result == null) {
                    return
                }

                if (pageNum == 1) {
                    val list = result.response.voucherList
                    // On an empty first page the method returns before pageNum++, so a later
                    // refresh or reload still asks for page 1.
                    if (list.isNullOrEmpty()) {
                        viewHelper.showEmpty(
                                DrawableIds.no_data_b,
                                getString(StringRes.com_obtaren_shop_ui_mine_minevouchermyfragment3),
                                ""
                        )
                        return
                    }

                    // Each page-1 response replaces the adapter, which is how a refresh discards
                    // previously appended pages.
                    adapter = VoucherAdapter(list)
                    adapter!!.setLoadMoreView(GlobalLoadMoreView())
                    // The load-more callback reads pageNum when it fires, so it requests whatever
                    // page the last success advanced to.
                    adapter!!.setOnLoadMoreListener({
                        requestVoucherList()
                    }, findViewById(ViewIds.rvQuestList))
                    findViewById<RecyclerView>(ViewIds.rvQuestList).adapter = adapter
                } else {
                    // orEmpty lets a later page with a null list still reach the hasMore handling
                    // below.
                    adapter!!.addData(result.response.voucherList.orEmpty())
                }
                val pageEntity = result.response.pageEntity
                // loadMoreComplete keeps the footer ready for another page, while loadMoreEnd
                // stops further load-more callbacks.
                if (pageEntity.isHasMore) {
                    adapter!!.loadMoreComplete()
                } else {
                    adapter!!.loadMoreEnd()
                }
                pageNum++
            }

            override fun onFail(code: Int, result: ApiResult<ApiMemberVoucherListBean>?, throwable: Throwable?) {
                // A failure on the first page replaces the screen with the error view, whose
                // reload comes back through onReload. A later-page failure only marks the footer
                // as failed.
                if (pageNum == 1) {
                    viewHelper.showError()
                } else {
                    adapter?.loadMoreFail()
                }
                findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
            }
        })
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setEnableRefresh(true)
        // Resets to page 1 so the next success rebuilds the adapter instead of appending.
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNum = 1
                requestVoucherList()
            }
        })
    }

    override fun onReload() {
        pageNum = 1
        requestVoucherList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_coupons_list)
        viewHelper.setTitle(StringRes.Coupons)
        viewHelper.setReloadListener(this)
        // Registers the refresh layout with viewHelper as the content area used by showContent,
        // showEmpty and showError.
        viewHelper.setContentLayout(findViewById<SmartRefreshLayout>(ViewIds.refreshLayout))
        initRefreshLayout()
        // Runs after initRefreshLayout, so the refresh listener is already in place when the first
        // response ends the refresh.
        requestVoucherList()
    }

    override fun onDestroy() {
        super.onDestroy()
        ScanHandler.of(this).reset()
    }

    override fun updateStatusBar(): String {
        return "\u4f18\u60e0\u5238"
    }

    inner class VoucherAdapter(data: List<MemberVoucher>) : BaseQuickAdapter<MemberVoucher, BaseViewHolder>
    (
            LayoutResources.template_member_coupons_item, data
    ) {

        /**
         * Only voucherState and voucherExpiredState gate the click. appUsable, which convert also
         * checks, plays no part here.
         */
        inner class VoucherClickListener(private val voucher: MemberVoucher, private val store: StoreInfo?) :
                View.OnClickListener {
            override fun onClick(v: View) {
                if (voucher.voucherState > 0 || voucher.voucherExpiredState > 0) return;

                if (voucher.isRechargeVoucher) { //充值优惠券
                    // Recharge vouchers open the web page at their own rechargeUrl and skip the
                    // store and home routing below.
                    ARouter.getInstance().build("/recharge/webEload")
                            .withString("url", voucher.rechargeUrl)
                            .navigation();
                    return
                }

                if (store != null) { //商户券
                    // Stores whose id passes isFlagOne open the eload page instead of their
                    // own store page.
                    if (AccountConfig.isFlagOne(store.storeId)) {
                        ARouter.getInstance().build("/recharge/eload")
                                .navigation()
                    } else {
                        // Every other store voucher opens that store's index page by storeId.
                        RouteNavigator.toStoreIndex(store.storeId)
                    }
                } else if (voucher.voucherState == 1 || voucher.voucherExpiredState == 1) {
                    return
                } else {

                    // 跳转到首页
                    ARouter.getInstance().build("/app/index")
                            .withInt("index", 0)
                            .navigation();
                }
            }

        }


        /**
         * Rows are recycled, so each branch below sets every visibility, background and text color
         * again rather than relying on defaults.
         */
        override fun convert(helper: BaseViewHolder, voucher: MemberVoucher?) {
            with(voucher) {
                if (this == null) {
                    return
                }

                // A non-null store decides both the store styling here and the store routing in
                // VoucherClickListener.
                val store = this.store

                val container = helper.getView<LinearLayout>(ViewIds.llContent)


                container.setOnClickListener(VoucherClickListener(this, store))

                val storeName = helper.getView<TextView>(ViewIds.tvStoreName)
                val couponTime = helper.getView<TextView>(ViewIds.tvCouponTime)
                val couponDesc = helper.getView<TextView>(ViewIds.tvCouponDesc)
                val couponCondition1 = helper.getView<TextView>(ViewIds.tvCouponCondition1)
                val couponCondition2 = helper.getView<TextView>(ViewIds.tvCouponCondition2)

                // A null or empty store name is shown as blank text.
                storeName.text = if (TextUtils.isEmpty(this.storeName)) "" else this.storeName
                couponTime.text = getString(StringRes.com_obtaren_shop_adapter_discountcouponadapter0) + endTimeText
                couponDesc.text = voucherDescribe
                // Shows the discount as the currency label plus the formatted price. The next view
                // shows " OFF ", the currency label and the formatted limitAmount followed by "+".
                couponCondition1.text = getString(StringRes.money_ks) + NumberFormatUtils.formatAmount(this.price)
                couponCondition2.text =
                        " OFF ${getString(StringRes.money_ks)}${NumberFormatUtils.formatAmount(
                                limitAmount
                        )}+"

                val ivUse = helper.getView<ImageView>(ViewIds.ivUse)
                val ivStatus = helper.getView<ImageView>(ViewIds.ivStatus)
                val fingerAnimView = helper.getView<LottieAnimationView>(ViewIds.couponsFingerAnim)

                // A voucher is drawn as usable only when it is unused, not expired, and appUsable
                // is 1. Any other combination falls to the greyed-out branch.
                if (voucherState == 0 && voucherExpiredState == 0 && appUsable == 1) {
                    if (store != null) {
                        // 商户券
                        ivUse.visible()
                        ivStatus.gone()

                        ivUse.setImageResource(DrawableIds.ic_btn_store_coupons_use)
                        container.setBackgroundResource(DrawableIds.ic_bg_store_conpous)

                        storeName.setTextColor(colorOf(mContext, ColorRes.coupons_store_color))
                        couponTime.setTextColor(colorOf(mContext, ColorRes.coupons_store_color))
                        couponDesc.setTextColor(colorOf(mContext, ColorRes.coupons_store_color))
                        couponCondition1.setTextColor(colorOf(mContext, ColorRes.coupons_store_color))
                        couponCondition2.setTextColor(colorOf(mContext, ColorRes.coupons_store_color))

                        // Only usable store vouchers can show the finger animation, and only when
                        // isShow is 1.
                        if (isShow == 1) fingerAnimView.visible() else fingerAnimView.gone()

                    } else {
                        // 平台券
                        ivUse.visible()
                        ivStatus.gone()
                        fingerAnimView.gone()

                        ivUse.setImageResource(DrawableIds.ic_btn_platform_coupons_use)
                        container.setBackgroundResource(DrawableIds.ic_bg_platform_conpous)

                        storeName.setTextColor(colorOf(mContext, ColorRes.coupons_platform_color))
                        couponTime.setTextColor(colorOf(mContext, ColorRes.coupons_platform_color))
                        couponDesc.setTextColor(colorOf(mContext, ColorRes.coupons_platform_color))
                        couponCondition1.setTextColor(colorOf(mContext, ColorRes.coupons_platform_color))
                        couponCondition2.setTextColor(colorOf(mContext, ColorRes.coupons_platform_color))
                    }
                } else {
                    // 已失效
                    container.setBackgroundResource(DrawableIds.ic_bg_failure_conpous)
                    storeName.setTextColor(colorOf(mContext, ColorRes.coupons_failure_color))
                    couponTime.setTextColor(colorOf(mContext, ColorRes.coupons_failure_color))
                    couponDesc.setTextColor(colorOf(mContext, ColorRes.coupons_failure_color))
                    couponCondition1.setTextColor(colorOf(mContext, ColorRes.coupons_failure_color))
                    couponCondition2.setTextColor(colorOf(mContext, ColorRes.coupons_failure_color))

                    ivUse.gone()
                    fingerAnimView.gone()
                    ivStatus.visible()

                    // voucherState 1 takes precedence, so a used voucher shows the used badge even
                    // if it is also expired.
                    if (voucherState == 1) {
                        // 已使用
                        ivStatus.setImageResource(DrawableIds.ic_coupons_used)
                    } else if (voucherExpiredState != 0 || appUsable == 0) {
                        ivStatus.setImageResource(DrawableIds.ic_coupons_expired)
                    }
                }
            }
        }
    }
}
