/*
 * Moves a rounded image to each PointF an animator produces; the animator's values must be PointF,
 * as BezierPointEvaluator supplies.
 */
package com.obtaren.shoppingcart.widget

import android.animation.ValueAnimator
import android.graphics.PointF
import com.makeramen.roundedimageview.RoundedImageView

internal class ImageViewUpdateListener(private val view: RoundedImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        view.x = point.x
        view.y = point.y
    }
}
