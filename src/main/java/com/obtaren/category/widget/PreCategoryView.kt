/*
 * A pull-down header for a SmartRefreshLayout that shows a fixed inflated layout and has no
 * behaviour of its own. It matches the footer in this package, except that it has no no-more-data
 * handling. All drag, release and state callbacks are empty.
 */
package com.obtaren.category.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.drawable.LayoutRes
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class PreCategoryView(context: Context) : LinearLayout(context), RefreshHeader {
  init {
    inflateContent(context)
  }

  /**
   * Returning 0 lets the header close with no extra delay once a refresh finishes.
   */
  override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

  override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
  }

  override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
  }

  override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
  }

  override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

  }

  override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
  }

  override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

  override fun isSupportHorizontalDrag(): Boolean = false

  override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

  override fun setPrimaryColors(vararg colors: Int) {}

  private fun inflateContent(context: Context) {
    val inflater = LayoutInflater.from(context)
    // Runs once from init with attachToRoot true, so the layout's views become children of this
    // LinearLayout.
    inflater.inflate(LayoutRes.widget_category_change_pre, this, true)
  }

  /**
   * Translate makes the header move along with the content as it is pulled.
   */
  override fun getSpinnerStyle(): SpinnerStyle {
    return SpinnerStyle.Translate
  }

  override fun getView(): View {
    return this
  }
}
