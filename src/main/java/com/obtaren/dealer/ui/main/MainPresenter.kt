/*
 * Drives the four bottom tabs of MainActivity, where positions 0 to 3 map to the index, category,
 * shopping cart and mine fragments, each created on its first selection and tracked in the
 * fragments list. showTab picks or rebuilds the fragment, then showFragment hides every tracked
 * fragment and shows the target in R.id.flContent. It tags the target with its position so
 * restoreFragments can find it again after the activity is recreated. As MainView it also forwards
 * the version and cart count results from the MainModel callbacks to the activity while one is
 * attached.
 */
package com.obtaren.dealer.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.category.zegodealer.DealerCategoryFragment
import com.obtaren.common.bean.AppVersion
import com.obtaren.dealer.R
import com.obtaren.dealer.ui.main.index.IndexFragment
import com.obtaren.shoppingcart.ui.zegodealer.ShoppingCartIndexFragment
import com.obtaren.user.ui.index.MineFragment
import com.alibaba.android.arouter.launcher.ARouter
import app.common.event.EventMessage
import app.member.session.MemberSession
import org.greenrobot.eventbus.EventBus

class MainPresenter(activity: MainActivity) : BasePresenter<MainActivity, MainModel>(activity), MainView {

    private var indexFragment: IndexFragment? = null

    private var categoryFragment: DealerCategoryFragment? = null

    private var mineFragment: MineFragment? = null

    private var cartFragment: ShoppingCartIndexFragment? = null

    /**
     * Last position passed to showFragment; removeMineFragment reads it to rebuild the mine tab
     * when that tab is on screen.
     */
    private var selectedTab = 0

    /**
     * Holds every tab fragment created or restored so far; showFragment hides each of these before
     * showing one, so a fragment missing from this list would stay visible.
     */
    private val fragments = ArrayList<Fragment?>()

    fun removeMineFragment(fragmentManager: FragmentManager) {
        try {
            if (mineFragment != null && mineFragment!!.isAdded) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(mineFragment!!).commitAllowingStateLoss()
                fragments.remove(mineFragment!!)
                // Cleared before showTab so that case 3 builds a fresh instance instead of reusing
                // the removed one.
                mineFragment = null
                if (selectedTab == 3) {
                    showTab(fragmentManager, 3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showTab(fragmentManager: FragmentManager, position: Int) {
        if (view == null) {
            return
        }
        when (position) {
            0 -> {
                // An existing index fragment is refreshed each time its tab is selected, while a
                // newly created one is not.
                if (indexFragment != null) {
                    indexFragment!!.refreshHomeTopic()
                }
                if (indexFragment == null) {
                    indexFragment = IndexFragment()
                    fragments.add(indexFragment)
                }
                showFragment(fragmentManager, indexFragment!!, position)
                view!!.showIndexTab()
            }
            1 -> {
                if (categoryFragment != null) {
                    // When the category fragment reports a version change, it is removed in its
                    // own committed transaction and a new instance replaces it below.
                    if (categoryFragment!!.isVersionChanged) {
                        fragments.remove(categoryFragment)
                        val transaction = fragmentManager.beginTransaction()
                        transaction.remove(categoryFragment!!).commit()
                        categoryFragment = null
                    }
                }
                if (categoryFragment == null) {
                    categoryFragment = DealerCategoryFragment.newInstance()
                    fragments.add(categoryFragment!!)
                }
                showFragment(fragmentManager, categoryFragment!!, position)
                view!!.showCategoryTab()
            }
            2 -> {
                if (cartFragment == null) {
                    cartFragment = ShoppingCartIndexFragment()
                    fragments.add(cartFragment!!)
                }
                showFragment(fragmentManager, cartFragment!!, position)
                view!!.showShoppingCartTab()
                cartFragment?.scrollToFirstPage()
            }
            3 -> {
                if (mineFragment == null) {
                    // Built through the ARouter route and cast, so the route must yield a
                    // MineFragment or the cast throws.
                    mineFragment = ARouter.getInstance().build("/user/index").navigation() as MineFragment
                    fragments.add(mineFragment!!)
                }
                showFragment(fragmentManager, mineFragment!!, position)
                view!!.showMineTab()
            }
        }
    }

    // Re-attaches the tab fragments the system restored, found by their tab tags
    fun restoreFragments(fragmentManager: FragmentManager, savedInstanceState: Bundle?) {
        // There is nothing to restore on a first launch, when savedInstanceState is null.
        if (view == null || savedInstanceState == null) {
            return
        }
        fragments.clear()

        // Tags "0" to "3" are the ones showFragment assigns when adding; for example, a restored
        // fragment tagged "2" becomes cartFragment.
        if (fragmentManager.findFragmentByTag(0.toString()) != null) {
            indexFragment = fragmentManager.findFragmentByTag(
                    0.toString()
            ) as IndexFragment
            fragments.add(indexFragment)
        }

        if (fragmentManager.findFragmentByTag(1.toString()) != null) {
            categoryFragment = fragmentManager.findFragmentByTag(
                    1.toString()
            ) as DealerCategoryFragment
            fragments.add(categoryFragment)
        }

        if (fragmentManager.findFragmentByTag(2.toString()) != null) {
            cartFragment = fragmentManager.findFragmentByTag(
                    2.toString()
            ) as ShoppingCartIndexFragment
            fragments.add(cartFragment)
        }

        if (fragmentManager.findFragmentByTag(3.toString()) != null) {
            mineFragment = fragmentManager.findFragmentByTag(
                    3.toString()
            ) as MineFragment
            fragments.add(mineFragment)
        }
    }

    fun showFragment(fragmentManager: FragmentManager, targetFragment: Fragment, position: Int) {
        if (view == null) {
            return
        }

        view!!.updateStatusBar()

        selectedTab = position

        val transaction = fragmentManager.beginTransaction()

        // The target is hidden as well if it is tracked, but the show call later in the same
        // transaction wins.
        for (fragment in fragments) {
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }

        // Only the first display adds the fragment; later displays just toggle visibility, so the
        // fragment keeps its state.
        if (!targetFragment.isAdded) {
            transaction.add(R.id.flContent, targetFragment, position.toString())
        }

        transaction.show(targetFragment)
        transaction.commitAllowingStateLoss()
    }

    override fun showVersion(appVersion: AppVersion) {
        if (view == null) {
            return
        }
        view!!.showVersionDialog(appVersion)
    }

    override fun showBadgeCount(count: Int) {
        if (view == null) {
            return
        }
        view!!.updateShoppingCartCount(count)
    }

    fun checkAppVersion() {
        // Passes this presenter as the MainView, so a qualifying version ends up in showVersion.
        model!!.requestAppVersion(this)
    }

    fun getIndexFragment(): IndexFragment? {
        return indexFragment
    }

    fun refreshMineFragment() {
        if (view == null) {
            return
        }
        if (mineFragment != null) {
            mineFragment!!.scrollToTop()
        }
    }

    fun loadCartCount() {
        // A logged-out member gets a zero badge without any request.
        if (MemberSession.isLoggedIn()) {
            model!!.requestCartCount(this)
        } else {
            showBadgeCount(0)
        }
    }

    fun scrollCartToTop() {
        if (view == null) {
            return
        }
        // Notifies subscribers on the default EventBus; the view check only decides whether the
        // event is posted.
        EventBus.getDefault().post(EventMessage("EVENT_SHOPPING_CART_SCROLL_TOP"))
    }

}
