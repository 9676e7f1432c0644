/*
 * Shows a bottom-anchored dialog that lists vouchers the user can collect. A caller passes the
 * list and a loading flag to setVouchers before show. show either keeps the loading view up or
 * attaches the adapter to the recycler view and reveals it. Each row's collect button goes through
 * the login interceptor, then requestVoucher calls the user service. On success the adapter sets
 * that bean's memberIsReceive to 1 and redraws, so the button gives way to the collected stamp.
 */
package com.obtaren.user.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.view.colorOf
import app.common.view.gone
import app.common.view.visible
import app.ids.ColorRes
import app.ids.DrawableIds
import app.ids.LayoutResources
import app.ids.StringRes
import app.common.ids.StyleRes
import app.ids.ViewIds
import app.util.NumberFormatUtils
import app.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.app.UserSessionManager
import com.obtaren.common.bean.VoucherBean
import com.obtaren.user.api.UserService
import com.obtaren.widget.LoadingView

class VoucherDialog(context: Context) : Dialog(context, StyleRes.CommonDialog) {
    /**
     * Stays null until setVouchers runs; if show comes first with the default flag, the list is
     * shown with no adapter.
     */
    private var adapter: VoucherAdapter? = null
    private var showLoading = false

    /**
     * The service instance is only looked up when the first voucher request is made.
     */
    private val userServiceLazy = lazy {
        API.getInstance(UserService::class.java)
    }
    private val userService by userServiceLazy

    inner class VoucherAdapter(data: List<VoucherBean>) :
        BaseQuickAdapter<VoucherBean, BaseViewHolder>(
            LayoutResources.template_member_coupons_item,
            data
        ) {

        /**
         * Both labels are resolved once per adapter, on the first bind that reads them.
         */
        private val currencyLabel by lazy { mContext.getString(StringRes.money_ks) }
        private val validityLabel by lazy { mContext.getString(StringRes.com_obtaren_shop_adapter_discountcouponadapter0) }

        override fun convert(helper: BaseViewHolder, bean: VoucherBean?) {
            // A null bean leaves the recycled row exactly as it was last bound.
            if (null == bean) {
                return
            }
            helper.apply {
                helper.getView<LinearLayout>(ViewIds.llContent)
                    .setBackgroundResource(DrawableIds.ic_bg_store_conpous)

                val tvStoreName = getView<TextView>(ViewIds.tvStoreName)
                val tvCouponTime = getView<TextView>(ViewIds.tvCouponTime)
                val tvCouponDesc = getView<TextView>(ViewIds.tvCouponDesc)
                val tvCouponCondition1 = getView<TextView>(ViewIds.tvCouponCondition1)
                val tvCouponCondition2 = getView<TextView>(ViewIds.tvCouponCondition2)

                tvStoreName.setTextColor(mContext.colorOf(ColorRes.coupons_store_color))
                tvCouponTime.setTextColor(mContext.colorOf(ColorRes.coupons_store_color))
                tvCouponDesc.setTextColor(mContext.colorOf(ColorRes.coupons_store_color))
                tvCouponCondition1.setTextColor(mContext.colorOf(ColorRes.coupons_store_color))
                tvCouponCondition2.setTextColor(mContext.colorOf(ColorRes.coupons_store_color))

                // For a label L, the first condition reads L plus the formatted templatePrice; the
                // second reads " OFF L", the formatted limitAmount, then "+".
                tvCouponCondition1.text = "$currencyLabel${NumberFormatUtils.formatAmount(bean.templatePrice)}"
                tvCouponCondition2.text = " OFF $currencyLabel${NumberFormatUtils.formatAmount(bean.limitAmount)}+"

                // TextUtils.isEmpty is true for null as well as "", so either case falls back to
                // voucherDescribe.
                tvCouponDesc.text = if (TextUtils.isEmpty(bean.templateDescribe)) bean.voucherDescribe else bean.templateDescribe
                tvStoreName.text = bean.storeName
                tvCouponTime.text = "$validityLabel${bean.useEndTime}"

                val memberIsReceive = bean.memberIsReceive
                val ivUse = getView<ImageView>(ViewIds.ivUse)
                val ivStatus = getView<ImageView>(ViewIds.ivStatus)
                ivStatus.setImageResource(DrawableIds.ic_store_coupons_collected)

                // 0: not collected yet, 1: already collected
                when (memberIsReceive) {
                    // Values other than 0 or 1 match no branch, so ivUse and ivStatus keep
                    // whatever visibility the recycled row had.
                    0 -> {
                        visible(ivUse)
                        ivUse.setImageResource(DrawableIds.ic_btn_coupons_collect)

                        ivUse.setOnClickListener {
                            // If create returns null, the safe call skips the request and the
                            // click does nothing.
                            LoginInterceptor.create(UserSessionManager.getInstance().getTopActivity())?.intercept { ->
                                requestVoucher(bean)
                            }

                        }
                        gone(ivStatus)
                    }
                    1 -> {
                        gone(ivUse)
                        visible(ivStatus)
                    }
                }

            }
        }

        /**
         * The bean is changed in place, and every row is rebound; convert then reads 1 and takes
         * the collected branch.
         */
        fun markReceived(voucherBean: VoucherBean) {
            voucherBean.memberIsReceive = 1
            this.notifyDataSetChanged()
        }
    }

