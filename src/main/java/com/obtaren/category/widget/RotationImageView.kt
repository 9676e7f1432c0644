/*
 * An image view that can turn itself by half a turn with a short animation.
 */
package com.obtaren.category.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RotationImageView : AppCompatImageView {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Animates from the current rotation, so calls add up: 0 goes to 180, then the next call goes
   * from 180 to 360. A call during a running animation starts from the angle reached so far, for
   * example 90 to 270, over 200 ms.
   */
  fun rotateHalfTurn() {
    var startValue = rotation
    var endValue = startValue + 180
    var animator: ObjectAnimator? = null
    animator = ObjectAnimator.ofFloat(this, "rotation", startValue, endValue)
    animator?.let {
      it.duration = 200
      it.start()
    }

  }

}
