/*
 * Binds an OrderGoods row with SKU info, an optional recharge-number line and a spec and quantity
 * view, and routes taps on the content area. Taps go through onGoodsClicked, which first checks
 * the order types that open a web page. Otherwise, when isShowInOrderDetail is set, it opens a
 * recharge screen chosen by order type or goods detail. When it is not set, it opens the order
 * detail screen.
 */
package com.obtaren.order.provider

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.common.countdown.RouteNavigator
import app.util.HashCodeCache
import app.common.view.gone
import app.common.view.visible
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.order.R
import com.obtaren.order.bean.OrderGoods
import com.obtaren.order.widget.OrderSkuBaseInfoView
import com.obtaren.order.widget.OrderSkuCountView

/**
 * 商品模板里面的ITEM提供者
 * @param isShowInOrderDetail 如果在订单详情界面展示，点击事件就是跳转充值或商品详情..
 * 如果是在订单的列表界面展示，点击事件就是跳转订单的详情界面
 */
class OrderGoodsProvider(private val isShowInOrderDetail: Boolean = false) :
  BaseItemProvider<OrderGoods, BaseViewHolder>() {

  override fun viewType(): Int {
    return HashCodeCache.getHashCode("TYPE_ORDER_NORMAL_GOODS_ITEM")
  }

  override fun layout(): Int {
    return R.layout.template_order_list_normal_goods
  }

  @SuppressLint("SetTextI18n")
  override fun convert(helper: BaseViewHolder, goods: OrderGoods?, position: Int) {
    goods ?: return
    helper.getView<OrderSkuBaseInfoView>(R.id.orderSkuInfoView).setOrderListData(goods)
    bindRechargeMobile(helper, goods)
    bindRechargeMobile(helper, goods)
    //绑定SPU属性
    bindSkuCount(helper, goods)
    // The listener captures this row's goods, so it is set again on each bind to follow view
    // reuse.
    helper.getView<LinearLayout>(R.id.llContent).setOnClickListener { onGoodsClicked(goods) }
  }

  private fun bindRechargeMobile(holder: BaseViewHolder, goods: OrderGoods) {
    val tv = holder.getView<TextView>(R.id.tvRechargeMobile)
    // Only orderType 5, 13 or 10 show the line; for example, type 13 shows the Recharge_Number
    // label, a colon and rechargeMobile, and every other type hides the view.
    if (goods.orderType == 5 || goods.orderType == 13 || goods.orderType == 10) {
      tv.visible()
      tv.text = mContext.getString(R.string.Recharge_Number) + ":" + goods.rechargeMobile
    } else {
      tv.gone()
    }
  }

  private fun onGoodsClicked(goods: OrderGoods) {
    // The order of checks matters: type 4 uses shipUrl before any other rule, and types 12 and 13
    // or a store for which isTypeCodeMemberD is true open orderInfoUrl, so none of them reaches
    // the branches below.
    if (goods.orderType == 4) {
      openWebPage(goods.shipUrl, true)
    } else if (goods.orderType == 12 || goods.orderType == 13 || AccountConfig.isTypeCodeMemberD(
        goods.storeId
      )
    ) {
      openWebPage(goods.orderInfoUrl, true)
    } else {
      if (isShowInOrderDetail) {
        //订单详情
        when {
          // Types 5 and 10 open the same recharge route with the same mobile extra and differ only
          // in the boolean extra, which is true for 5 and false for 10.
          goods.orderType == 5 -> {
            //跳转充值
            ARouter.getInstance()
              .build("/recharge/eload")
              .withBoolean("boolean", true)
              .withString("mobile", goods.rechargeMobile)
              .navigation()
          }
          goods.orderType == 10 -> {
            //跳转充值
            ARouter.getInstance()
              .build("/recharge/eload")
              .withBoolean("boolean", false)
              .withString("mobile", goods.rechargeMobile)
              .navigation()
          }
          goods.orderType == 7 -> {
            //跳转Steam充值
            ARouter.getInstance().build("/recharge/steam").navigation()
          }
          else -> {
            RouteNavigator.toGoodsDetail(goods.commonId, AnalyticsEvent.订单详情_商品详情)
          }
        }
      } else {
        //订单列表
        RouteNavigator.toOrderDetail(goods.orderId)
      }
    }
  }

  /**
   * 跳转网页
   */
  private fun openWebPage(url: String, isPay: Boolean) {
    // Both callers pass isPay as true, so the boolean extra is always true here.
    ARouter.getInstance()
      .build("/webview/jumpUrl")
      .withString("url", url)
      .withBoolean("boolean", isPay)
      .navigation()
  }

  private fun bindSkuCount(holder: BaseViewHolder, goods: OrderGoods) {
    val orderSkuCountView = holder.getView<OrderSkuCountView>(R.id.orderSkuCountView)
    // When isTypeCodeMemberC is true for the row's store, the spec and quantity view is hidden
    // instead of bound.
    if (AccountConfig.isTypeCodeMemberC(goods.storeId)) {
      orderSkuCountView.gone()
    } else {
      orderSkuCountView.visible()
      orderSkuCountView.bindSkuCount(goods.goodsFullSpecs, goods.buyNum)
    }
  }

}
