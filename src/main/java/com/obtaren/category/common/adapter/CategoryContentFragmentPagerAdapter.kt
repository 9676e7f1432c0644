/*
 * Supplies one CategoryContentFragment per group to a ViewPager, creating pages through the
 * subclass's createFragment. The instances the pager currently holds are kept in a map keyed by
 * position string. instantiateItem adds entries and destroyItem removes them, so getFragment
 * returns null for pages that FragmentStatePagerAdapter has torn down.
 */
package com.obtaren.category.common.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obtaren.category.common.CategoryContentFragment
import com.obtaren.category.common.bean.ApiLabelDataBean
import com.obtaren.category.common.listener.OnGroupSelectListener

/**
 * 商品目录内容页
 */
abstract class CategoryContentFragmentPagerAdapter(
    private val groupList: List<ApiLabelDataBean.Group>,
    private val listener: OnGroupSelectListener,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = HashMap<String, CategoryContentFragment>()

    fun getFragment(position: Int): CategoryContentFragment? {
        return fragments[position.toString()]
    }

    /** 创建Fragment */
    abstract fun createFragment(
        group: ApiLabelDataBean.Group, listener: OnGroupSelectListener
    ): CategoryContentFragment

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragments.remove(position.toString())
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // Caches whatever instance the pager really uses, which can be a fragment restored from
        // saved state rather than one made in getItem.
        if (item is CategoryContentFragment) fragments[position.toString()] = item
        return item
    }

    override fun getCount(): Int {
        return groupList.size
    }

    override fun getItem(position: Int): CategoryContentFragment {
        // Reuses a cached page so createFragment is not called twice for a live position.
        if (fragments[position.toString()] == null) {
            fragments[position.toString()] = createFragment(groupList[position], listener)
        }
        return fragments[position.toString()]!!
    }
}
