/*
 * Hosts the buy-often screen. onCreate sets the layout and title, puts in BuyOftenFragment tagged
 * with this screen's route, and makes the cart icon open the cart. While registered on the default
 * EventBus, it drives the add-to-cart loading view through show, fly-to-cart and hide steps for
 * events whose source matches that route.
 */
package com.obtaren.shoppingcart.ui.buyoften

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import app.common.event.EventMessage
import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.obtaren.base.BaseActivity
import com.obtaren.shoppingcart.widget.AddShoppingCartLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/shoppingCart/dealer/activity/buyoften")
class BuyOftenActivity : BaseActivity() {

    /**
     * 加载常购清单Fragment，并设置购物车图标的点击事件
     * */
    private fun updateStatusBar() {
        // commitAllowingStateLoss lets the replace run even after state has been saved, but the
        // change may then be lost on restore.
        supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.flContent, BuyOftenFragment.create("/shoppingCart/dealer/activity/buyoften"))
                .commitAllowingStateLoss()
        findViewById<ImageView>(ViewIds.ivShoppingCart).setOnClickListener(CartNavigateClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CartLayouts.activity_buy_often)
        // Registration is paired with unregister in onDestroy, so the bus stops holding this
        // activity once it is destroyed.
        EventBus.getDefault().register(this)
        viewHelper.setTitle(StringResources.buy_often)
        updateStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        if (eventObj.data !is JSONObject) {
            return
        }
        val jsonObject = eventObj.data as JSONObject
        // This is the same route string given to BuyOftenFragment.create, so events from screens
        // with another source are ignored; a missing source also fails the check.
        if (jsonObject.getString("source") != "/shoppingCart/dealer/activity/buyoften") {
            return
        }
        when (eventObj.eventName) {
            "EVENT_SHOW_ADD_SHOPPING_CART_LOADING" -> {
                //显示添加购物车动画
                val imageUrl = jsonObject.getString("imageUrl")
                // A null or empty imageUrl skips the loading animation.
                if (TextUtils.isEmpty(imageUrl)) {
                    return
                }
                val view = findViewById<AddShoppingCartLoadingView>(ViewIds.addShoppingCartLoadingView)
                view.showLoading(imageUrl)
            }
            "EVENT_ADD_SHOPPING_CART_SUCCESS" -> {
                //开启添加购物车的结束动画
                val view = findViewById<AddShoppingCartLoadingView>(ViewIds.addShoppingCartLoadingView)
                // The cart icon is the target the loading view animates toward.
                val ivCart = findViewById<ImageView>(ViewIds.ivShoppingCart);
                view.animateAddToCart(ivCart)
            }
            "EVENT_HIDE_SHOPPING_CART_LOADING" -> {
                //结束添加购物车动画
                val view = findViewById<AddShoppingCartLoadingView>(ViewIds.addShoppingCartLoadingView)
                view.hideLoading()
            }
        }
    }

}
