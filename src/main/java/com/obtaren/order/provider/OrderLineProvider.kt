/*
 * Supplies a fixed row that the adapter matches by its view-type hash and inflates from
 * template_order_line. convert binds nothing, so the row looks the same for every OrderLine item.
 */
package com.obtaren.order.provider

import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.bean.OrderLine

class OrderLineProvider : BaseItemProvider<OrderLine, BaseViewHolder>() {

  override fun viewType(): Int {
    return HashCodeCache.getHashCode("TYPE_ORDER_LINE_ITEM")
  }

  override fun layout(): Int {
    return R.layout.template_order_line
  }

  override fun convert(helper: BaseViewHolder, line: OrderLine?, position: Int) {
  }

}
