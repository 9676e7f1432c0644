/*
 * Shows GoodsSku price options as single-choice rows. The first SKU starts selected, and tapping a
 * row clears isSelected on every SKU, sets it on the tapped one and redraws. Selection is stored
 * on the GoodsSku objects themselves, so anyone holding the same list sees it.
 */
package com.obtaren.recharge.ui.game

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.LayoutIds
import app.res2.StringIds
import app.res2.ViewIds
import app.util.NumberFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.common.bean.GoodsSku

/**
 * @description GamePriceAdapter
 */
class GamePriceAdapter (data: List<GoodsSku>) : BaseQuickAdapter<GoodsSku, BaseViewHolder>(LayoutIds.list_item_game_price, data) {

  private val moneyUnitLazy = lazy { mContext.getString(StringIds.money_ks) }
  private val moneyUnit by moneyUnitLazy

  /**
   * Preselecting lets getSelectedSku return data[0] before any tap. An empty list leaves nothing
   * selected, and getSelectedSku returns null.
   */
  init {
    if (data.isNotEmpty()) {
      data[0].isSelected = true
    }
  }

  /**
   * Returns the first SKU flagged selected, or null if none is.
   */
  fun getSelectedSku(): GoodsSku? {
    for (goodsSku in data) {
      if (goodsSku.isSelected) {
        return goodsSku;
      }
    }
    return null
  }

  @SuppressLint("SetTextI18n")
  override fun convert(helper: BaseViewHolder, e: GoodsSku) {
    val llContent = helper.getView<LinearLayout>(ViewIds.llContent)
    llContent.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Clearing every flag before setting the tapped one leaves exactly one SKU selected after
        // a tap.
        for (goodsSku in data) {
          goodsSku.isSelected = false;
        }
        e.isSelected = true
        // A full redraw is needed so the previously selected row also drops its selected state.
        notifyDataSetChanged()
      }
    })
    // Drives the row's selected-state appearance from the SKU flag on every bind.
    llContent.isSelected = e.isSelected

    val tvMianE = helper.getView<TextView>(ViewIds.tvMianE)
    tvMianE.text = e.goodsSpecs
    val tvPrice = helper.getView<TextView>(ViewIds.tvPrice)
    // Uses displayPrice, unlike GameAdapter, which formats appPrice0.
    tvPrice.text = moneyUnit + NumberFormatUtils.formatWholeNumber(e.displayPrice)
  }
}
