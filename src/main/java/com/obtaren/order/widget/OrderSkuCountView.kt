/*
 * Displays one SKU row: its name, and its quantity after the good_num label. Both are written by
 * bindSkuCount.
 */
package com.obtaren.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obtaren.order.R
import kotlinx.android.synthetic.main.widget_order_sku_count.view.*

class OrderSkuCountView : LinearLayout {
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
        LayoutInflater.from(context).inflate(R.layout.widget_order_sku_count, this, true)
    }

    fun bindSkuCount(skuName: String?, count: Int) {
        tvSkuName.text = skuName
        // No separator is inserted, so a count of 3 shows the label text directly followed by "3".
        tvCount.text = "${context.getString(R.string.good_num)}$count"
    }
}
