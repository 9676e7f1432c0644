package com.obtaren.widget.loadmore

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smartrefresh.layout.c.f_2
import com.scwang.smartrefresh.layout.c.h_2
import com.scwang.smartrefresh.layout.c.i_2
import com.scwang.smartrefresh.layout.d.b_2
import com.scwang.smartrefresh.layout.d.c_2
import app.common.IdRes
import com.obtaren.base.LayoutRes

class GlobalRefreshHeader : LinearLayout, f_2 {
    private var animation: AnimationDrawable? = null

    /**
     * There is only a Context constructor, so this header is built in code, not inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(LayoutRes.widget_global_refresh_header, this, true)
        // The image's drawable must be an AnimationDrawable, or construction fails with
        // ClassCastException. After that, animation is never null, so the !! calls below hold.
        animation = findViewById<ImageView>(IdRes.refreshImageView).drawable as AnimationDrawable
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): c_2 {
        return c_2.e //指定为缩放，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) { //获取主题颜色 不实现
    }

    override fun a(kernel: h_2, height: Int, extendHeight: Int) {}

    override fun a(refreshLayout: i_2, headerHeight: Int, extendHeight: Int) { //开始动画
        animation!!.start()
    }

    override fun a(refreshLayout: i_2, success: Boolean): Int { //完成刷新
        animation!!.stop()
        return 500
    }

    override fun a(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun a(): Boolean {
        return false
    }

    override fun a(refreshLayout: i_2, oldState: b_2, newState: b_2) {} //所有状态改变（旧的状态，当前刷新的状态）
    override fun b(refreshLayout: i_2, height: Int, maxDragHeight: Int) {}

    override fun a(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {}

}
