/*
 * Requests a goods item's attribute list by commonId and shows it in a drag list through
 * DescAdapter. The view helper switches between loading, error, empty and content states: the list
 * is registered as content in onViewCreated, and loadGoodsDesc then picks the final state from the
 * response. A retry through onReload shows loading and repeats the request. The error and empty
 * states are open for subclasses to replace.
 */
package com.obtaren.goods.ui.detail.normal.fragment.desc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.Drawable2
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoFragment
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.bean.GoodsAttrVo
import com.obtaren.goods.bean.GoodsDetailBean
import com.obtaren.goods.widget.DragListView
import com.obtaren.widget.ContainerLayout

open class DescFragment : ZegoFragment(), ContainerLayout.ReloadListener {

    companion object {

        fun newInstance(commonId: String): DescFragment {
            val bundle = Bundle()
            bundle.putString("commonId", commonId)
            val fragment = DescFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once from the arguments set by newInstance; it is null if the fragment was created
     * without them.
     */
    private val commonIdLazy = lazy { arguments?.getString("commonId") }

    private fun getCommonId(): String? = commonIdLazy.value

    private val goodsServiceLazy = lazy { API.getInstance(GoodsService::class.java) }

    private fun getGoodsService(): GoodsService = goodsServiceLazy.value

    private var attrList: List<GoodsAttrVo>? = null

    /**
     * A failed call or a null response shows the error state, a null or empty list shows the empty
     * state, and only a non-empty list hides loading and fills the list.
     */
    private fun loadGoodsDesc() {
        ApiUtils.request(this, getGoodsService().getGoodsInfo(getCommonId()), object : ApiCallback<GoodsDetailBean> {
            override fun onFail(code: Int, result: ApiResult<GoodsDetailBean>?, e: Throwable?) {
                showError()
            }

            override fun onSuccess(result: ApiResult<GoodsDetailBean>?) {
                if (result?.response == null) {
                    showError()
                    return
                }
                // Kept in the field, then copied to a local so the null and empty checks can
                // smart-cast it.
                attrList = result.response.goodsMobileBodyVoList
                val attrList = attrList
                if (attrList == null || attrList.isEmpty()) {
                    showEmpty()
                    return
                }
                viewHelper.hideLoading()
                (findChildView(ViewIds.lvDesc) as DragListView).adapter = DescAdapter(activity!!, getCommonId()!!, attrList)
            }
        })
    }

    // Child views looked up by id, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns null with no root view; a cached null is looked up again on the next call.
     */
    open fun findChildView(id: Int): View? {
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

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Runs on the helper's retry; loading is shown again so it replaces the error or empty state
     * while the new request runs.
     */
    override fun onReload() {
        viewHelper.showLoading()
        loadGoodsDesc()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragment_goods_detail_desc, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(ViewIds.topView)
        immersionBar.statusBarDarkFont(true, 0.3f)
        immersionBar.init()
        // The list is registered as content so the helper can swap it with the other states, and
        // the reload listener is set before the first request so a failure can be retried.
        viewHelper.setContentLayout(findChildView(ViewIds.lvDesc) as DragListView)
        viewHelper.setReloadListener(this)
        loadGoodsDesc()
    }

    /**
     * Open so subclasses can show their own error and empty states.
     */
    protected open fun showError() {
        viewHelper.showRequestFail()
    }

    protected open fun showEmpty() {
        viewHelper.showEmpty(Drawable2.search_icon_noproduct_normal,
                getString(StringIds.string_not_thing),
                "")
    }
}
