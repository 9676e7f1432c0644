/*
 * Renders one store's footer row on the order-confirmation list and lets the user pick a promotion
 * and a voucher for that store. convert binds the promotion row, the voucher row, the
 * delivery-time row and the OrderInfoView from the ConfirmOrderFooter. Tapping a row opens a
 * selection dialog. Its callback writes the choice back to the footer, recalculates that store's
 * prices, redraws the info view and calls onSelectVoucherListener so the host can recompute the
 * totals from the adapter. Choosing a promotion also replaces that store's OrderGift rows in the
 * shared adapter data.
 */
package com.obtaren.order.confirm.adapter.provider

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountConfig
import app.common.view.colorOf
import app.common.view.gone
import app.common.view.setTextFromHtml
import app.common.view.visible
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.VoucherVo
import com.obtaren.order.ColorRes
import com.obtaren.order.OrderLayouts
import com.obtaren.order.OrderStringResources
import com.obtaren.order.ViewIds
import com.obtaren.order.bean.OrderGift
import com.obtaren.order.confirm.adapter.ConfirmOrderListAdapter
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter
import com.obtaren.order.confirm.voucher.ConformSelectDialog
import com.obtaren.order.confirm.voucher.VoucherSelectDialog
import com.obtaren.order.widget.OrderInfoView

