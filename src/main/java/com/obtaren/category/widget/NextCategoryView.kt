/*
 * A pull-up footer for a SmartRefreshLayout that shows a fixed inflated layout and has no
 * animation of its own. The layout is inflated into this LinearLayout when it is built. The
 * no-more-data signal toggles its visibility, and every drag, release and state callback is left
 * empty.
 */
package com.obtaren.category.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.drawable.LayoutRes
import app.common.view.gone
import app.common.view.visible
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class NextCategoryView(context: Context) : LinearLayout(context), RefreshFooter {
  init {
    inflateContent(context)
  }

  /**
   * Returning 0 asks the refresh layout for no extra delay before it closes the footer.
   */
  override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0

  override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
  }

  override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
  }

  override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
  }

  override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
  }

  override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
  }

  override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

  override fun isSupportHorizontalDrag(): Boolean = false

  override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

  /**
   * True hides the footer through gone() and false shows it again through visible(); returning
   * true tells the refresh layout that the footer has handled the no-more-data state itself.
   */
  override fun setNoMoreData(noMoreData: Boolean): Boolean {
    if (noMoreData) {
      gone()
    } else {
      visible()
    }
    return true
  }

  override fun setPrimaryColors(vararg colors: Int) {}

  private fun inflateContent(context: Context) {
    val inflater = LayoutInflater.from(context)
    // attachToRoot is true, so the layout's views are added straight into this LinearLayout.
    inflater.inflate(LayoutRes.widget_category_change_next, this, true)
  }

  override fun getSpinnerStyle(): SpinnerStyle {
    return SpinnerStyle.Translate
  }

  override fun getView(): View {
    return this
  }
}
