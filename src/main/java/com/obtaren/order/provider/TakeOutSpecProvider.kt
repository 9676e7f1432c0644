/*
 * Binds a TakeOutSpec row into an OrderSkuCountView. The spec text is riceBoxTime in slash date
 * form, a space and a meal label, and it is paired with buyNum. Tapping the view opens the order
 * detail for spec.orderId.
 */
package com.obtaren.order.provider

import app.common.countdown.RouteNavigator
import app.util.DateUtils
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.bean.TakeOutSpec
import com.obtaren.order.widget.OrderSkuCountView

class TakeOutSpecProvider : BaseItemProvider<TakeOutSpec, BaseViewHolder>() {

  override fun viewType(): Int {
    return HashCodeCache.getHashCode("TYPE_ORDER_TAKE_OUT_SPEC_ITEM")
  }

  override fun layout(): Int {
    return R.layout.template_order_list_take_out_spec
  }

  override fun convert(helper: BaseViewHolder, spec: TakeOutSpec?, position: Int) {
    spec ?: return
    val orderSkuCountView = helper.getView<OrderSkuCountView>(R.id.orderSkuCountView)
    orderSkuCountView.bindSkuCount(
      DateUtils.toSlashDate(spec.riceBoxTime) + " " + getMealText(spec), spec.buyNum
    )
    orderSkuCountView.setOnClickListener {
      RouteNavigator.toOrderDetail(spec.orderId)
    }
  }

  private fun getMealText(spec: TakeOutSpec): String {
    // mealType 0 gives an empty label, so the text ends with the space after the date; 1 maps to
    // string_noonday and any other value to string_night.
    if (spec.mealType == 0) return ""
    return mContext.getString(
      if (spec.mealType == 1) R.string.string_noonday else R.string.string_night
    )
  }


}
