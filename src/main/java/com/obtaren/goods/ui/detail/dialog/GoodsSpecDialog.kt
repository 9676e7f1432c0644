/*
 * Shows a bottom dialog where the user picks a goods spec (SKU) and a quantity. It shows price,
 * stock, a tiered wholesale tip and a dealer discount for that choice. onCreate sizes the window,
 * wires the close, confirm and stepper views, binds the spec layout and then sets the confirm
 * button state. Afterwards the spec layout calls onSpecSelected and the stepper calls
 * onCountChanged, and both redraw the price views from the shared selectedSku and selectedCount.
 * Confirm checks that choice before passing it to the listener, and every dismissal also reports
 * it through onSkuCountChanged.
 */
package com.obtaren.goods.ui.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.AccountConfig
import app.common.label.GoodsTextHelper
import app.core.res.R
import app.util.NumberFormatUtils
import app.util.ToastUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseDialog
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.StoreInfo
import com.obtaren.common.preview.PictureExternalPreviewActivity
import com.obtaren.common.widget.StepperView
import com.obtaren.goods.ui.detail.dialog.d.SkuSelectListener
import com.obtaren.goods.widget.GoodsDetailSpecLayout
import com.obtaren.order.listbuilder.OrderRequestUtils

class GoodsSpecDialog(
    context: Context,
    private val goodsVo: GoodsVo,
    private val storeInfo: StoreInfo,
    private var initialSpec: GoodsSku,
    private val confirmBtnText: String = "",
    selectedCount: Int = 1
) : BaseDialog(context, R.style.SelectGoodsSpecDialog), GoodsDetailSpecLayout.OnSelectSpecListener,
    StepperView.OnCountUpdateListener {

    private val ksCurrency: String by lazy { context.getString(R.string.money_ks) }
    private val zpCurrency: String by lazy { context.getString(R.string.money_ZP) }
    private val wholesaleTipTemplate: String by lazy {
        context.getString(R.string.goods_details_spec_select_all2)
    }

    /**
     * Null means the spec layout reports an incomplete selection. It starts as initialSpec, which
     * is non-null, so it is only null after onSpecSelected(null).
     */
    private var selectedSku: GoodsSku? = initialSpec
    private var selectedCount: Int = selectedCount
    private var listener: SkuSelectListener? = null
    private var stepperHidden: Boolean = false
    /**
     * Kept equal to selectedSku != null. It starts true because initialSpec cannot be null, and
     * the confirm click uses it to guard the !! on selectedSku.
     */
    private var specSelected: Boolean = true

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setListener(listener: SkuSelectListener): GoodsSpecDialog {
        this.listener = listener
        return this
    }

    /**
     * stepperHidden is read only in setupWindow during onCreate, so this must be called before the
     * dialog is first shown to have any effect.
     */
    fun hideStepper() {
        this.stepperHidden = true
    }


    /**
     * In wholesale mode the unit price depends on quantity, so each stepper change recomputes the
     * tip and the displayed price.
     */
    override fun onCountChanged(count: Int) {
        selectedCount = count
        updateWholesaleTip(count)
    }

    /**
     * stockSku and the confirm button change only for a non-null spec, so an incomplete selection
     * leaves the button as the last complete spec set it. The stepper limit then falls back to 999
     * instead of one SKU's storage.
     */
    override fun onSpecSelected(sku: GoodsSku?) {
        selectedSku = sku
        specSelected = sku != null
        bindSelectedSku(selectedSku)
        if (sku != null) {
            stockSku = sku
            updateConfirmButton()
        }
        if (!specSelected) {
            findViewById<StepperView>(R.id.stepperView).setMaxCount(999)
        }
    }

    /**
     * This runs after any dismissal, including the close icon, and may pass a null spec.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onSkuCountChanged(selectedSku, selectedCount)
    }

    /**
     * The layout must be set before any findViewById. setupWindow gives the stepper its starting
     * count before setupSpecLayout draws prices from that count.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_goods_spec)
        setupWindow()
        setupSpecLayout()
        updateConfirmButton()
    }

    /**
     * Only goodsModal 2 shows the tip. The total is the unit price times the quantity: a unit
     * price of 1500 with quantity 3 puts 4500 in the tip. This also overwrites tvSelectedPrice
     * with the tiered unit price.
     */
    private fun updateWholesaleTip(quantity: Int) {
        // goodsModal 2 为批发模式
        if (this.goodsVo.goodsModal != 2) return

        findViewById<RelativeLayout>(R.id.rlWholesaleTip).visible()
        // The tip container stays visible, but its text is hidden until a full spec is chosen.
        if (selectedSku == null) {
            //规格未选确、不展示阶梯价信息
            findViewById<TextView>(R.id.tvWholesaleTip).gone()
            return
        } else {
            findViewById<TextView>(R.id.tvWholesaleTip).visible()
            val computedPrice = computeUnitPrice(quantity)// 获取当前批发价
            findViewById<TextView>(R.id.tvSelectedPrice).text =
                "${getCurrencySymbol()}${NumberFormatUtils.formatWholeNumber(computedPrice)}"
            showDealerDiscountPrice(computedPrice)
            val tipText =
                String.format(
                    wholesaleTipTemplate,
                    quantity,
                    this.goodsVo.unitName,
                    NumberFormatUtils.formatWholeNumber(computedPrice * quantity)
                )
            // The formatted resource string is parsed as HTML so that any markup in it is
            // rendered.
            findViewById<TextView>(R.id.tvWholesaleTip).text = Html.fromHtml(tipText)
        }
    }

    private fun setupWindow() {
        if (window != null) {
            val attributes: WindowManager.LayoutParams? = window?.attributes
            attributes?.width = AppConfig.screenWidth
            // Height is 80% of the screen: a screenHeight of 2000 gives a dialog 1600 tall, pinned
            // to the bottom.
            attributes?.height = (AppConfig.screenHeight * 0.8).toInt()
            window?.attributes = attributes
            window?.setGravity(Gravity.BOTTOM)

            findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

            if (!TextUtils.isEmpty(confirmBtnText)) {
                findViewById<TextView>(R.id.tvConfirm).text = confirmBtnText
            }
            findViewById<StepperView>(R.id.stepperView).apply {
                applyCount(selectedCount)
                setOnCountUpdateListener(this@GoodsSpecDialog)
            }
            findViewById<LinearLayout>(R.id.llConfirm).setOnClickListener {
                // The checks run in order: a spec is chosen, the count is nonzero, and the count
                // does not exceed stock. Only when all pass is onSkuSelected called.
                if (specSelected) {
                    if (selectedCount == 0) {
                        ToastUtils.showToast(
                            context,
                            R.string.com_obtaren_shop_ui_home_cartshowfragment3
                        )
                        return@setOnClickListener
                    }
                    // Example: storage 5 and count 8 show a toast, clamp the count and stepper to
                    // 5 and skip the callback, so the next tap goes through.
                    if (selectedCount > (selectedSku?.goodsStorage ?: 1)) {
                        ToastUtils.showToast(
                            context,
                            R.string.string_the_maximum_stock_of_this_product_has_been_reached
                        )
                        this.selectedCount = (selectedSku?.goodsStorage ?: 1)
                        findViewById<StepperView>(R.id.stepperView).applyCount(this.selectedCount)
                        return@setOnClickListener
                    }
                    listener?.onSkuSelected(selectedSku!!, selectedCount)
                } else {
                    ToastUtils.showToast(context, "Please select the property")
                }
            }
            if (stepperHidden) {
                findViewById<LinearLayout>(R.id.llStepper).gone()
            }
        }
    }

    /**
     * The layout receives the goods and the initial spec and reports later choices back to
     * onSpecSelected. The initial spec's price, stock and image are drawn right away.
     */
    private fun setupSpecLayout() {
        findViewById<GoodsDetailSpecLayout>(R.id.goodsDetailSpecLayout).apply {
            bindGoods(this@GoodsSpecDialog.goodsVo, selectedSku)
            setOnSelectSpecListener(this@GoodsSpecDialog)
        }
        selectedSku?.let { sku ->
            bindSelectedSku(sku)
        }
    }

    /**
     * Only updateConfirmButton reads this. It runs from onCreate and again whenever a non-null
     * spec is selected, so the confirm button's enabled state follows the latest selected spec.
     */
    private var stockSku: GoodsSku? = initialSpec

    /**
     * 根据规则设置确定按钮能否被点击
     */
    private fun updateConfirmButton() {
        // The button is disabled when there is no complete spec or its storage is 0. Otherwise it
        // is enabled, with a red background for dealer accounts and a yellow gradient for everyone
        // else.
        if (stockSku == null || (stockSku?.goodsStorage == 0)) {
            findViewById<LinearLayout>(R.id.llConfirm)
                .setBackgroundResource(R.drawable.shape_yellow_gradient_bg_disable)
            findViewById<LinearLayout>(R.id.llConfirm).isClickable = false
        } else {
            findViewById<LinearLayout>(R.id.llConfirm).isClickable = true
            findViewById<LinearLayout>(R.id.llConfirm).setBackgroundResource(
                if (AccountConfig.isDealer())
                    R.color.nc_red_x_2
                else R.drawable.shape_yellow_gradient_bg
            )
        }
    }

    /**
     * The wholesale tip is refreshed first in both branches. With no spec, the stock line shows
     * the sum over all SKUs, so storages 3 and 7 show 10.
     */
    private fun bindSelectedSku(sku: GoodsSku?) {
        updateWholesaleTip(selectedCount)
        if (sku == null) {
            //规格未选确、展示当前商品总库存
            findViewById<TextView>(R.id.tvSkuStorage).text =
                "${context.getString(R.string.kuCun)}${goodsVo.goodsList.sumOf { it.goodsStorage }}"
            // In wholesale mode this returns before the range price is written, so tvSelectedPrice
            // is not set here.
            if (this.goodsVo.goodsModal == 2) {
                //批发模式下、未选规格时不展示价格信息，仅展示阶梯价信息
                return
            } else {
                //普通模式下，展示区间价格
                val (minPrice, maxPrice) = computeMinMaxPrices()
                // One price is shown when min equals max; otherwise "min-max", e.g. 800-1000.
                findViewById<TextView>(R.id.tvSelectedPrice).text = if (minPrice == maxPrice) {//价格相等
                    "${getCurrencySymbol()}${NumberFormatUtils.formatWholeNumber(minPrice)}"
                } else {
                    "${getCurrencySymbol()}${NumberFormatUtils.formatWholeNumber(minPrice)}-${
                        NumberFormatUtils.formatWholeNumber(
                            maxPrice
                        )
                    }"
                }
                showDealerDiscountRange(minPrice, maxPrice)
                findViewById<TextView>(R.id.tvUnitPrice).gone()
            }
        } else {
            // For a full spec this shows its image (tapping opens a preview), its own stock and
            // price, caps the stepper at its storage, and shows the unit price line only when it
            // is positive.
            val computedPrice = computeUnitPrice(selectedCount)
            findViewById<ImageView>(R.id.ivSelectedGoodsImg).apply { loadThumbWH300(sku.imageSrc) }

            findViewById<ImageView>(R.id.ivSelectedGoodsImg).setOnClickListener {
                PictureExternalPreviewActivity.start(
                    context,
                    "",
                    goodsVo.commonId,
                    sku.imageSrc
                )
            }
            findViewById<TextView>(R.id.tvSkuStorage).text =
                "${context.getString(R.string.kuCun)}${sku.goodsStorage}"
            findViewById<TextView>(R.id.tvSelectedPrice).text =
                "${getCurrencySymbol()}${NumberFormatUtils.formatWholeNumber(computedPrice)}"
            showDealerDiscountPrice(computedPrice)
            this.findViewById<StepperView>(R.id.stepperView)
                .setMaxCount(sku.goodsStorage, true, true)
            // 单价
            if (sku.unitPrice > 0) {
                findViewById<TextView>(R.id.tvUnitPrice).visible()
                findViewById<TextView>(R.id.tvUnitPrice).text =
                    "${context.getString(R.string.unit_price)} ${context.getString(R.string.money_ks)}${NumberFormatUtils.formatAmount(sku.unitPrice)}"
            } else {
                findViewById<TextView>(R.id.tvUnitPrice).gone()
            }
        }
    }

    /**
     * Wholesale: the minimum is the first nonzero of appPrice2, appPrice1 and appPrice0, and the
     * maximum is appPrice0. With 0, 800 and 1000 the range is 800-1000. Other modes take the min
     * and max displayPrice over goodsList, giving 0 and 0 for an empty list.
     */
    private fun computeMinMaxPrices(): Array<Long> {
        var minPrice: Long
        var maxPrice: Long
        when (this.goodsVo.goodsModal) {
            2 -> {
                minPrice = if (goodsVo.appPrice2 != 0L) {
                    goodsVo.appPrice2
                } else if (goodsVo.appPrice1 != 0L) {
                    goodsVo.appPrice1
                } else {
                    goodsVo.appPrice0
                }
                maxPrice = goodsVo.appPrice0
            }

            else -> {
                minPrice = goodsVo.goodsList.minByOrNull { it.displayPrice }?.displayPrice ?: 0L
                maxPrice = goodsVo.goodsList.maxByOrNull { it.displayPrice }?.displayPrice ?: 0L
            }
        }
        return arrayOf(minPrice, maxPrice)
    }

    /**
     * Wholesale pricing goes to OrderRequestUtils with the quantity, using goodsVo when no spec is
     * chosen. Other modes ignore quantity and use the spec's displayPrice, or appPrice0 when no
     * spec is chosen.
     */
    private fun computeUnitPrice(quantity: Int): Long {
        return if (goodsVo.goodsModal == 2) {
            OrderRequestUtils.getUnitPriceByNum(selectedSku ?: goodsVo, quantity)
        } else
            selectedSku?.displayPrice ?: goodsVo.appPrice0
    }


    private fun getCurrencySymbol(): String = ksCurrency
    private fun getZpCurrencySymbol(): String = zpCurrency

    /**
     * The dealer discount appears only for stores with storeMarking 1; otherwise the view is
     * hidden.
     */
    private fun showDealerDiscountPrice(discountPrice: Long) {
        if (storeInfo.storeMarking == 1) {
            GoodsTextHelper.setDealerDiscountPrice(
                findViewById<TextView>(R.id.tvDealerDiscountPrice),
                discountPrice,
                goodsVo.dealerDiscountRate
            )
        } else
            findViewById<TextView>(R.id.tvDealerDiscountPrice).gone()
    }

    @SuppressLint("SetTextI18n")
    private fun showDealerDiscountRange(minPrice: Long, maxPrice: Long) {
        if (storeInfo.storeMarking == 1) {
            val minDiscountPrice =
                NumberFormatUtils.formatDiscountSaving(minPrice, goodsVo.dealerDiscountRate)
            val maxDiscountPrice =
                NumberFormatUtils.formatDiscountSaving(maxPrice, goodsVo.dealerDiscountRate)
            // The line is hidden when both formatted savings are "0" or both are empty. Equal
            // savings show one value, and unequal savings show "min-max".
            if ((maxDiscountPrice == "0" && minDiscountPrice == "0") || (TextUtils.isEmpty(
                    minDiscountPrice
                ) && TextUtils.isEmpty(maxDiscountPrice))
            ) {
                findViewById<TextView>(R.id.tvDealerDiscountPrice).gone()
            } else {
                findViewById<TextView>(R.id.tvDealerDiscountPrice).visible()
                if (minDiscountPrice == maxDiscountPrice) {
                    findViewById<TextView>(R.id.tvDealerDiscountPrice).text =
                        "${getZpCurrencySymbol()} ${getCurrencySymbol()}${minDiscountPrice}"
                } else
                    findViewById<TextView>(R.id.tvDealerDiscountPrice).text =
                        "${getZpCurrencySymbol()} ${getCurrencySymbol()}${minDiscountPrice}-${maxDiscountPrice}"

            }
        } else
            findViewById<TextView>(R.id.tvDealerDiscountPrice).gone()
    }

}
