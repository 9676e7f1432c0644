/*
 * Dialog anchored to the bottom of the screen that lists recharge vouchers plus a trailing "don't
 * use a voucher" row. setVouchers fills the shared vouchers list, appends a sentinel entry with
 * limitAmount -1 and builds the adapter. It therefore has to run before the dialog is first
 * created and before selectVoucher, which dereferences the adapter. selectVoucher stores the
 * amount being paid and the current selection, refreshes the rows and shows the dialog. Each row
 * is drawn as available, disabled or no-use by comparing its limitAmount with that amount. Tapping
 * a row's check mark reports the pick to VoucherSelectListener and closes the dialog.
 */
package com.obtaren.recharge.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.invisible
import app.common.view.visible
import app.ids.StringRes
import app.res2.ColorResources
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringIds
import app.res4.CartStyles as StyleIds
import app.res2.ViewIds
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.Voucher

/**
 * desc:充值优惠券选择弹窗
 */
class RechargeVoucherDialog(context: Context, onSelectVoucherListener: VoucherSelectListener) : Dialog(context, StyleIds.CommonDialog) {

    /**
     * Backing list shared with the adapter; after setVouchers it ends with the sentinel whose
     * limitAmount is -1, which stands for choosing no voucher.
     */
    private val vouchers = mutableListOf<Voucher>()

    var listener: VoucherSelectListener = onSelectVoucherListener
        private set

    /**
     * Amount the voucher would apply to; convert compares each limitAmount against it, and a null
     * amount passed to selectVoucher is stored as 0.
     */
    private var selectedAmount: Long = 0

