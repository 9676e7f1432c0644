/*
 * Hosts a SearchResultFragment built from the launching intent's extras, plus back and more
 * buttons from its own layout. Views are looked up through findViewCached, which keeps each id's
 * result in a lazily created map so repeated lookups skip findViewById.
 */
package com.obtaren.store.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.dialog.MoreMenu
import com.obtaren.base.BaseActivity
import com.obtaren.search.result.SearchResultFragment
import com.obtaren.store.StoreLayouts
import com.obtaren.store.StoreViewIds
import java.util.HashMap

class StoreSearchResultActivity : BaseActivity() {
    private var viewCache: MutableMap<Int, View>? = null

    // <editor-fold defaultstate="collapsed" desc="search result fragment">
    private val searchFragmentLazy = lazy {
        // Throws if the activity was started without extras.
        SearchResultFragment.newInstance(intent?.extras!!)
    }
    private val searchFragment: SearchResultFragment
        get() = searchFragmentLazy.value

    // </editor-fold>
    private fun setupListeners() {
        (findViewCached(StoreViewIds.iv_back) as ImageView).setOnClickListener { finish() }
        (findViewCached(StoreViewIds.ivMore) as ImageView).setOnClickListener {
            MoreMenu.showDropDown(getActivity(), findViewCached(StoreViewIds.ivMore) as ImageView)
        }
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing entry, or a stored null from an id absent in the layout, triggers a fresh
        // findViewById.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(StoreLayouts.activity_store_search_result)
        setupListeners()
        // After recreation the fragment manager restores the fragment itself, so it is only added
        // on first creation; the commit tolerates state loss.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(StoreViewIds.flContent, searchFragment)
            .commitAllowingStateLoss()
    }

    companion object
}
