/*
 * Hosts the store label-grouping screen, taking its store id from the "storeId" extra through the
 * autowired field. onCreate styles the status bar and wires the search and more buttons. It then
 * places a StoreCategoryFragment for that store into flContent.
 */
package com.obtaren.category.store

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.category.R
import app.dialog.MoreMenu
import com.gyf.immersionbar.ImmersionBar
import analytics.event.EventTracker
import app.analytics.event.TrackEvent
import com.obtaren.base.BaseActivity
import com.obtaren.common.base.ZegoActivity

@Route(path = "/category/store/activity")
class StoreCategoryActivity : ZegoActivity() {

    @Autowired(name = "storeId")
    @JvmField
    var storeId: String? = null

    override fun updateStatusBar(): String {
        return "标签分组"
    }

    /**
     * A stateless singleton listener holds no reference to the activity; each tap logs the
     * search-open event before routing to the search page.
     */
    private object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventTracker.trackOpenSearch(TrackEvent.标签分组)
            ARouter.getInstance()
                    .build("/search/index")
                    .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zegowholesales_category)

        // The immersion bar settings take effect only when init() is called, so that call comes
        // after all of them.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(findViewById<LinearLayout>(R.id.immersionBarLayout))
        immersionBar.statusBarColor(R.color.categoryZegoWholesalesMainColor)
        immersionBar.statusBarDarkFont(BaseActivity.isDarkFont(), 0.3F)
        immersionBar.init()
        val llSearch = findViewById<LinearLayout>(R.id.llSearch)
        llSearch.setOnClickListener(SearchClickListener)
        val ivMore = findViewById<ImageView>(R.id.ivMore)
        ivMore.setOnClickListener {
            MoreMenu.showDropDown(this, ivMore)
        }
        // A null storeId reaches the fragment as an empty string. commitAllowingStateLoss lets the
        // replace go through even after the state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, StoreCategoryFragment.newInstance(storeId.orEmpty()))
            .commitAllowingStateLoss()
    }
}
