package com.obtaren.order.detail.adapter.provider

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.order.detail.adapter.bean.OrderDetailStoreFooter

/**
 * Opens the /im/cs route with footer.orderId as its orderId extra (the chat sends the order card).
 */
internal class ContactClickListener constructor(private val footer: OrderDetailStoreFooter)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/im/cs")
            .withString("orderId", footer.orderId)
            .navigation()
    }
}
