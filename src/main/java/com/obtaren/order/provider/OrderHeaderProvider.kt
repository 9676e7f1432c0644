/*
 * Binds an OrderHeader row that shows only a store name. The adapter selects this provider by the
 * hash of its view-type key.
 */
package com.obtaren.order.provider

import android.widget.TextView
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.bean.OrderHeader

class OrderHeaderProvider : BaseItemProvider<OrderHeader, BaseViewHolder>() {

  override fun viewType(): Int {
    return HashCodeCache.getHashCode("TYPE_ORDER_HEADER_ITEM")
  }

  override fun layout(): Int {
    return R.layout.template_order_header
  }

  override fun convert(helper: BaseViewHolder, header: OrderHeader?, position: Int) {
    header ?: return
    bindStoreName(helper, header)
  }

  private fun bindStoreName(holder: BaseViewHolder, header: OrderHeader) {
    // Order type 4 shows the oneBuy string instead of storeName, and the text is set on every bind
    // so reused headers never keep an earlier store's name.
    holder.getView<TextView>(R.id.tvStoreName).text = if(header.orderType==4) {
      mContext.getString(R.string.oneBuy)
    }else{
      header.storeName
    }

  }

}
