/*
 * Hosts the dealer's shopping-cart screen as three swipeable tabs (cart, often-bought goods and
 * liked goods) under a title bar with an Edit toggle. onViewCreated first resolves the cart
 * fragment, new or restored, and then builds the lazily created pager adapter, whose page list
 * reads that fragment, so the order of those two calls matters. The Edit click handler keeps the
 * editMode flag, the button label and the cart fragment's edit mode in step. The page listener
 * shows the button only on the cart tab, posts a deferred cart refresh through EventBus, and
 * leaves edit mode when the liked tab opens.
 */
package com.obtaren.shoppingcart.ui.zegodealer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseFragment
import app.common.event.EventMessage
import com.obtaren.shoppingcart.R
import com.obtaren.shoppingcart.ui.buyoften.BuyOftenFragment
import com.obtaren.shoppingcart.ui.index.ShoppingCartFragment
import com.obtaren.user.ui.favorite.goods.GoodsFavoriteListFragment
import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so the screen is opened by route rather than by class.
 */
@Route(path = "/dealer/shoppingCart/index")
class ShoppingCartIndexFragment : BaseFragment() {

    private lateinit var shoppingCartFragment: ShoppingCartFragment
    private var editMode = false
    /**
     * Set from outside when the cart list needs reloading; the reload waits until page 0 is next
     * selected and is then cleared, so it is posted once.
     */
    var refreshPending = false

    /**
     * Lazy so it is built only when setupViewPager first reads it, after shoppingCartFragment is
     * assigned; touching it earlier throws because that lateinit field is still unset.
     */
    private val pagerAdapter by lazy {
        CartFragmentViewPagerAdapter(childFragmentManager)
    }

    private fun initShoppingCartFragment(savedInstanceState: Bundle?) {
        // After a restore, the first page is found under the tag FragmentPagerAdapter gave it
        shoppingCartFragment =
            if (savedInstanceState == null)
                ShoppingCartFragment.newInstance()
            else
                childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":0") as ShoppingCartFragment
        shoppingCartFragment.setEditButton(requireView().findViewById<TextView>(R.id.tvEdit))
    }

    private fun setupViewPager() {
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // Each tap flips the flag, then relabels the button and pushes the new mode to the
            // cart fragment.
            editMode = !editMode
            requireView().findViewById<TextView>(R.id.tvEdit).text =
                if (editMode) getString(R.string.shopping_cart_cancel)
                else getString(R.string.Edit)
            shoppingCartFragment.switchEditMode(editMode)
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<SmartTabLayout>(R.id.viewpagerTab).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Edit applies only to the cart, so the button is hidden on the other two tabs.
                requireView().findViewById<TextView>(R.id.tvEdit).visibility = if (position == 0) View.VISIBLE else View.GONE

                if (refreshPending && position == 0) {
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                    refreshPending = false
                }
                // Opening the liked tab while the cart is in edit mode resets the liked list's
                // selection and takes the cart out of edit mode; editMode and the button label are
                // left as they are here.
                if (position == 2) {
                    val likeFragment = pagerAdapter.fragments[position] as GoodsFavoriteListFragment
                    if (shoppingCartFragment.isEditMode()) {
                        likeFragment.setDefaultSelect()
                        shoppingCartFragment.setEditMode(false)
                    }
                }
            }
        })
    }

    fun scrollToFirstPage() {
        // Returns quietly when there is no view, before onCreateView or after it is destroyed;
        // when the page changes, the jump runs onPageSelected, which handles a pending refresh.
        val vp = view?.findViewById<ViewPager>(R.id.viewPager) ?: return
        vp.setCurrentItem(0, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_zegodealer_shopping_cart_index, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<RelativeLayout>(R.id.rlTitle))
            .statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
            .init()
        // Must come before setupViewPager, because the adapter created there reads
        // shoppingCartFragment.
        initShoppingCartFragment(savedInstanceState)
        setupViewPager()
    }

    inner class CartFragmentViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * This order fixes the page indices used above: 0 is the cart, 1 is often bought and 2 is
         * liked.
         */
        val fragments = listOf<Fragment>(
            shoppingCartFragment,
            BuyOftenFragment.create("/dealer/shoppingCart/index"),
            fm.findFragmentByTag("android:switcher:" + R.id.viewPager + ":2") as? GoodsFavoriteListFragment
                ?: GoodsFavoriteListFragment.newInstance(true)
        )

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles feed the SmartTabLayout tabs; positions past 2 get no title text.
            return when (position) {
                0 -> {
                    this@ShoppingCartIndexFragment.getString(R.string.tab_car)
                }
                1 -> {
                    this@ShoppingCartIndexFragment.getString(R.string.buy_often)
                }
                2 -> {
                    this@ShoppingCartIndexFragment.getString(R.string.My_Likes)
                }
                else -> ""
            }
        }
    }
}
