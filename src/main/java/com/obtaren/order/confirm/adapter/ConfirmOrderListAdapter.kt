/*
 * Holds the order-confirmation list and works out the order totals from its ConfirmOrderFooter
 * rows. Each row goes to the registered provider whose viewType matches the row's itemType. The
 * footer provider gets this adapter and the listener so that it can change the data list and
 * report selection changes. The total methods read the selectedVoucher, selectedConform and price
 * fields that applyConform, applyVoucher and the footer dialogs write. Call them again after each
 * onVoucherSelected callback.
 */
package com.obtaren.order.confirm.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.VoucherVo
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter
import com.obtaren.order.confirm.adapter.provider.ConfirmOrderFooterProvider
import com.obtaren.order.confirm.adapter.provider.SkuItemProvider
import com.obtaren.order.provider.OrderGiftProvider
import com.obtaren.order.provider.OrderHeaderProvider
import com.obtaren.order.provider.OrderLineProvider
import com.obtaren.order.provider.TakeOutSpecProvider

class ConfirmOrderListAdapter(
    private val activity: Activity,
    private val onSelectVoucherListener: OnSelectVoucherListener,
    data: MutableList<MultiItemEntity>?
) : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Providers are registered here, after the constructor has assigned activity and
        // onSelectVoucherListener, because registerItemProvider passes both to the footer
        // provider.
        finishInitialize()
    }

    override fun getViewType(t: MultiItemEntity?): Int {
        // A null row maps to -1, which no registered provider is expected to claim.
        return t?.itemType ?: -1
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(OrderHeaderProvider())
            registerProvider(SkuItemProvider())
            registerProvider(OrderLineProvider())
            // The footer provider gets this adapter so that it can insert and remove gift rows in
            // data, and gets the listener so that it can report coupon changes to the host.
            registerProvider(ConfirmOrderFooterProvider(activity, this@ConfirmOrderListAdapter,onSelectVoucherListener))
            registerProvider(TakeOutSpecProvider())
            registerProvider(OrderGiftProvider(false))
        }
    }

    /**
     * 优惠券状态改变监听，重新计算总价状态
     */
    interface OnSelectVoucherListener {
        fun onVoucherSelected()
    }

    /**
     * 订单应付款总额
     */
    fun getPayableTotal(): Long {

        // Each footer row stands for one store, so all the sums below add one term per store. With
        // no footers, each sum is 0.
        val orderFooters = data.filterIsInstance<ConfirmOrderFooter>()
        var payTotal = 0L
        orderFooters.forEach {
            // Freight counts unless the selected promotion marks free freight with a nonzero
            // isFreeFreight.
            val freight: Long = if (it.selectedConform == null) {
                it.freightAmount
            } else {
                if (it.selectedConform!!.isFreeFreight == 0) {
                    it.freightAmount
                } else {
                    0
                }
            }
            val gt = freight + it.surcharge
            // Each store adds the smaller of totalPrice and freight plus surcharge. For example,
            // freight 800, surcharge 200 and totalPrice 5000 add 1000, while a totalPrice of 600
            // would add 600.
            payTotal += if (it.totalPrice > gt) {
                gt
            } else {
                it.totalPrice
            }
        }
        return payTotal

    }

    /**
     * 应用选中的优惠券
     */
    fun applyConform(conform: Conform?) {
        val orderFooters = data.filterIsInstance<ConfirmOrderFooter>()
        orderFooters.forEach {
            it.selectedConform = conform
            // The totals are recalculated right after the assignment, so each footer's prices
            // reflect the new promotion before any sum is read.
            it.calculateStoreGoodsTotalPrice()
        }
    }

    /**
     * 应用选中的优惠券
     */
    fun applyVoucher(voucher: VoucherVo?) {
        // The same voucher, or null to clear it, is applied to every store's footer.
        val orderFooters = data.filterIsInstance<ConfirmOrderFooter>()
        orderFooters.forEach {
            it.selectedVoucher = voucher
            it.calculateStoreGoodsTotalPrice()
        }
    }

    fun getDiscountedTotal(): Long {
        val filterIsInstance = data.filterIsInstance<ConfirmOrderFooter>()
        var amt = 0L
        filterIsInstance.forEach {
            // The subtotal minus the voucher price minus the promotion price, with no floor.
            // Subtotal 1000, voucher 300 and promotion 900 give -200.
            amt += it.subTotalPrice
            if (it.selectedVoucher != null) {
                amt -= it.selectedVoucher!!.price
            }
            if (it.selectedConform != null) {
                amt -= it.selectedConform!!.conformPrice
            }
        }
        return amt
    }
    fun getSubTotal():Long{

        val filterIsInstance = data.filterIsInstance<ConfirmOrderFooter>()
        var subTotalPrice = 0L
        filterIsInstance.forEach {
            subTotalPrice += it.subTotalPrice
        }
        return subTotalPrice

    }

    /**
     * 优惠金额
     */
    fun getDiscountAmount(): Long {
        val filterIsInstance = data.filterIsInstance<ConfirmOrderFooter>()
        var amt = 0L
        filterIsInstance.forEach {
            if (it.selectedVoucher != null) {
                amt += it.selectedVoucher!!.price
            }
            if (it.selectedConform != null) {
                amt += it.selectedConform!!.conformPrice
            }
        }
        return amt
    }

    fun getTotalPrice():Long{
        val orderFooters = data.filterIsInstance<ConfirmOrderFooter>()

        var payTotal = 0L
        orderFooters.forEach {

            payTotal += it.totalPrice
        }
        // Negative sums are clamped to 0. For example, totals of 500 and -800 give 0, not -300.
        return if (payTotal<0){
            0
        }else{
            payTotal
        }
    }

    fun isAllFreeFreight(): Boolean {
        data.filterIsInstance<ConfirmOrderFooter>().forEach {
            // This returns false at the first footer without a free-freight promotion. With no
            // footers, it returns true.
            if (it.selectedConform == null || it.selectedConform!!.isFreeFreight == 0) {
                return false
            }
        }
        return true
    }

}
