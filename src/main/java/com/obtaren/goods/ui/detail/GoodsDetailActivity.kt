/*
 * Shows one goods item's detail page, keyed by a commonId that comes from ARouter injection or,
 * for VIEW intents, from the link's "commonId" query parameter. onCreate registers the page,
 * places an empty NormalGoodsDetailFragment and asks GoodsDetailPresenter to load the detail. The
 * presenter reports back through showDetail or showNotice. showDetail shows an expired notice,
 * switches to a card fragment for matching store ids, or binds the data into the normal fragment
 * already on screen. The companion Registry is a static map of open pages, which is dropped once
 * the session holds no more of these activities.
 */
package com.obtaren.goods.ui.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.account.AccountConfig
import app.common.view.gone
import app.dialog.MoreMenu
import app.res.AnimIds
import app.res.Drawable2
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import app.share.ShareHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.CallbackManager
import com.gyf.immersionbar.ImmersionBar
import com.obtaren.app.UserSessionManager
import com.obtaren.base.BaseActivity
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.ui.detail.card.CardGoodsDetailFragment
import com.obtaren.goods.ui.detail.normal.NormalGoodsDetailFragment
import com.obtaren.widget.ContainerLayout

@Route(path = "/goods/detail")
class GoodsDetailActivity : BaseActivity(), BaseActivity.OnImmersionListener,
    ContainerLayout.ReloadListener {

    /**
     * Tracks the fragment on screen; showDetail and onBackPressed branch on its type.
     */
    private var currentFragment: Fragment? = null

    /**
     * Built on first use by getPresenter and reused afterwards.
     */
    private var presenter2: GoodsDetailPresenter? = null

    /**
     * Activity results are passed to it in onActivityResult so share callbacks can complete.
     */
    val callbackManager: CallbackManager by lazy { ShareHelper.createCallbackManager() }

    // Keeps a single open detail page per goods id: opening the same goods again finishes the older pages.
    companion object Registry {
        /**
         * Null until the first register, and set back to null by unregister when no detail page is
         * left.
         */
        private var activities: HashMap<String, GoodsDetailActivity>? = null

        private fun ensureMap(): HashMap<String, GoodsDetailActivity> {

            if (activities == null) {
                activities = HashMap()
            }

            return activities!!
        }

        fun register(commonId: String?, activity: GoodsDetailActivity) {
            if (TextUtils.isEmpty(commonId)) return
            // For commonId "123" and hashCode 456 the key is "123-456"; the prefix "123-" matches
            // every page of goods "123" but not "1234-…", because the dash closes the id.
            val key = commonId!! + "-" + activity.hashCode()
            val map = ensureMap()
            // Matches are copied out first, so the map is not changed while it is being iterated.
            val linkedHashMap = LinkedHashMap<String, GoodsDetailActivity>()
            for (entry in map) {
                if (entry.key.startsWith("$commonId-")) {
                    linkedHashMap[entry.key] = entry.value
                }
            }

            for (entry in linkedHashMap) {
                // finish does not destroy at once, and the older pages' later onDestroy calls
                // unregister with keys already removed here.
                entry.value.finish()
            }

            for (entry in linkedHashMap) {
                ensureMap().remove(entry.key)
            }
            // The new page is added only after the old ones are removed, so it is never finished
            // by its own registration.
            ensureMap()[key] = activity
        }

        fun unregister(commonId: String?, activity: GoodsDetailActivity) {
            if (!TextUtils.isEmpty(commonId)) {
                val key = commonId!! + "-" + activity.hashCode()
                ensureMap().remove(key)
            }

            // Runs even for an empty id, so the map is dropped once the session reports no
            // GoodsDetailActivity left.
            val result = UserSessionManager
                .getInstance()
                .hasActivity(GoodsDetailActivity::class.java)
            if (!result) {
                activities = null
            }
        }
    }

    @JvmField
    @Autowired(name = "commonId")
    var commonId: String? = null

    /**
     * replace swaps out whatever is in flContent. commitAllowingStateLoss lets the swap go through
     * after state is saved, though it may then be lost on restore.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimIds.anim_fragment_fade_in,
                AnimIds.anim_fragment_fade_out
            )
            .replace(ViewIds.flContent, fragment)
            .commitAllowingStateLoss()
    }

    private fun showCardDetail(bean: ApiGoodsDetailDataBean) {
        val fragment = CardGoodsDetailFragment.newInstance(bean)
        currentFragment = fragment
        showFragment(fragment)
    }

    private fun showNormalDetail() {
        // Created without data; showDetail fills it later through bindData.
        val fragment = NormalGoodsDetailFragment.newInstance()
        currentFragment = fragment
        showFragment(fragment)
    }

    private fun parseCommonId() {
        val action = intent.action
        if (action != null && Intent.ACTION_VIEW == action) {
            val data = intent.data
            val commonId = data?.getQueryParameter("commonId")
            // A missing or empty query parameter keeps the injected value.
            if (TextUtils.isEmpty(commonId)) return
            this.commonId = commonId
        }
    }

    private fun getPresenter(): GoodsDetailPresenter {
        if (presenter2 == null) {
            presenter2 = GoodsDetailPresenter(this)
        }
        return presenter2!!
    }

    override fun configure(immersionBar: ImmersionBar) {
        immersionBar.titleBar(findViewById<LinearLayout>(ViewIds.llTitle))
        immersionBar.init()
    }

    fun showDetail(apiGoodsDetailDataBean: ApiGoodsDetailDataBean) {
        // The title bar is hidden for every result, including the expired case.
        gone(findViewById<LinearLayout>(ViewIds.llTitle))
        // A status of 0 shows the expired notice and leaves the fragment unchanged.
        if (apiGoodsDetailDataBean.goodsDetail.goodsStatus == 0) {
            viewHelper.showEmpty(
                Drawable2.cart_icon_emptycart_default,
                getString(StringIds.goodsIsGuoQi), ""
            )
            return
        }
        if (AccountConfig.isTypeCodeMemberAOrB(apiGoodsDetailDataBean.goodsDetail.storeId)) {
            showCardDetail(apiGoodsDetailDataBean)
        } else {
            // When currentFragment is not the normal fragment, the data is not bound anywhere.
            if (currentFragment is NormalGoodsDetailFragment) {
                (currentFragment as NormalGoodsDetailFragment).bindData(apiGoodsDetailDataBean)
            }
        }
        viewHelper.showContent()
    }

    fun showNotice(message: String, visible: Boolean) {
        // visible is true when the request failed with a throwable, giving the error view;
        // otherwise the message is shown as an empty-state notice.
        if (visible) {
            viewHelper.showError()
        } else {
            viewHelper.showEmpty(Drawable2.cart_icon_emptycart_default, message, "")
        }
    }

    override fun onReload() {
        // The reload listener is set only when commonId is non-empty, so the id is present here.
        getPresenter().loadDetail(commonId!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        if (currentFragment is NormalGoodsDetailFragment) {
            // Back is ignored while the add-to-cart loading is visible.
            if ((currentFragment as NormalGoodsDetailFragment).isAddCartLoadingVisible()) return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionListener(this)
        super.onCreate(savedInstanceState)
        // The id is parsed before register so the registry key uses the final value.
        parseCommonId()
        // Any older page for the same goods is finished here.
        Registry.register(commonId, this)
        setContentView(LayoutRes.activity_goods_detail)
        findViewById<ImageView>(ViewIds.ivMore).setOnClickListener {
            MoreMenu.showDropDown(
                this, findViewById<ImageView>(
                    ViewIds.ivMore
                )
            )
        }
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }
        viewHelper.setContentLayout(findViewById<FrameLayout>(ViewIds.flContent))
        // With no id the page shows only the empty notice: no fragment, presenter or request.
        if (TextUtils.isEmpty(commonId)) {
            viewHelper.showEmpty(
                Drawable2.cart_icon_emptycart_default,
                getString(StringIds.string_no_about_goods_info), ""
            )
        } else {
            viewHelper.setOnReloadListener(this)
            // The normal fragment is placed before loading so that showDetail can bind into it.
            showNormalDetail()
            setPresenter(getPresenter())
            getPresenter().loadDetail(commonId!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this page's key, and drops the whole map when no detail page is left.
        Registry.unregister(commonId, this)
    }
}
