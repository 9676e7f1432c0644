/*
 * Hosts ShoppingCartFragment in flContent and wires the header's tvEdit to toggle the fragment's
 * edit mode. On destroy it posts a cart-refresh event through EventBus, but only if the fragment
 * reports checked items.
 */
package com.obtaren.shoppingcart.ui.index

import android.os.Bundle
import app.common.event.EventMessage
import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaren.base.BaseActivity
import kotlinx.android.synthetic.main.activity_shopping_cart.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/shoppingCart/activity/index")
class ShoppingCartActivity : BaseActivity() {

    /**
     * Kept so onDestroy can ask the fragment about checked items.
     */
    private var fragment: ShoppingCartFragment? = null
    /**
     * Starts false and flips on each tap of tvEdit.
     */
    private var editing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CartLayouts.activity_shopping_cart)
        viewHelper.setTitle(StringResources.layout_cart_header0)
        updateStatusBar()
    }

    private fun updateStatusBar() {
        val fragment = ShoppingCartFragment.newInstance()
        this.fragment = fragment
        val ft = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss does not throw if state has already been saved. The commit is
        // asynchronous, so the following calls reach the fragment before it is attached.
        ft.replace(ViewIds.flContent, fragment).commitAllowingStateLoss()
        fragment.setEditButton(findViewById(ViewIds.tvEdit))
        tvEdit.setOnClickListener {
            editing = !editing
            // The label reads cancel while editing and Edit otherwise.
            tvEdit.text = getString(if (editing) StringResources
                    .shopping_cart_cancel else StringResources.Edit)
            fragment.switchEditMode(editing)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment?.apply {
            // The refresh event goes out only when at least one item is checked.
            if (hasCheckedItems()) {
                EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
            }
        }
    }

}