    /**
     * Returns the dialog for chaining. It must run before show, because show is the only place
     * that reads showLoading and attaches the adapter.
     */
    fun setVouchers(voucherList: List<VoucherBean>, showLoading: Boolean): Dialog = this.apply {
        this.showLoading = showLoading
        adapter = VoucherAdapter(voucherList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.dialog_voucher)
        // All of the setup below, including the close button and the initial visibility, is
        // skipped when there is no window.
        if (window != null) {
            window?.apply {
                val layoutParams = attributes
                layoutParams?.width = AppConfig.screenWidth
                // A 2000-pixel screen height gives a dialog 1200 pixels tall.
                layoutParams?.height = (AppConfig.screenHeight * 0.6).toInt()
                attributes = layoutParams
                setGravity(Gravity.BOTTOM)
            }
            findViewById<ImageView>(ViewIds.ivClose).apply {
                setOnClickListener {
                    dismiss()
                }
            }
            // The dialog starts in the loading state, and show decides what is finally visible.
            visible(findViewById<LoadingView>(ViewIds.loadingView))
            gone(findViewById<RecyclerView>(ViewIds.rvVoucher))
        }
    }

    override fun show() {
        super.show()
        // Within this class, only a show call with showLoading false attaches the adapter and
        // reveals the list.
        if (showLoading) {
            visible(findViewById<LoadingView>(ViewIds.loadingView))
            gone(findViewById<RecyclerView>(ViewIds.rvVoucher))
        } else {
            findViewById<RecyclerView>(ViewIds.rvVoucher).apply {
                // The qualified reference is needed because a bare adapter inside apply would mean
                // the RecyclerView's own property.
                adapter = this@VoucherDialog.adapter
            }
            visible(findViewById<RecyclerView>(ViewIds.rvVoucher))
            gone(findViewById<LoadingView>(ViewIds.loadingView))
        }
    }


    private fun requestVoucher(voucher: VoucherBean) {
        // The template id is sent as a string, and the dialog itself is passed as the first
        // argument.
        ApiUtils.request(
            this,
            userService.receiveVoucher(voucher.templateId.toString()),
            object : ApiCallback<BaseApiDataBean> {
                override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, e: Throwable?) {
                    // The row keeps its collect button, so the user can tap it again after a
                    // failure.
                    ApiUtils.showRequestMsgToast(context, result)
                }

                override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
                    ToastUtils.showToast(
                        this@VoucherDialog.context,
                        context.resources.getString(StringRes.com_obtaren_shop_adapter_voucheradapter5)
                    )
                    // This marks the same bean instance the tapped row was bound to.
                    adapter?.markReceived(voucher)
                }
            })
    }
}
