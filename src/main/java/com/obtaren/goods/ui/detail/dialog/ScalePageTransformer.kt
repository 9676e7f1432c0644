/*
 * Shrinks, fades and shifts each pager page according to how far its center is from the pager's
 * center. The parent pager is looked up on the first call and reused afterwards.
 */
package com.obtaren.goods.ui.detail.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Scales, fades and shifts each page by its distance from the pager's center.
 */
class ScalePageTransformer : ViewPager.PageTransformer {
    private var viewPager: ViewPager? = null

    override fun transformPage(view: View, position: Float) {
        if (viewPager == null) {
            viewPager = view.parent as ViewPager
        }
        val p = viewPager!!
        val left = view.left - p.scrollX + view.measuredWidth / 2
        val center = left - p.measuredWidth / 2
        val shift = center * 0.05f / p.measuredWidth
        // For example, with a 1000-pixel pager and a page centered 500 pixels to the right, shift
        // is 0.025 and alpha works out to 0.7. The page is then scaled to 0.975 and moved 0.75
        // pixels.
        var alpha = center * 0.6f / p.measuredWidth

        val ratio = 1 - abs(shift)
        alpha = 1 - abs(alpha)
        if (ratio > 0) {
            view.scaleX = ratio
            view.scaleY = ratio
            view.alpha = alpha
            view.translationX = 30 * shift
        }
    }
}
