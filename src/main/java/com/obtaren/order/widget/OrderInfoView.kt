/*
 * Shows an order's price breakdown (subtotal, freight, discounts, points deduction, taxes and
 * total), filled from one of three data sources. Each public bind method maps its source's fields
 * onto rows through bindAmount, which writes a formatted amount and shows the row only when the
 * amount is positive, and through one of two freight binders with different rules. A row that a
 * bind method does not touch keeps the visibility and text left by earlier calls. The layout is
 * inflated in every constructor because all bind calls write into its children.
 */
package com.obtaren.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountConfig
import app.account.OrderStatusHelper
import app.util.NumberFormatUtils
import app.common.view.gone
import app.common.view.visible
import com.obtaren.order.R
import com.obtaren.order.bean.MasterOrderInfo
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter
import com.obtaren.order.detail.adapter.bean.OrderDetailStoreFooter
import kotlinx.android.synthetic.main.widget_order_cost_detail.view.*

/**
 * 价格详情
 */
class OrderInfoView : LinearLayout {

    // Currency prefix, read from resources on first use; the freight binders fetch the same string
    // again on each call instead.
    private val moneyKs: String by lazy { context.getString(R.string.money_ks) }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout,
        // where the view properties look them up.
        LayoutInflater.from(context).inflate(R.layout.widget_order_cost_detail, this, true)
    }

    // Hides the freight row only when orderType is non-null, in group C and freight plus surcharge
    // is zero; otherwise it shows the sum. For example, freight 0 and surcharge 500 gives the
    // special_freight label and an amount of 500. The only caller passes a null orderType, so the
    // row is always shown.
    private fun bindFreight(freight: Long, surcharge: Long, orderType: Int?) {
        if (orderType != null && OrderStatusHelper.isStatusGroupC(orderType) && freight + surcharge == 0L) {
            gone(rlYunFei)
        } else {
            tvFreightTip.setText(
                if (freight == 0L && surcharge > 0L) R.string.special_freight else R.string.yunFei
            )
            tvYunFei.text =
                "${context.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(freight + surcharge)}"
            visible(rlYunFei)
        }
    }

    // Unlike bindFreight, hiding depends on freight alone and the surcharge is not added to the
    // shown amount. For example, freight 300 and surcharge 300 gives the special_freight label and
    // shows 300.
    private fun bindFreightAlt(freight: Long, surcharge: Long, orderType: Int?) {
        if (orderType != null && OrderStatusHelper.isStatusGroupC(orderType) && freight == 0L) {
            gone(rlYunFei)
        } else {
            tvFreightTip.setText(
                if (freight == surcharge && surcharge > 0L) R.string.special_freight else R.string.yunFei
            )
            tvYunFei.text =
                "${context.getString(R.string.money_ks)}${NumberFormatUtils.formatWholeNumber(freight)}"
            visible(rlYunFei)
        }
    }

    // The text is written even when the row ends up hidden. A null container updates the text
    // only, which is how the always-visible total is bound. A null, zero or negative amount hides
    // the row.
    private fun bindAmount(
        textView: TextView,
        container: View?,
        prefix: String,
        amount: Long?
    ) {
        textView.text = "$prefix${NumberFormatUtils.formatWholeNumber(amount)}"
        if (amount != null && amount > 0L) {
            if (container != null) {
                visible(container)
            }
        } else {
            if (container != null) {
                gone(container)
            }
        }
    }

    // With a null info, every amount row is hidden, while the freight row shows 0 and the total is
    // still written.
    fun bindMasterOrder(info: MasterOrderInfo?) {
        bindAmount(tvSubTotal, rlSubTotal, moneyKs, info?.goodsPrice)

        bindFreightAlt(
            freight = info?.freightAmount ?: 0L,
            surcharge = info?.surcharge ?: 0L,
            orderType = null
        )

        bindAmount(
            tvZheKou_dianPu_youHui,
            rlZheKou_dianPu_youHui,
            "-$moneyKs",
            info?.voucherPrice
        )

        bindAmount(
            tvZheKou_pinTai_youHui,
            rlZheKou_pinTai_youHui,
            "-$moneyKs",
            info?.redPackageAmount
        )

        // The points deduction gets a bare minus sign with no currency prefix.
        bindAmount(
            tvJiFenDiKou,
            rlJiFenDiKou,
            "-",
            info?.payPointsAmount
        )

        bindAmount(
            tvXiaoFeiSui,
            rlXiaoFeiSui,
            moneyKs,
            info?.consumptionTax
        )

        bindAmount(
            tvShangPinSui,
            rlShangPinSui,
            moneyKs,
            info?.tariff
        )

        bindAmount(
            tvZheKou_cuXiao,
            rlZheKou_cuXiao,
            "-$moneyKs",
            info?.conformPrice
        )

        bindAmount(
            tvTotal,
            null,
            moneyKs,
            info?.ordersAmount
        )
    }

    fun bindConfirmFooter(footer: ConfirmOrderFooter?) {
        bindAmount(
            tvSubTotal,
            rlSubTotal,
            moneyKs,
            footer?.subTotalPrice
        )

        // For dealers the promotion and store-voucher rows are skipped, so they keep whatever
        // state they had before.
        if (!AccountConfig.isDealer()) {
            bindAmount(
                tvZheKou_cuXiao,
                rlZheKou_cuXiao,
                "-$moneyKs",
                footer?.selectedConform?.conformPrice
            )

            bindAmount(
                tvZheKou_dianPu_youHui,
                rlZheKou_dianPu_youHui,
                "-$moneyKs",
                footer?.selectedVoucher?.price
            )
        }

        bindAmount(
            tvShangPinSui,
            rlShangPinSui,
            moneyKs,
            footer?.tariff
        )

        var freight = footer?.freightAmount ?: 0L
        // A free-freight promotion zeroes only the base freight. A remaining surcharge is still
        // shown and switches the label to special_freight.
        if (footer?.selectedConform?.isFreeFreight == 1) {
            freight = 0L
        }

        bindFreight(freight = freight, surcharge = footer?.surcharge ?: 0L, orderType = null)

        // Elvis binds tighter than <=, so a null or non-positive total is shown as 0.
        bindAmount(
            tvTotal,
            null,
            moneyKs,
            if (footer?.totalPrice ?: 0L <= 0L) 0L else footer?.totalPrice
        )
    }


    // This is the only caller that passes a real order type, so here a group C order with zero
    // freight loses its freight row.
    fun bindDetailFooter(footer: OrderDetailStoreFooter?) {
        bindAmount(tvSubTotal, rlSubTotal, moneyKs, footer?.subTotalPrice)

        bindAmount(
            tvZheKou_cuXiao,
            rlZheKou_cuXiao,
            "-$moneyKs",
            footer?.conformPrice
        )

        bindAmount(
            tvZheKou_dianPu_youHui,
            rlZheKou_dianPu_youHui,
            "-$moneyKs",
            footer?.voucherPrice
        )

        bindAmount(
            tvZheKou_pinTai_youHui,
            rlZheKou_pinTai_youHui,
            "-$moneyKs",
            footer?.redPackageAmount
        )

        bindAmount(
            tvJiFenDiKou,
            rlJiFenDiKou,
            "-",
            footer?.payPointsAmount
        )

        bindAmount(
            tvXiaoFeiSui,
            rlXiaoFeiSui,
            moneyKs,
            footer?.consumptionTax
        )

        bindAmount(
            tvShangPinSui,
            rlShangPinSui,
            moneyKs,
            footer?.tariff
        )

        bindAmount(
            tvTotal,
            null,
            moneyKs,
            footer?.totalAmount
        )

        bindFreightAlt(
            freight = footer?.freightAmount ?: 0L,
            surcharge = footer?.surcharge ?: 0L,
            orderType = footer?.orderType
        )
    }
}
