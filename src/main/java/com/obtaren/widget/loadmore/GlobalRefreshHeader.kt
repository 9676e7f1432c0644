/*
 * A SmartRefreshLayout pull-to-refresh header that shows a frame animation taken from the
 * ImageView in its layout. The library starts the animation through onStartAnimator and stops it
 * through onFinish. Most other callbacks are left empty, so the header ignores drag progress,
 * state changes and theme colors.
 */
package com.obtaren.widget.loadmore

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import app.common.IdRes
import com.obtaren.base.LayoutRes

class GlobalRefreshHeader : LinearLayout, RefreshHeader {
    private var animation: AnimationDrawable? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(LayoutRes.widget_global_refresh_header, this, true)
        // The cast only works if the image's drawable is an AnimationDrawable; any other drawable,
        // or none, throws here.
        animation = findViewById<ImageView>(IdRes.refreshImageView).drawable as AnimationDrawable
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale //指定为缩放，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) { //获取主题颜色 不实现
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) { //开始动画
        // The force unwrap relies on initViews having set animation, which the only constructor
        // does.
        animation!!.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int { //完成刷新
        animation!!.stop()
        // The library waits this many milliseconds, here 500, after refresh ends before it closes
        // the header.
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    /**
     * Returning false here turns off horizontal drag for this header.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // Returning false here means the header never opens by itself.
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {} //所有状态改变（旧的状态，当前刷新的状态）
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {}

}
