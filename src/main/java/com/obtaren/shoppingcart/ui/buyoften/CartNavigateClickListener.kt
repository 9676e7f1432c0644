/*
 * A shared, stateless click listener that opens the cart main screen by its ARouter path, with no
 * extras passed.
 */
package com.obtaren.shoppingcart.ui.buyoften

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object CartNavigateClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        //点击跳转购物车主界面
        ARouter.getInstance()
                .build("/shoppingCart/activity/index")
                .navigation()
    }

}