class ConfirmOrderFooterProvider(
    private val activity: Activity,
    private val confirmOrderListAdapter: ConfirmOrderListAdapter,
    private val onSelectVoucherListener: ConfirmOrderListAdapter.OnSelectVoucherListener
) : BaseItemProvider<ConfirmOrderFooter, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, item: ConfirmOrderFooter?, position: Int) {
        item ?: return
        // For dealer accounts the whole coupon block is hidden, but the rows inside it are still
        // bound below.
        if (AccountConfig.isDealer()) {
            val llCoupons = helper.getView<LinearLayout>(ViewIds.llCoupons)
            llCoupons.gone()
        }
        bindConform(helper, item)
        bindVoucher(helper, item)
        bindDeliveryTime(helper, item)
        val orderInfoView = helper.getView<OrderInfoView>(ViewIds.orderInfoView)
        orderInfoView.bindConfirmFooter(item)
    }

    private fun bindDeliveryTime(helper: BaseViewHolder, footer: ConfirmOrderFooter) {
        val llDeliveryTime = helper.getView<LinearLayout>(ViewIds.llDeliveryTime)
        // With an empty or null delivery time, the row is hidden. Otherwise it shows the time in
        // an HTML-formatted template.
        if (TextUtils.isEmpty(footer.deliveryTime)) {
            llDeliveryTime.gone()
        } else {
            llDeliveryTime.visible()
            val tvArrivalTime = helper.getView<TextView>(ViewIds.tvArrivalTime)
            tvArrivalTime.setTextFromHtml(
                OrderStringResources.estimate_arrival_time, footer.deliveryTime
            )
        }
    }

    private fun bindVoucher(helper: BaseViewHolder, item: ConfirmOrderFooter) {
        val llVoucher = helper.getView<LinearLayout>(ViewIds.llVoucher)
        val tvVoucher = helper.getView<TextView>(ViewIds.tvVoucher)
        val orderInfoView = helper.getView<OrderInfoView>(ViewIds.orderInfoView)
        // With no vouchers to choose from, the row shows a notice and cannot be clicked, and no
        // listener is set.
        if (item.voucherVoList.isNullOrEmpty()) {
            llVoucher.isClickable = false
            tvVoucher.setTextColor(colorOf(mContext, ColorRes.bottom_bar_red_2))
            tvVoucher.text = mContext.getString(OrderStringResources.string_no_coupons_are_available)
            return
        }
        tvVoucher.text =
            if (item.selectedVoucher == null) mContext.getString(OrderStringResources.string_no_use_coupon) else item.selectedVoucher!!.voucherDescribe
        tvVoucher.setTextColor(colorOf(mContext, ColorRes.nc_red_dark))
        llVoucher.isClickable = true
        // A new listener is created on every bind, so the dialog always captures the footer and
        // views of the current bind.
        llVoucher.setOnClickListener(
            VoucherClickListener(
                this,
                item,
                tvVoucher,
                orderInfoView,
            )
        )
    }

    /**
     * Opens a voucher dialog for one store's footer and applies the choice to that footer only.
     */
    private class VoucherClickListener(
        private val provider: ConfirmOrderFooterProvider,
        private val footer: ConfirmOrderFooter,
        private val voucherText: TextView,
        private val orderInfo: OrderInfoView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // A new dialog is built on each click and starts from the voucher selected at that
            // moment.
            FooterVoucherDialog(
                provider.activity,
                footer.selectedVoucher, footer.voucherVoList
            ).show()
        }

        inner class FooterVoucherDialog(
            context: Context, vo: VoucherVo?, list: List<VoucherVo>
        ) :
            VoucherSelectDialog(context, vo, list) {

            override fun onVoucherSelected(vo: VoucherVo?) {
                // The order of steps matters here: store the choice, update the label, recalculate
                // the footer's prices, redraw the info view with those prices, and only then
                // notify the host, whose totals read the recalculated footer.
                footer.selectedVoucher = vo
                voucherText.text =
                    if (footer.selectedVoucher == null) provider.mContext.getString(OrderStringResources.string_no_use_coupon)
                    else footer.selectedVoucher!!.voucherDescribe
                footer.calculateStoreGoodsTotalPrice()
                orderInfo.bindConfirmFooter(footer)
                provider.onSelectVoucherListener.onVoucherSelected()
            }
        }
    }

    private fun bindConform(helper: BaseViewHolder, footer: ConfirmOrderFooter) {
        val llPromotion = helper.getView<LinearLayout>(ViewIds.llPromotion)
        val tvConform = helper.getView<TextView>(ViewIds.tvConform)
        val orderInfoView = helper.getView<OrderInfoView>(ViewIds.orderInfoView)
        // As with vouchers, an empty or null promotion list leaves the row unclickable and shows a
        // notice.
        if (footer.conformList.isNullOrEmpty()) {
            tvConform.setTextColor(colorOf(mContext, ColorRes.bottom_bar_red_2))
            tvConform.text = mContext.getString(OrderStringResources.string_no_conform_are_available)
            llPromotion.isClickable = false
            return
        }
        tvConform.text =
            if (footer.selectedConform == null) mContext.getString(OrderStringResources.string_no_use_coupon)
            else footer.selectedConform!!.conformName
        tvConform.setTextColor(colorOf(mContext, ColorRes.nc_red_dark))
        llPromotion.isClickable = true
        llPromotion.setOnClickListener(
            CouponClickListener(
                this,
                footer,
                helper,
                tvConform,
                orderInfoView
            )
        )
    }

    // 移除该店铺原有的赠品，再按所选优惠插入对应赠品
    private fun refreshGifts(position: Int, storeId: String, conform: Conform?) {
        // Gifts are matched to the store by storeId, so only this store's gift rows are replaced.
        val orderGifts = confirmOrderListAdapter.data.filterIsInstance<OrderGift>()
        val storeGifts = orderGifts.filter { it.storeId == storeId }
        confirmOrderListAdapter.data.removeAll(storeGifts)
        if (conform != null && conform.giftVoList.isNotEmpty()) {
            // The number of removed gifts is subtracted as though they all lay before this footer,
            // and the result is clamped to 0. For example, with the footer at position 10 and 2
            // old gifts, the new gifts go in at 7. A position of -1 gives 0.
            val insertPosition = (position - storeGifts.size - 1).run {
                if (this < 0) 0 else this
            }
            confirmOrderListAdapter.data.addAll(
                insertPosition,
                OrderGift.getStoreGiftList(storeId, conform.giftVoList)
            )
        }
        // The whole list is refreshed because rows may have been removed and inserted at shifted
        // indexes.
        confirmOrderListAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the promotion dialog for one store and keeps the holder so that the footer's current
     * adapter position can be read when the choice is made.
     */
    private class CouponClickListener(
        private val provider: ConfirmOrderFooterProvider,
        private val footer: ConfirmOrderFooter,
        private val holder: BaseViewHolder,
        private val conformText: TextView,
        private val orderInfo: OrderInfoView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            CouponSelectDialog(
                provider.activity,
                provider.mContext.getString(OrderStringResources.Coupons),
                footer.selectedConform, footer.conformList
            ).show()
        }

        inner class CouponSelectDialog(
            activity: Activity,
            title: String,
            selected: Conform?,
            conforms: List<Conform>
        ) : ConformSelectDialog(activity, title, selected, conforms) {

            override fun onConformSelected(conform: Conform?) {
                footer.selectedConform = conform
                // The selection is stored before the gift refresh, and the position is read when
                // the dialog returns rather than when it was opened.
                provider.refreshGifts(holder.adapterPosition, footer.storeId, conform)
                conformText.text =
                    if (footer.selectedConform == null) provider.mContext.getString(OrderStringResources.string_no_use_coupon)
                    else footer.selectedConform!!.conformName
                // The prices are recalculated after the gifts and selection change, then redrawn,
                // and the host is notified last so that its totals see the new values.
                footer.calculateStoreGoodsTotalPrice()
                orderInfo.bindConfirmFooter(footer)
                provider.onSelectVoucherListener.onVoucherSelected()
            }
        }
    }

    override fun viewType(): Int {
        // The type key comes from HashCodeCache for a fixed string. Footer rows reach this
        // provider only when their itemType equals this value.
        return HashCodeCache.getHashCode("TYPE_CONFIRM_ORDER_FOOTER_ITEM")
    }

    override fun layout(): Int = OrderLayouts.template_confirm_order_list_footer
}
