/*
 * Shows a list of discount-set goods and keeps each item's chosen SKU, buy quantity and selection
 * flag on its GoodsVo, where row binding, click handlers and getSelectedGoods all read and write
 * them. initSelectedSkus sets these defaults for the list given to the constructor and again in
 * setNewData before the base class takes the new list, so rows are drawn with a preselected SKU.
 * Each row lets the user toggle selection and open a spec dialog that is built once per item and
 * then reused. Subclasses implement onSelectionChanged, which runs after a toggle or a SKU change
 * so they can recompute from getSelectedGoods.
 */
package com.obtaren.goods.ui.discount.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.label.GoodsTextHelper
import app.common.view.gone
import app.common.view.invisible
import app.common.view.loadThumbWH300
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import app.util.NumberFormatUtils
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.StoreInfo
import com.obtaren.goods.bean.DiscountSetGoodsVo
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog
import com.obtaren.goods.ui.detail.dialog.d.SkuSelectListener

/**
 *
 * @description 折扣套装商品列表适配器
 *
 */

abstract class DiscountGoodsSetAdapter(
    private val storeInfo: StoreInfo,
    private val isDiscountSet: Boolean,
    data: List<DiscountSetGoodsVo>
) :
    BaseQuickAdapter<DiscountSetGoodsVo, BaseViewHolder>(
        LayoutRes.template_discount_sku_item, data
    ) {

    /**
     * Resolved lazily, on first use during binding, instead of when the adapter is constructed.
     */
    private val moneyLabel: String by lazy {
        mContext.getString(StringIds.money_ks)
    }

    private val goodNumLabel: String by lazy {
        mContext.getString(StringIds.good_num)
    }

    init {
        initSelectedSkus(data)
    }

    /**
     * For example, SKUs priced 500 (stock 0), 800 (stock 3) and 700 (stock 2) give a stocked list
     * of 800 and 700, so 700 is chosen; if all three had stock 0, the fallback would choose 500.
     * Ties keep the first SKU found, and an empty goodsList leaves selectGoodsSku null.
     */
    private fun initSelectedSkus(list: List<DiscountSetGoodsVo>) {
        for (bean in list) {
            val goods = bean;
            val goodsVo = goods.goodsVo;
            // 折扣套装默认都选中
            goodsVo.isSelected = isDiscountSet;
            // 默认选中有库存的sku中价格最低的，如果都没有库存，则选中价格最低的
            //从库存不为0的商品集合里找寻 最小的价格的商品
            val nonZeroSkuList = mutableListOf<GoodsSku>();
            for (tempSku in goodsVo.goodsList) {
                if (tempSku.goodsStorage > 0) {
                    nonZeroSkuList.add(tempSku);
                }
            }
            // The starting price of 0 is never compared, because the first candidate always
            // overwrites it.
            var smallSku: GoodsSku? = null;
            var minSkuPrice = 0L;
            for (sku_tmp in nonZeroSkuList) {
                if (smallSku == null) {
                    smallSku = sku_tmp;
                    minSkuPrice = sku_tmp.displayPrice;
                    continue;
                }
                if (minSkuPrice > sku_tmp.displayPrice) {
                    minSkuPrice = sku_tmp.displayPrice;
                    smallSku = sku_tmp;
                }
            }
            goodsVo.selectGoodsSku = smallSku;
            // 如果上面找不到
            if (goodsVo.selectGoodsSku == null) {
                // 找到最小的价格的sku
                for (sku_tmp in goodsVo.goodsList) {
                    // smallSku is still null here, since the stocked pass found nothing, so this
                    // pass starts fresh over every SKU.
                    if (smallSku == null) {
                        smallSku = sku_tmp;
                        minSkuPrice = sku_tmp.displayPrice;
                        continue;
                    }
                    // 找到sku最小的价格
                    if (minSkuPrice > sku_tmp.displayPrice) {
                        minSkuPrice = sku_tmp.displayPrice;
                        smallSku = sku_tmp;
                    }
                }
                goodsVo.selectGoodsSku = smallSku;
            }
            // Every call resets the quantity to 1, which discards any quantity chosen earlier for
            // the same item.
            goodsVo.buyNum = 1;
        }
    }

    /**
     * Defaults are applied before super so the refreshed rows already show them; a null list skips
     * this step.
     */
    override fun setNewData(data: List<DiscountSetGoodsVo>?) {
        if (data != null) {
            initSelectedSkus(data)
        }
        super.setNewData(data)
    }

    override fun convert(
        helper: BaseViewHolder, item: DiscountSetGoodsVo?
    ) {
        if (item == null) return
        val goods = item
        val goodsVo = goods.goodsVo
        val tvGoodsName = helper.getView<TextView>(ViewIds.tvGoodsName)
        GoodsTextHelper.setGoodsFlag(
            tvGoodsName, goodsVo.is3Days, goodsVo.storeId, goodsVo.displayGoodsName
        )
        //商品主图
        val ivGoods = helper.getView<ImageView>(ViewIds.ivGoods)
        // Uses the selected SKU's image, or an empty string when that SKU has none.
        ivGoods.loadThumbWH300(getSkuImageSrc(goodsVo))
        helper.setVisible(ViewIds.ivSkuSpecArrow, true)
        //商品价格
        helper.setText(ViewIds.tvPrice, moneyLabel + NumberFormatUtils.formatWholeNumber(getSkuPrice(goodsVo)))
        // 是否选中
        bindSkuSelect(helper, goodsVo)
        // 是否已选规格
        bindSkuSpec(helper, goods)
    }

    /**
     * 是否选中
     */
    private fun bindSkuSelect(holder: BaseViewHolder, goodsVo: GoodsVo) {
        val ivSkuSelect = holder.getView<ImageView>(ViewIds.ivSkuSelect)
        ivSkuSelect.setOnClickListener {
            // With no SKU, or a quantity above stock (buyNum 2, storage 1), a toast is shown, the
            // item is forced to unselected and its row is redrawn. onSelectionChanged is not
            // called on this path.
            if (goodsVo.selectGoodsSku == null || goodsVo.buyNum > goodsVo.selectGoodsSku.goodsStorage) {
                ToastUtils.showToast(mContext, StringIds.goods_no_storage)
                if (goodsVo.isSelected) {
                    goodsVo.isSelected = false
                    notifyItemChanged(holder.adapterPosition)
                }
                return@setOnClickListener
            }
            // Updates the icon directly instead of rebinding the row.
            goodsVo.isSelected = !goodsVo.isSelected
            ivSkuSelect.isSelected = goodsVo.isSelected
            onSelectionChanged()
        }
        // Sets the icon on every bind so a recycled view shows this item's state.
        ivSkuSelect.isSelected = goodsVo.isSelected
    }

    /**
     * Falls back to the goods image until a SKU is chosen.
     */
    private fun getSkuImageSrc(goodsVo: GoodsVo): String {
        return if (goodsVo.selectGoodsSku == null) {
            goodsVo.imageSrc
        } else {
            goodsVo.selectGoodsSku?.imageSrc ?: ""
        }
    }

    /**
     * Falls back to the goods price until a SKU is chosen.
     */
    private fun getSkuPrice(goodsVo: GoodsVo): Long {
        return if (goodsVo.selectGoodsSku == null) {
            goodsVo.displayPrice
        } else goodsVo.selectGoodsSku?.displayPrice ?: 0L
    }

    /**
     * Called after a selection toggle, after a confirmed dialog choice and after each SKU change
     * in the dialog.
     */
    abstract fun onSelectionChanged()

    /**
     * 是否已选规格
     */
    private fun bindSkuSpec(holder: BaseViewHolder, vo: DiscountSetGoodsVo) {
        val data = vo
        val llSkuSpec = holder.getView<LinearLayout>(ViewIds.llSkuSpec)
        val ivSkuSelect = holder.getView<ImageView>(ViewIds.ivSkuSelect)
        val tvSkuSpec = holder.getView<TextView>(ViewIds.tvSkuSpec)
        val goodsVo = data.goodsVo
        val selectSku = goodsVo.selectGoodsSku
        // The spec row is only shown once a SKU exists.
        llSkuSpec.setVisibility(if (selectSku != null) View.VISIBLE else View.GONE)
        llSkuSpec.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps are ignored while the row shows the out-of-stock label, judged by comparing
                // the text on screen.
                val text: String? = tvSkuSpec.text.toString()
                if (text != null && text == mContext.getString(StringIds.goods_no_storage)) {
                    return
                }
                // The dialog is cached on the item, so reopening it keeps its earlier state.
                if (data.selectGoodsSpecDialog == null) {
                    val dialog = GoodsSpecDialog(
                        mContext,
                        goodsVo,
                        storeInfo,
                        goodsVo.selectGoodsSku,
                        "OK",
                        goodsVo.buyNum
                    )
                    dialog.setListener(object : SkuSelectListener {
                        // Only the quantity is taken here; SKU changes arrive through
                        // onSkuCountChanged.
                        override fun onSkuSelected(sku: GoodsSku?, buyNum: Int) {
                            goodsVo.buyNum = buyNum
                            notifyDataSetChanged()
                            data.selectGoodsSpecDialog?.dismiss()
                            onSelectionChanged()
                        }

                        override fun onSkuCountChanged(sku: GoodsSku?, buyNum: Int) {
                            if (sku == null) return
                            goodsVo.selectGoodsSku = sku
                            notifyDataSetChanged()
                            onSelectionChanged()
                        }
                    })
                    data.selectGoodsSpecDialog = dialog
                    // Discount sets hide the quantity stepper, so their quantity stays at the
                    // default 1.
                    if (isDiscountSet) data.selectGoodsSpecDialog?.hideStepper()
                }
                data.selectGoodsSpecDialog?.show()
            }
        })
        val skuInfo: String
        // Items with no SKU or no stock show the out-of-stock text, which also blocks the dialog;
        // a SKU with empty specs shows the default label.
        skuInfo = if (selectSku == null || selectSku.goodsStorage <= 0) {
            mContext.getString(StringIds.goods_no_storage)
        } else {
            if (TextUtils.isEmpty(selectSku.goodsFullSpecs)) {
                mContext.getString(StringIds.string_default_sku)
            } else {
                selectSku.goodsFullSpecs
            }
        }
        tvSkuSpec.setText(skuInfo)
        val tvSkuCount = holder.getView<TextView>(ViewIds.tvSkuCount)
        tvSkuCount.setText(goodNumLabel + goodsVo.buyNum)
        // Discount sets hide the count and the toggle because every item is preselected. Otherwise
        // the toggle turns invisible, keeping its layout space, when there is no SKU or the
        // quantity exceeds stock.
        if (isDiscountSet) {
            tvSkuCount.gone()
            ivSkuSelect.gone()
        } else {
            if (goodsVo.selectGoodsSku != null) {
                ivSkuSelect.setVisibility(
                    if (goodsVo.buyNum > goodsVo.selectGoodsSku.goodsStorage) View.INVISIBLE else View.VISIBLE
                )
            } else {
                ivSkuSelect.invisible()
            }
        }
    }

    /**
     * Returns the GoodsVo objects of the selected items in list order.
     */
    fun getSelectedGoods(): List<GoodsVo> {
        val selectedSkus = ArrayList<GoodsVo>()
        for (item in data) {
            if (item.goodsVo.isSelected) {
                selectedSkus.add(item.goodsVo)
            }
        }
        return selectedSkus
    }
}
