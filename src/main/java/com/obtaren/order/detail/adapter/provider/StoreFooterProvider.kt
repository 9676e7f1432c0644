/*
 * Binds the store footer row of an order's detail. The footer data fills an OrderInfoView, the
 * contact row opens the customer-service chat through ContactClickListener, and the call row asks
 * for confirmation before dialing the store's phone.
 */
package com.obtaren.order.detail.adapter.provider

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.dialog2.ConfirmDialog
import app.util.AppUtils
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.detail.adapter.bean.OrderDetailStoreFooter
import com.obtaren.order.widget.OrderInfoView

class StoreFooterProvider : BaseItemProvider<OrderDetailStoreFooter, BaseViewHolder>() {
    override fun viewType() = HashCodeCache.getHashCode("TYPE_DETAIL_ORDER_STORE_FOOTER_ITEM")

    override fun layout() = R.layout.template_order_detail_store_footer

    override fun convert(helper: BaseViewHolder, item: OrderDetailStoreFooter?, position: Int) {
        item?.let {
            helper.getView<OrderInfoView>(R.id.orderInfoView).bindDetailFooter(it)

            // Listeners are set on every bind and replace the old ones, so a recycled holder
            // always acts on the footer it now shows.
            helper.getView<LinearLayout>(R.id.llContactService).setOnClickListener(ContactClickListener(it))

            helper.getView<LinearLayout>(R.id.llCall).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val phone = it.storePhone
                    // An empty or null phone makes the tap do nothing; otherwise the number is
                    // dialed only after the dialog is confirmed.
                    if (!TextUtils.isEmpty(phone)) {
                        val dialog = ConfirmDialog(mContext)
                        dialog.setMessage("Call $phone")
                        dialog.setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                AppUtils.callPhone(mContext, phone)
                            }
                        })

                        dialog.show()
                    }
                }
            })
        }
    }
}
