/*
 * Routed fragment that hosts the shopping cart. It inflates a title bar and content area, applies
 * ImmersionBar styling to the title, and embeds a ShoppingCartFragment child. The Edit text view
 * is handed to the child and toggles the child's edit mode. onViewCreated sets up the child before
 * the toggle handler that calls it.
 */
package com.obtaren.shoppingcart.ui.obtaren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import app.res4.CartLayouts
import app.res4.StringResources
import app.res4.ViewIds

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseFragment
import com.obtaren.shoppingcart.ui.index.ShoppingCartFragment

@Route(path = "/shoppingCart/index")
class ShoppingCartIndexFragment : BaseFragment(){
    private lateinit var shoppingCartFragment : ShoppingCartFragment
    /**
     * This flag is not written to the saved-state bundle, so it starts false again whenever the
     * fragment is recreated.
     */
    private var editMode = false


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<RelativeLayout>(ViewIds.rlTitle))
            .statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
            .init()

        // 设置ShoppingCartFragment
        setupChildFragment(savedInstanceState)

        // 设置邊輯按鈕點
        setupEditToggle()
    }



    private fun setupChildFragment(savedInstanceState: Bundle?) {
        // On first creation a new child is added under the tag "javaClass". On restore the
        // FragmentManager has already brought that child back, so it is found by the same tag
        // rather than added twice.
        if (savedInstanceState == null) {
            // 之前沒有建立
            shoppingCartFragment = ShoppingCartFragment.newInstance()

            childFragmentManager
                .beginTransaction()
                .add(ViewIds.flContent, shoppingCartFragment, "javaClass")
                .commitAllowingStateLoss()
        } else {
            // 之前有建立，依 tag 取回
            shoppingCartFragment =
                childFragmentManager.findFragmentByTag("javaClass") as ShoppingCartFragment
        }
        // Runs on both paths, so the child always receives the current view's Edit text view.
        shoppingCartFragment.setEditButton(requireView().findViewById<TextView>(ViewIds.tvEdit))
    }

    private fun setupEditToggle() {
        requireView().findViewById<TextView>(ViewIds.tvEdit)
            .setOnClickListener {
                // The first tap sets editMode true, shows the cancel text and puts the child into
                // edit mode. The next tap reverts all three.
                editMode = !editMode
                requireView().findViewById<TextView>(ViewIds.tvEdit).text = if (editMode) {
                    getString(StringResources.shopping_cart_cancel)
                } else {
                    getString(StringResources.Edit)
                }
                shoppingCartFragment.switchEditMode(editMode)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return  inflater.inflate(CartLayouts.fragment_zegodbird_shopping_cart_index, null)
    }
}
