/*
 * Single shared touch listener whose onTouch returns false, so it never consumes a touch event.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import android.view.MotionEvent
import android.view.View

internal object DisableTouchListener : View.OnTouchListener {
	override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
