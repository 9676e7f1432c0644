/*
 * Binds the store header row of the cart list. A header with an empty store id is hidden.
 * Otherwise the row shows the store name, a voucher entry and a selection check. Taps are passed
 * to companion functions: the check flips the header's isSelected and reports it to the adapter's
 * ItemListener, the name opens the store page, and the voucher entry opens a dialog. Whether the
 * check is shown depends on delete mode and on the adapter's sold-out test for the store.
 */
package com.obtaren.shoppingcart.ui.index.adapter.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.common.view.gone
import app.common.view.invisible
import app.common.view.visible
import app.res4.CartLayouts
import app.res4.ViewIds
import app.util.HashCodeCache

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.common.bean.VoucherBean
import com.obtaren.shoppingcart.bean.StoreHeader
import com.obtaren.shoppingcart.ui.index.adapter.ShoppingCartAdapter
import com.obtaren.user.dialog.VoucherDialog

/**
 * The adapter is only queried for sold-out state, and the listener receives each selection change.
 */
class StoreHeaderProvider(private val shoppingCartAdapter: ShoppingCartAdapter, private val onShoppingCartListener: ShoppingCartAdapter.ItemListener) :BaseItemProvider<StoreHeader, BaseViewHolder>(){

    override fun layout(): Int = CartLayouts.template_shopping_cart_stroe_header_item

    override fun viewType(): Int = HashCodeCache.getHashCode("TYPE_SHOPPING_CART_STORE_HEADER_ITEM")

    /**
     * 填充数据
     */
    override fun convert(helper: BaseViewHolder, item: StoreHeader?, position: Int) {
        item?.let {
            val header = helper.getView<LinearLayout>(ViewIds.llHeader)
            val storeIdEmpty = TextUtils.isEmpty(it.storeId)
            if (storeIdEmpty) {
                // storeId null 为空
                header.gone()
                // The early return also skips setting the click listeners, so a hidden recycled
                // row keeps whatever listeners an earlier bind gave it.
                return
            }
            header.visible()

            bindHeader(helper, it)

            val selectedView = helper.getView<ImageView>(ViewIds.ivCheck)

            // In delete mode the check shows even for a sold-out store. Outside it, a sold-out
            // store's check becomes invisible, which keeps its layout space.
            if (!it.isDeleteMode) {
                // 单店铺售罄判断
                if (shoppingCartAdapter.isStoreSoldOut(it.storeId)) {
                    selectedView.invisible()
                } else selectedView.visible()
            } else {
                selectedView.visible()
            }

            selectedView.setOnClickListener { v -> onHeaderSelected(it, v, onShoppingCartListener) }
            // This is set on every bind because recycled views would otherwise show another
            // header's state.
            selectedView.isSelected = it.isSelected
        }
    }

    private fun bindHeader(holder: BaseViewHolder, item: StoreHeader) {
        holder.getView<TextView>(ViewIds.tvStoreName).text = item.storeName
        holder.getView<TextView>(ViewIds.tvStoreName).setOnClickListener{gotoStore(item.storeId)}
        val llVoucher = holder.getView<LinearLayout>(ViewIds.llVoucher)
        val voucherTemplateVoList = item.voucherTemplateVoList
        // A null or empty voucher list hides the voucher area. For example, a list of 0 items
        // gives GONE and a list of 2 gives VISIBLE.
        llVoucher.visibility = if (voucherTemplateVoList == null || voucherTemplateVoList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.getView<LinearLayout>(ViewIds.llVoucher).setOnClickListener { openVoucherDialog(mContext, item.voucherTemplateVoList) }
    }

    companion object {

        fun openVoucherDialog(context: Context, vouchers: List<VoucherBean>) {
            VoucherDialog(
                context
            ).let {
                it.setVouchers(vouchers, false)
                it.show()
            }
        }

        fun onHeaderSelected(storeHeader: StoreHeader, view: View, itemListener: ShoppingCartAdapter.ItemListener) {
            // This is a toggle on the shared header object. For example, false becomes true, the
            // view is marked selected, and the listener gets that same header.
            storeHeader.isSelected = !storeHeader.isSelected
            view.isSelected = storeHeader.isSelected
            itemListener.onStoreChanged(storeHeader)
        }

        fun gotoStore(storeId: String){
            // For dealer accounts a tap on the store name does nothing.
            if (!AccountConfig.isDealer()){
                RouteNavigator.toStoreIndex(storeId)
            }
        }
    }
}
