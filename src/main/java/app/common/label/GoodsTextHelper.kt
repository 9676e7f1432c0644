/*
 * Extension functions on TextView that format goods labels. One writes a dealer discount-saving
 * amount and hides the view when there is nothing to show. The other draws flag icons in front of
 * a goods name. GoodsTextHelper forwards calls of the form GoodsTextHelper.x(view, ...) to the
 * same extensions.
 */
package app.common.label

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.account.AccountConfig
import app.common.DrawableIds
import app.common.StringIds
import app.util.DisplayTextUtils
import app.util.NumberFormatUtils

fun TextView.setDealerDiscountPrice(
    displayPrice: Long,
    dealerDiscountRate: Double
) {
    val ks by lazy {
        context.getString(StringIds.money_ks)
    }
    val zp by lazy {
        context.getString(StringIds.money_ZP)
    }
    // If the formatted saving is empty or exactly "0", the view becomes GONE, but its text is
    // still written below.
    val discountPrice =
        NumberFormatUtils.formatDiscountSaving(displayPrice, dealerDiscountRate)
    visibility =
        if (!TextUtils.isEmpty(discountPrice) && discountPrice != "0") View.VISIBLE
        else View.GONE
    // The text reads as the money_ZP string, a space, then the money_ks string followed directly
    // by the amount.
    text = "$zp $ks$discountPrice"
}

fun TextView.setGoodsFlag(is3Days: Int?, type: String?, originName: String?) {
    val flags = ArrayList<Int>()
    if (AccountConfig.isTypeCodeMemberC(type)) {
        flags.add(DrawableIds.ic_flag_takeway)
    }
    // Only 1 and 2 add an icon; null, 0 and any other code add none. Icons keep list order, so the
    // flag from the type check comes before the time flag.
    when (is3Days) {
        null -> Unit
        0 -> Unit
        1 -> flags.add(DrawableIds.ic_flag_3days)
        2 -> flags.add(DrawableIds.ic_flag_24h)
    }
    // A null or empty name becomes "", so the image helper always gets non-null text.
    val text = if (TextUtils.isEmpty(originName)) {
        ""
    } else {
        originName
    }
    DisplayTextUtils.setTextWithImages(context, this, flags, text)
}

/** The same labels called as GoodsTextHelper.x(view, ...), as the goods lists call them. */
object GoodsTextHelper {
    fun setGoodsFlag(view: TextView, is3Days: Int?, storeId: String?, name: String?) = view.setGoodsFlag(is3Days, storeId, name)

    fun setDealerDiscountPrice(view: TextView, displayPrice: Long, dealerDiscountRate: Double) =
        view.setDealerDiscountPrice(displayPrice, dealerDiscountRate)
}
