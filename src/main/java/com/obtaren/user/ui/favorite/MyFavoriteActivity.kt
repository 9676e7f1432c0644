/*
 * Shows the user's favorites in two pager tabs, goods at position 0 and stores at position 1, with
 * a tab strip above them and a "more" menu button. onCreate sets the layout and then calls
 * setupViews, which wires the click listeners and attaches the pager adapter. An edit toggle flips
 * the shared isModifying flag, updates its own label and pushes the new mode into each favorite
 * list fragment.
 */
package com.obtaren.user.ui.favorite

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dialog.MoreMenu
import app.ids.LayoutResources
import app.ids.StringRes
import app.ids.ViewIds
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.obtaren.base.BaseActivity
import com.obtaren.user.ui.favorite.goods.GoodsFavoriteListFragment
import com.obtaren.user.ui.favorite.store.StoreFavoriteListFragment

class MyFavoriteActivity : BaseActivity() {
    /**
     * Lazy holders keep one instance per tab for the pager's getItem. The edit toggle reaches them
     * and the tabs in the fragment manager, which also holds the ones the pager restored.
     */
    private val goodsFragment: Fragment by lazy { GoodsFavoriteListFragment.newInstance() }
    private val storeFragment: StoreFavoriteListFragment by lazy { StoreFavoriteListFragment.newInstance() }
    /**
     * Shared edit state. The toggle listener flips it, the modifyText getter reads it, and it is
     * passed to every list fragment.
     */
    private var isModifying = false

    private val modifyText: Unit
        get() {
            findViewById<TextView>(ViewIds.tvModify).text = if (isModifying) {
                "OK"
            } else {
                getString(StringRes.Edit)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_my_favorite)
        setupViews()
    }

    private fun setupViews() {
        findViewById<ImageView>(ViewIds.ivMore).setOnClickListener {
            MoreMenu.showDropDown(this, findViewById(ViewIds.ivMore))
        }
        findViewById<TextView>(ViewIds.tvModify).setOnClickListener {
            isModifying = isModifying.not()
            modifyText
            (supportFragmentManager.fragments + goodsFragment + storeFragment).distinct().forEach {
                when (it) {
                    is GoodsFavoriteListFragment -> it.setEditMode(isModifying)
                    is StoreFavoriteListFragment -> it.setEditMode(isModifying)
                }
            }
        }
        val viewPager = findViewById<ViewPager>(ViewIds.viewpager)
        viewPager.adapter = FavoritePagerAdapter(supportFragmentManager)
        // The tab strip is bound after the adapter is set, so it can build its tabs from
        // getPageTitle.
        findViewById<SmartTabLayout>(ViewIds.viewpagerTab).setViewPager(findViewById(ViewIds.viewpager))
    }

    /**
     * With this behavior only the visible page is resumed. The state adapter may also destroy
     * off-screen pages and keep their saved state.
     */
    private inner class FavoritePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 returns the goods list and any other position returns the store list.
            // getCount returns 2, so only positions 0 and 1 occur.
            return if (position == 0) goodsFragment else storeFragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(if (position == 0) StringRes.goods else StringRes.dianPu)
        }
    }
}
