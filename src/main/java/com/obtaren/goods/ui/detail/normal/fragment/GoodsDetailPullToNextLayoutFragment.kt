/*
 * Hosts two child fragments in one drag layout: a DetailFragment in flDetail and a DescFragment in
 * flInfo. Both are built lazily from the goods data set through newInstance, which must happen
 * before the view is created. Drag results from the layout are passed up to the parent
 * NormalGoodsDetailFragment, which collapses or expands. Child views are looked up once and cached
 * until onDestroyView.
 */
package com.obtaren.goods.ui.detail.normal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.res.ViewIds
import com.obtaren.base.BaseFragment
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.ui.detail.normal.NormalGoodsDetailFragment
import com.obtaren.goods.ui.detail.normal.fragment.desc.DescFragment
import com.obtaren.goods.ui.detail.normal.fragment.detail.DetailFragment
import com.obtaren.goods.widget.DragLayout

class GoodsDetailPullToNextLayoutFragment : BaseFragment() {

    companion object {
        fun newInstance(apiGoodsDetailDataBean: ApiGoodsDetailDataBean): GoodsDetailPullToNextLayoutFragment {
            val fragment = GoodsDetailPullToNextLayoutFragment()
            fragment.setGoodsDetailData(apiGoodsDetailDataBean)
            return fragment
        }
    }

    /**
     * Set only through setGoodsDetailData; it must be non-null before either child is created,
     * because both getters dereference it with !!.
     */
    private var goodsDetailData: ApiGoodsDetailDataBean? = null

    private var detailFragment: DetailFragment? = null
    private var descFragment: DescFragment? = null

    /**
     * Creates the child at most once, so bindNormalFragment, getDetailFragment and onViewCreated
     * all share one DetailFragment instance.
     */
    private fun getOrCreateDetailFragment(): DetailFragment {
        if (detailFragment == null) {
            detailFragment = DetailFragment.newInstance(goodsDetailData!!)
        }
        return detailFragment!!
    }

    /**
     * Passes only the goods commonId, from which DescFragment requests its own content.
     */
    private fun getOrCreateDescFragment(): DescFragment {
        if (descFragment == null) {
            descFragment = DescFragment.newInstance(goodsDetailData!!.getGoodsDetail().commonId)
        }
        return descFragment!!
    }

    fun setGoodsDetailData(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        this.goodsDetailData = apiGoodsDetailDataBean
    }

    /**
     * May run before the view exists: it creates the detail child early so the parent reference is
     * set before the child is added in onViewCreated.
     */
    fun bindNormalFragment(normalGoodsDetailFragment: NormalGoodsDetailFragment) {
        val detailFragment = getOrCreateDetailFragment()
        detailFragment.setNormalGoodsDetailFragment(normalGoodsDetailFragment)
    }

    // Child views looked up by id, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A cached null counts as a miss and is looked up again; with no root view (before creation or
     * after onDestroyView) this returns null without caching.
     */
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragment_goods_detail_pull_to_next_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //拖拽layout初始化
        val goodsDetailData = goodsDetailData
        // Without data no child can be built, so the layout stays empty and no drag listener is
        // set.
        if (goodsDetailData == null) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // The isAdded checks stop a recreated view from adding the same cached child a second
        // time.
        if (!getOrCreateDetailFragment().isAdded) transaction.add(ViewIds.flDetail, getOrCreateDetailFragment())
        if (!getOrCreateDescFragment().isAdded) transaction.add(ViewIds.flInfo, getOrCreateDescFragment())
        transaction.commit()
        (findChildView(ViewIds.dragLayout) as DragLayout).setNextPageListener {
            // 0 collapses the parent's detail and any other value expands it; the cast throws if
            // the parent is not a NormalGoodsDetailFragment.
            if (it == 0) {
                (parentFragment as NormalGoodsDetailFragment).collapseDetail()
            } else {
                (parentFragment as NormalGoodsDetailFragment).expandDetail()
            }
        }
    }

    fun getDetailFragment(): DetailFragment {
        return getOrCreateDetailFragment()
    }

    fun collapseDragLayout() {
        (findChildView(ViewIds.dragLayout) as DragLayout).collapse()
    }
}