    /**
     * Null until the first setVouchers call; setupWindow and selectVoucher both read it.
     */
    private var adapter: MemberVoucherAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_recharge_voucher)
        setupWindow()
    }

    private fun setupWindow() {
        window?.apply {
            val lp = attributes
            lp.apply {
                // Full screen width and 60% of screen height, e.g. a 2000-pixel-tall screen gives
                // a 1200-pixel dialog.
                this?.width = AppConfig.screenWidth
                this?.height = (AppConfig.screenHeight * 0.6).toInt()
            }
            attributes = lp
            setGravity(Gravity.BOTTOM)
            findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
                dismiss()
            }
            val mRecyclerView = findViewById<RecyclerView>(ViewIds.rvList)
            // Attaches whatever adapter exists when onCreate runs, so setVouchers must have been
            // called before the dialog is first shown.
            mRecyclerView.adapter = adapter
        }
    }

    fun findAvailableVoucher(amount: Long?): Voucher? {
        if (amount == null) {
            return null
        }
        // Returns the first voucher in list order whose limit the amount reaches, skipping the
        // sentinel; with limits 8000, 3000, -1 and amount 5000 it returns the 3000 voucher, and
        // with amount 2000 it returns null.
        return vouchers.firstOrNull { amount >= it.limitAmount && it.limitAmount.toInt() != -1 }
    }

    fun selectVoucher(amount: Long?, voucher: Voucher?) {
        if (voucher == null) {
            // A null voucher selects the last row, which is the sentinel.
            adapter!!.clearSelection()
        } else {
            // indexOf gives -1 for a voucher not in the list, and then no row is drawn as checked.
            adapter!!.setSelectedPosition(vouchers.indexOf(voucher))
        }
        selectedAmount = amount ?: 0
        // Rebinds every row so availability is recomputed against the new amount.
        adapter!!.notifyDataSetChanged()
        show()
    }

    fun setVouchers(voucherList: List<Voucher>) {
        vouchers.apply {
            clear()
            addAll(voucherList)
            // 末尾追加“不使用优惠券”选项
            val noUseVoucher = Voucher()
            noUseVoucher.limitAmount = -1
            vouchers.add(noUseVoucher)
        }
        // The adapter is built on the first call and reused afterwards. The list it holds is the
        // same `vouchers` instance.
        if (adapter == null) {
            adapter = MemberVoucherAdapter(vouchers)
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    inner class MemberVoucherAdapter(data: MutableList<Voucher>?) : BaseQuickAdapter<Voucher, BaseViewHolder>(LayoutIds.template_recharge_member_voucher_item, data) {
        /**
         * Label string looked up once and reused for every row's end time.
         */
        private val endTimeLabel = lazy {
            this.mContext.getString(StringRes.com_obtaren_shop_adapter_discountcouponadapter0)
        }

        /**
         * -1 means no row is checked until a selection is set.
         */
        private var selectedPosition = -1

        private fun bindCheckImage(helper: BaseViewHolder, voucher: Voucher) {
            // Compares the selection with adapterPosition, while the click handlers store
            // layoutPosition.
            helper.getView<ImageView>(ViewIds.ivCheck).setImageResource(if (selectedPosition == helper.adapterPosition)
                DrawableIds.ic_checkbox_checked
            else
                DrawableIds.ic_checkbox_default)
        }

        private fun bindNoUse(helper: BaseViewHolder?, voucher: Voucher?) {
            if (helper == null || voucher == null)
                return
            // A recycled holder may carry any earlier row state, so every view's visibility is set
            // explicitly here and in bindContent.
            helper.getView<View>(ViewIds.ivCheck).visible()
            helper.getView<View>(ViewIds.tvStoreName).invisible()
            helper.getView<View>(ViewIds.tvCouponTime).invisible()
            helper.getView<View>(ViewIds.tvCouponDesc).invisible()
            helper.getView<View>(ViewIds.tvUnavailable).invisible()
            helper.getView<View>(ViewIds.tvCouponCondition1).invisible()
            helper.getView<View>(ViewIds.tvCouponCondition2).invisible()
            helper.getView<View>(ViewIds.tvNotUseCoupons).visible()
            helper.getView<LinearLayout>(ViewIds.llLeft).setBackgroundResource(DrawableIds.shape_coupon_no_use)
            helper.getView<RelativeLayout>(ViewIds.rlVoucherRight).setBackgroundResource(DrawableIds.shape_coupon_dashes_no_use)

            helper.getView<ImageView>(ViewIds.ivCheck).setOnClickListener {
                selectedPosition = helper.layoutPosition
                notifyDataSetChanged()
                // For the sentinel this reports false and null; a non-negative limit reports true
                // with the voucher itself.
                listener.onVoucherSelected(voucher.limitAmount >= 0, if (voucher.limitAmount < 0) null else voucher)
                dismiss()
            }

            bindCheckImage(helper, voucher)
        }

        private fun bindContent(helper: BaseViewHolder?, voucher: Voucher?) {
            if (helper == null || voucher == null)
                return
            // Undoes the no-use layout by hiding its label and showing the detail views, since the
            // holder may last have been bound to the sentinel.
            helper.getView<View>(ViewIds.tvNotUseCoupons).gone()
            helper.getView<View>(ViewIds.tvStoreName).visible()
            helper.getView<View>(ViewIds.tvCouponTime).visible()
            helper.getView<View>(ViewIds.tvCouponDesc).visible()
            helper.getView<View>(ViewIds.tvCouponCondition1).visible()
            helper.getView<View>(ViewIds.tvCouponCondition2).visible()
            helper.getView<TextView>(ViewIds.tvCouponCondition1).setTextColor(colorOf(context, ColorResources.white))
            helper.getView<TextView>(ViewIds.tvCouponCondition2).setTextColor(colorOf(context, ColorResources.white))

            helper.getView<TextView>(ViewIds.tvStoreName).text = voucher.storeName
            helper.getView<TextView>(ViewIds.tvCouponTime).text = endTimePrefix + voucher.endTimeText
            // Condition1 shows the voucher's price and condition2 its limitAmount, both as whole
            // numbers after the currency string.
            helper.setText(ViewIds.tvCouponCondition1, context.getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(voucher.price))
            helper.setText(ViewIds.tvCouponCondition2, " off " + context.getString(StringIds.money_ks) + " " + NumberFormatUtils.formatWholeNumber(voucher.limitAmount))
            helper.getView<TextView>(ViewIds.tvCouponDesc).text = voucher.voucherDescribe

            bindCheckImage(helper, voucher)
        }

        private fun bindCheckListener(helper: BaseViewHolder, voucher: Voucher) {
            helper.getView<ImageView>(ViewIds.ivCheck).setOnClickListener {
                selectedPosition = helper.layoutPosition
                notifyDataSetChanged()
                // Same selection flow as the no-use row: mark this position, redraw all rows,
                // report the pick, then close.
                listener.onVoucherSelected(voucher.limitAmount >= 0, if (voucher.limitAmount < 0) null else voucher)
                dismiss()
            }
        }

        private fun bindAvailable(helper: BaseViewHolder?, voucher: Voucher?) {
            if (helper == null || voucher == null)
                return
            helper.getView<View>(ViewIds.ivCheck).visible()
            helper.getView<View>(ViewIds.tvUnavailable).gone()
            helper.getView<LinearLayout>(ViewIds.llLeft).setBackgroundResource(DrawableIds.shape_coupon_yellow)
            helper.getView<RelativeLayout>(ViewIds.rlVoucherRight).setBackgroundResource(DrawableIds.shape_coupon_dashes_yellow)
            bindContent(helper, voucher)
            bindCheckListener(helper, voucher)
        }

        private fun bindDisabled(helper: BaseViewHolder?, voucher: Voucher?) {
            if (helper == null)
                return
            // Disabled rows hide the check mark, the only view given a click listener, so they
            // cannot be picked.
            helper.getView<View>(ViewIds.ivCheck).gone()
            helper.getView<View>(ViewIds.tvUnavailable).visible()
            helper.getView<LinearLayout>(ViewIds.llLeft).setBackgroundResource(DrawableIds.shape_coupon_disable)
            helper.getView<RelativeLayout>(ViewIds.rlVoucherRight).setBackgroundResource(DrawableIds.shape_coupon_dashes_disable)
            bindContent(helper, voucher)
        }

        override fun convert(helper: BaseViewHolder, voucher: Voucher?) {
            if (voucher != null) {
                // Available means limitAmount is between 0 and selectedAmount. Any negative
                // limitAmount falls into the no-use branch. Anything above selectedAmount is
                // disabled. With selectedAmount 5000, limits 3000, 8000 and -1 give available,
                // disabled and no-use.
                if (selectedAmount >= voucher.limitAmount && 0 <= voucher.limitAmount) {
                    bindAvailable(helper, voucher)
                } else if (voucher.limitAmount <= selectedAmount || voucher.limitAmount < 0) {
                    bindNoUse(helper, voucher)
                } else {
                    bindDisabled(helper, voucher)
                }
            }
        }

        fun clearSelection() {
            // Points at the sentinel row: two real vouchers plus the sentinel give size 3 and
            // position 2.
            selectedPosition = data.size - 1
        }

        private val endTimePrefix: String
            get() {
                return endTimeLabel.value
            }

        fun setSelectedPosition(position: Int) {
            // Takes the position as given; -1 or an out-of-range value leaves no row checked.
            selectedPosition = position
        }
    }
}
