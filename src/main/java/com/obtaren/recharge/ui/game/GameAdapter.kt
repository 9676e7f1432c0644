/*
 * Binds each GoodsSku into a list_item_game row with its thumbnail, display name and price. It
 * leaves the pay action to subclasses through onPayClick, which receives the row's SKU.
 */
package com.obtaren.recharge.ui.game

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.common.view.loadThumbWH300
import app.res2.LayoutIds
import app.res2.StringIds
import app.res2.ViewIds
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.common.bean.GoodsSku

/**
 * @description: GameAdapter
 */
abstract class GameAdapter (data: List<GoodsSku>) : BaseQuickAdapter<GoodsSku, BaseViewHolder>(LayoutIds.list_item_game, data){

  /**
   * The currency unit is read from mContext on the first bind and reused for every row after that.
   */
  private val moneyUnitLazy = lazy { mContext.getString(StringIds.money_ks) }
  private val moneyUnit by moneyUnitLazy

  @SuppressLint("SetTextI18n")
  override fun convert(helper: BaseViewHolder, e: GoodsSku?) {
    // A null item sets nothing, so a recycled row keeps the views of whatever item it showed
    // before.
    if (e != null) {
      val ivGoods = helper.getView<ImageView>(ViewIds.ivGoods)
      loadThumbWH300(ivGoods, e.imageSrc)
      val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
      tvGoodsName.text = e.displayGoodsName
      val tvGoodsPrice = helper.getView<TextView>(ViewIds.tvGoodsPrice)
      // The price text is the unit prefix followed by the formatted appPrice0, not displayPrice.
      tvGoodsPrice.text = moneyUnit + NumberFormatUtils.formatWholeNumber(e.appPrice0)
      val btnPay = helper.getView<Button>(ViewIds.btnGamePay)
      // A fresh listener is attached on each bind, so a click always pays for the SKU the row
      // currently shows.
      btnPay.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          onPayClick(e)
        }
      })
    }
  }

  abstract fun onPayClick(goodsSku: GoodsSku)

}
