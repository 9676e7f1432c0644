/*
 * Displays a gift row inflated from its layout, with setters that push a name, a number string and
 * visibility values into the child views. Each visibility setter takes View.VISIBLE, INVISIBLE or
 * GONE and applies it to a single child.
 */
package com.obtaren.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.common.LayoutIds
import kotlinx.android.synthetic.main.widget_gift_item_view.view.*

class GiftItemView : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        inflate(context, LayoutIds.widget_gift_item_view, this)
    }

    fun setGiftInfo(giftName: String, number: String) {
        tvGiftName.text = giftName
        tvGiftNum.text = number
    }

    fun setArrowVisibility(visibility: Int){
        ivArrow.visibility = visibility
    }

    // Colors the inner contentView rather than this layout itself, so the outer LinearLayout's own
    // background is left unchanged.
    override fun setBackgroundColor(color: Int){
        contentView.setBackgroundColor(color)
    }

    fun setGiftVisibility(visibility: Int){
        ivGift.visibility = visibility
    }

    fun setTopLineVisibility(visibility: Int){
        topLineView.visibility = visibility
    }

}
