/*
 * Full-screen overlay for adding goods to the cart. showLoading fades in the backdrop, pops the
 * content card, loads the goods image and starts animated dots on the tip. hideLoading fades the
 * backdrop out and, when animated, then hides the view and stops the dots. animateAddToCart drops
 * the backdrop without hiding the view, flies a round copy of the stored image along a curve into
 * a target view while shrinking it, and then bounces the target. animateAddToCart loads the image
 * URL kept by showLoading, so showLoading is expected to run first.
 */
package com.obtaren.shoppingcart.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DensityUtil
import net.frakbot.jumpingbeans.JumpingBeans
import com.makeramen.roundedimageview.RoundedImageView
import app.common.view.gone
import app.common.view.loadImage
import app.common.view.visible
import com.obtaren.shoppingcart.R
import kotlinx.android.synthetic.main.widget_add_shoppind_cart_loading.view.*

class AddShoppingCartLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_add_shoppind_cart_loading, this, true)
        // Installing any click listener makes the overlay clickable, so taps stop here instead of
        // reaching the screen beneath.
        setOnClickListener(NoOpClickListener)
    }

    private var goodsImageUrl: String? = null

    // The running dots on the loading tip; stopped whenever the overlay is hidden or detached.
    private var jumpingDots: JumpingBeans? = null

    // Stops and forgets the current dots; a second call does nothing because the field is already
    // null.
    private fun stopLoadingTip() {
        jumpingDots?.stopJumping()
        jumpingDots = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoadingTip()
    }

    fun showLoading(goodsImageUrl: String) {
        this.visible()
        this.goodsImageUrl = goodsImageUrl

        // The content card scales 0.8 → 1.1 → 1 over 300 ms, a small overshoot, together with the
        // backdrop fade.
        val contentScaleY = ObjectAnimator.ofFloat(llContent, "scaleY", 0.8f, 1.1f, 1f).apply {
            duration = 300
        }
        val contentScaleX = ObjectAnimator.ofFloat(llContent, "scaleX", 0.8f, 1.1f, 1f).apply {
            duration = 300
        }
        val alpha = ObjectAnimator.ofFloat(llBg, "alpha", 0f, 1f).apply {
            duration = 300
        }
        val bgSet = AnimatorSet()
        bgSet.play(alpha).with(contentScaleX).with(contentScaleY)
        bgSet.start()

        ivGoodsImage.loadImage(goodsImageUrl)

        // Stops any dots left by an earlier showLoading, so repeated calls do not leave a previous
        // animation running.
        stopLoadingTip()
        val loadingTip = JumpingBeans.with(tvLoadingTip)
        loadingTip.appendJumpingDots()
        jumpingDots = loadingTip.build()
    }

    fun hideLoading(animated: Boolean = true) {
        val alpha = ObjectAnimator.ofFloat(llBg, "alpha", 1f, 0f).apply {
            duration = 300
            // Only the animated path hides the view. With animated false the fade still runs, but
            // the overlay stays visible with its dots running; animateAddToCart relies on this
            // until its flight ends.
            if (animated) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        stopLoadingTip()
                        this@AddShoppingCartLoadingView.gone()
                    }
                })
            }
        }
        val bgSet = AnimatorSet()
        bgSet.play(alpha)
        bgSet.start()
    }

    fun animateAddToCart(targetPointView: View) {
        hideLoading(false)

        // Window coordinates of the image, the target and the container; subtracting the container
        // origin gives positions inside rlContainer, where the flying image is added. For example,
        // image (100, 800), target (600, 1500) and container (0, 200) give start (100, 600) and
        // end (600 + 8dp, 1300).
        val point = IntArray(2)
        val pt = IntArray(2)
        val rlLocation = IntArray(2)
        ivGoodsImage.getLocationInWindow(point)
        targetPointView.getLocationInWindow(pt)
        rlContainer.getLocationInWindow(rlLocation)

        val startPoint = PointF()
        val endPoint = PointF()
        val controllPoint = PointF()
        startPoint.x = point[0].toFloat() - rlLocation[0]
        startPoint.y = point[1].toFloat() - rlLocation[1]

        endPoint.x = pt[0].toFloat() + DensityUtil.dpToPx(context, 8f) - rlLocation[0]
        endPoint.y = pt[1].toFloat() - rlLocation[1]

        // With the control point at the end's x and the start's y, the path leaves horizontally
        // and ends moving vertically into the target.
        controllPoint.x = endPoint.x
        controllPoint.y = startPoint.y

        val goodsImage = RoundedImageView(context)
        // A 45 dp square with a 22.5 dp corner radius draws as a circle.
        goodsImage.layoutParams = LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 45f), DensityUtil.dpToPx(context, 45f))
        goodsImage.cornerRadius = DensityUtil.dpToPx(context, 22.5f).toFloat()
        goodsImage.scaleType = ImageView.ScaleType.CENTER_CROP
        goodsImage.loadImage(goodsImageUrl ?: "")
        // Kept hidden until onAnimationStart makes it visible.
        goodsImage.gone()

        val startLocation = startPoint

        goodsImage.x = startLocation.x
        goodsImage.y = startLocation.y

        rlContainer.addView(goodsImage)
        val moveAnimator: ValueAnimator = ValueAnimator.ofObject(BezierPointEvaluator(controllPoint), startPoint, endPoint)
        moveAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Ends early if the container view can no longer be resolved.
                rlContainer ?: return
                goodsImage.visibility = View.GONE
                rlContainer.removeView(goodsImage)
                // Stops the dots and hides the overlay that hideLoading(false) left visible.
                stopLoadingTip()
                this@AddShoppingCartLoadingView.gone()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                goodsImage.visible()
            }
        })

        moveAnimator.addUpdateListener(ImageViewUpdateListener(goodsImage))
        moveAnimator.duration = 600

        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(goodsImage, "scaleX", 1.0f, 0.3f)
        scaleX.duration = 600
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(goodsImage, "scaleY", 1.0f, 0.3f)
        scaleY.duration = 600

        val flySet = AnimatorSet()
        // Movement and shrinking to 0.3 scale run together for 600 ms.
        flySet.play(moveAnimator).with(scaleX).with(scaleY)

        val cartScaleX: ObjectAnimator = ObjectAnimator.ofFloat(targetPointView, "scaleX", 0.6f, 1.5f, 0.8f, 1f)
        val cartScaleY: ObjectAnimator = ObjectAnimator.ofFloat(targetPointView, "scaleY", 0.6f, 1.5f, 0.8f, 1f)
        cartScaleX.interpolator = AccelerateInterpolator()
        cartScaleX.duration = 300
        cartScaleY.interpolator = AccelerateInterpolator()
        cartScaleY.duration = 300

        val stepSet = AnimatorSet()
        // The target's 300 ms bounce (0.6 → 1.5 → 0.8 → 1) starts only after the 600 ms flight, so
        // the whole sequence lasts about 900 ms.
        stepSet.play(cartScaleX).with(cartScaleY).after(flySet)
        stepSet.start()
    }


    // Quadratic Bezier B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. At t = 0.5 with start (100,
    // 600), control (620, 600) and end (620, 1300), x = 25 + 310 + 155 = 490 and y = 150 + 300 +
    // 325 = 775. Start and end must be non-null, and a new PointF is returned for each frame.
    class BezierPointEvaluator(private val controllPoint: PointF) : TypeEvaluator<PointF?> {
        override fun evaluate(t: Float, startValue: PointF?, endValue: PointF?): PointF {
            val point = PointF()
            point.x = (1 - t) * (1 - t) * startValue!!.x + 2 * t * (1 - t) * controllPoint.x + t * t * endValue!!.x
            point.y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controllPoint.y + t * t * endValue.y
            return point
        }
    }
}
