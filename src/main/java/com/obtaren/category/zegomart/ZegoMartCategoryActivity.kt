/*
 * Hosts the ZegoMart category screen. On creation it inflates the layout and makes the title bar
 * immersive, taking the status-bar font colour from BaseActivity. It then wires the search and
 * more buttons and puts a new ZegoMartCategoryFragment into the content container.
 */
package com.obtaren.category.zegomart

import android.os.Bundle
import app.drawable.LayoutRes
import app.drawable.ViewIds
import app.dialog.MoreMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity
import kotlinx.android.synthetic.main.activity_zegomart_category.*

@Route(path = "/zegomart/category")
class ZegoMartCategoryActivity : ZegoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_zegomart_category)
        val bar = ImmersionBar.with(this)
        bar.titleBar(immersionBarLayout)
        bar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3f)
        bar.init()
        llSearch.setOnClickListener(SearchClickListener)
        ivMore.setOnClickListener {
            MoreMenu.showDropDown(activity, ivMore)
        }
        // The container is replaced on every onCreate, so recreation builds a fresh fragment.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        supportFragmentManager.beginTransaction()
                .replace(ViewIds.flContent, ZegoMartCategoryFragment.newInstance())
                .commitAllowingStateLoss()
    }

    override fun updateStatusBar(): String = "ZegoMart"
}
