/*
 * Shows a product's extended detail: Q&A entries, the first buyer review, the store's recommended
 * and ranked goods, and the store's card. The goods and store objects are handed in through
 * newInstance before the view exists. Once the view is created, loadDetail fetches the extended
 * data for the goods' commonId, and a successful response feeds each show/bind method in turn. The
 * two pager adapters are built lazily against the current view and dropped with it. An EventBus
 * subscription, held for the whole fragment lifetime, keeps the store's like count in step with
 * favourite changes posted elsewhere.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.analytics.event.AnalyticsEvent
import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.countdown.RouteNavigator
import lib.app.res.R
import app.util.DensityUtil as DisplayUtils
import app.common.view.gone
import app.common.view.loadThumbWH300
import app.common.view.visible

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.app.AppConfig
import com.obtaren.base.BaseFragment
import com.obtaren.common.bean.GoodsVo
import com.obtaren.common.bean.StoreInfo
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiGoodsExtendsDetailDataBean
import com.obtaren.goods.bean.ConsultList
import com.obtaren.goods.ui.detail.normal.fragment.detail.DetailFragment
import com.obtaren.goods.ui.detail.normal.fragment.detail.adapter.GoodsPageAdapter
import com.obtaren.goods.ui.faq.GoodsFAQActivity
import com.obtaren.goods.widget.GoodsDetailEvaluateItemView

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExtendsDetailFragment : BaseFragment() {

    /**
     * Supplies the commonId sent with the request and read by every click handler; while null, the
     * FAQ entry points do nothing.
     */
    private var goodsDetail: GoodsVo? = null
    /**
     * Must be set before the request succeeds, because onSuccess dereferences it with !!.
     * Favourite events also update its storeCollect in place.
     */
    private var storeInfo: StoreInfo? = null
    /**
     * Backing field for recommendAdapter. Cleared in onDestroyView so the next view gets an
     * adapter tied to its own indicator container.
     */
    private var recommendAdapterHolder: GoodsPageAdapter? = null
    private var rankAdapterHolder: GoodsPageAdapter? = null
    /**
     * Creates the adapter on first read, passing this view's llIndicators container. If the view
     * is absent at that moment, the container passed is null.
     */
    private val recommendAdapter: GoodsPageAdapter
        get() = recommendAdapterHolder
            ?: GoodsPageAdapter(activity, view?.findViewById<LinearLayout>(R.id.llIndicators), AnalyticsEvent.店主推荐_商品详情)
                .also { recommendAdapterHolder = it }
    private val rankAdapter: GoodsPageAdapter
        get() = rankAdapterHolder
            ?: GoodsPageAdapter(activity, view?.findViewById<LinearLayout>(R.id.llIndicators2), AnalyticsEvent.店铺排行_商品详情)
                .also { rankAdapterHolder = it }
    /**
     * Resolved on first use and then reused for every request this fragment makes.
     */
    private val goodsService: GoodsService by lazy {
        API.getInstance(GoodsService::class.java)
    }

    /**
     * With a null or empty consult list, the layout's default "ask" state is left untouched. With
     * entries, it swaps to list mode: the list and the "more" row are shown, the ask button and Q
     * icon are hidden, and an arrow and the consult title are shown instead.
     */
    private fun showConsult(bean: ApiGoodsExtendsDetailDataBean) {
        if (bean.consultList.isNullOrEmpty()) {
            return
        }

        // The parent is only asked to focus the goods name when it is a DetailFragment; any other
        // parent is skipped silently.
        run {
            val parentFragment = parentFragment
            if (parentFragment is DetailFragment) {
                parentFragment.focusGoodsName()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewZX)
            .run {
                adapter = ConsultAdapter(bean.consultList)
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewZX).visible()
        requireView().findViewById<RelativeLayout>(R.id.rlZXMore).visible()

        requireView().findViewById<Button>(R.id.btnAsk).gone()
        requireView().findViewById<ImageView>(R.id.ivQ).gone()
        requireView().findViewById<ImageView>(R.id.ivFAQArrow).visible()
        requireView().findViewById<TextView>(R.id.tvQueryContent).setText(R.string.shang_pin_zx)
    }

    /**
     * The go-to-store link is hidden when AccountConfig.isFlagOne(storeId) is true. The rest of
     * the card is filled from the store info, plus the goods count from the response.
     */
    private fun showStoreInfo(bean: ApiGoodsExtendsDetailDataBean, info: StoreInfo) {
        with(requireView()) {
            findViewById<TextView>(R.id.tvGoToStore).visibility =
                if (AccountConfig.isFlagOne(info.storeId)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            findViewById<TextView>(R.id.tvGoodsCount).text = bean.goodsCommonCount.toString()
            findViewById<TextView>(R.id.tvLikeCount).text = info.storeCollect.toString()
            // Store level is the average of the three credit scores
            findViewById<TextView>(R.id.tvStoreLevel).text =
                DecimalFormat("##0.0").format((info.storeDeliverycredit + info.storeServicecredit + info.storeDesccredit) / 3)
            findViewById<TextView>(R.id.tvStoreName).text = info.storeName
            loadThumbWH300(findViewById<ImageView>(R.id.ivStoreImg), info.storeAvatarUrl)
            // Navigation uses goodsDetail's storeId, not info.storeId, and passes null if
            // goodsDetail is unset.
            findViewById<LinearLayout>(R.id.llStoreInfo).setOnClickListener {
                RouteNavigator.toStoreIndex(goodsDetail?.storeId)
            }
        }
    }

    /**
     * Only the first review in the list is rendered. Both the review item and the header row post
     * the same navigation event. The item's listener is attached even when the item is hidden for
     * an empty list.
     */
    private fun showEvaluate(bean: ApiGoodsExtendsDetailDataBean) {
        with(requireView()) {
            findViewById<TextView>(R.id.tvEvaDesc).text =
                getString(R.string.com_obtaren_shop_ui_good_gooddetailsfragment50_2, bean.evaluateGoodsTotal)

            if (bean.evaluateGoodsVoList.isNullOrEmpty()) {
                findViewById<GoodsDetailEvaluateItemView>(R.id.goodsDetailEvaluateItemView).gone()
            } else {
                findViewById<GoodsDetailEvaluateItemView>(R.id.goodsDetailEvaluateItemView).visible()
                findViewById<GoodsDetailEvaluateItemView>(R.id.goodsDetailEvaluateItemView).run {
                    setData(bean.evaluateGoodsVoList[0])
                }
            }

            findViewById<GoodsDetailEvaluateItemView>(R.id.goodsDetailEvaluateItemView).setOnClickListener {
                postGoToEvaluate(goodsDetail?.commonId)
            }
            findViewById<LinearLayout>(R.id.llGoodEvaluate).setOnClickListener {
                postGoToEvaluate(goodsDetail?.commonId)
            }
        }
    }

    /**
     * Navigation goes out as an EventBus message rather than a direct call. The payload is a
     * fastjson JSONObject used as a map, carrying the commonId and a fixed source tag.
     */
    private fun postGoToEvaluate(commonId: String?) {
        val map: MutableMap<String, Any?> = JSONObject()
        map["commonId"] = commonId
        map["source"] = "NormalGoodsDetailFragment"
        EventBus.getDefault().post(
            EventMessage("EVENT_GO_TO_GOODS_DETAIL_EVALUATE", map)
        )
    }

    /**
     * Starts on the recommend tab with the rank panel hidden; the two tab listeners swap selection
     * and panel visibility. Both pagers share one height of two rows, each a third of the screen
     * width plus 40dp. For example, with a width of 1080 and a dpToPx result of 120, the height is
     * 2 * (360 + 120) = 960.
     */
    private fun showStoreGoods(bean: ApiGoodsExtendsDetailDataBean) {
        requireView().findViewById<TextView>(R.id.tvStoreGoodsRecommend).isSelected = true
        requireView().findViewById<TextView>(R.id.tvStoreGoodsRank).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.llStoreRank).gone()
        requireView().findViewById<TextView>(R.id.tvStoreGoodsRecommend).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvStoreGoodsRecommend).isSelected = true
            requireView().findViewById<TextView>(R.id.tvStoreGoodsRank).isSelected = false
            requireView().findViewById<LinearLayout>(R.id.llStoreRecommend).visible()
            requireView().findViewById<LinearLayout>(R.id.llStoreRank).gone()
        }
        requireView().findViewById<TextView>(R.id.tvStoreGoodsRank).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvStoreGoodsRecommend).isSelected = false
            requireView().findViewById<TextView>(R.id.tvStoreGoodsRank).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.llStoreRank).visible()
            requireView().findViewById<LinearLayout>(R.id.llStoreRecommend).gone()
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 2 * ((AppConfig.screenWidth / 3) + DisplayUtils.dpToPx(context, 40f))
        )
        requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).layoutParams = layoutParams
        requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).adapter = recommendAdapter
        // Highlights only the indicator whose index matches the selected page, clearing the
        // others.
        requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                (requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).adapter as GoodsPageAdapter).views.forEachIndexed { index, imageView ->
                    imageView.isSelected = index == position
                }
            }

        })
        requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).layoutParams = layoutParams
        requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).adapter = rankAdapter
        requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                (requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).adapter as GoodsPageAdapter).views.forEachIndexed { index, imageView ->
                    imageView.isSelected = index == position
                }
            }

        })
        // Goods must be set and the adapter notified before page 0 is forced. The first indicator
        // is then marked directly so the highlight is correct before any swipe. The isNotEmpty
        // guard covers an empty goods list, which leaves no indicators.
        recommendAdapter.setGoods(bean.storeCommendList)
        recommendAdapter.notifyDataSetChanged()
        requireView().findViewById<ViewPager>(R.id.vpStoreRecommendGoods).currentItem = 0
        if (recommendAdapter.views.isNotEmpty()) {
            recommendAdapter.views[0].isSelected = true
        }
        rankAdapter.setGoods(bean.storeRankingsList)
        rankAdapter.notifyDataSetChanged()
        requireView().findViewById<ViewPager>(R.id.vpStoreRankGoods).currentItem = 0
        if (rankAdapter.views.isNotEmpty()) {
            rankAdapter.views[0].isSelected = true
        }
    }

    /**
     * The ask button, the query row and the "more" button all open the same FAQ screen.
     */
    private fun bindFaqClicks() {
        requireView().findViewById<Button>(R.id.btnAsk).setOnClickListener {
            openFaqActivity()
        }
        requireView().findViewById<LinearLayout>(R.id.llGoodsQuery).setOnClickListener {
            openFaqActivity()
        }
        requireView().findViewById<Button>(R.id.btnZXMore).setOnClickListener {
            openFaqActivity()
        }
    }

    /**
     * Does nothing until goodsDetail is set. An empty image list sends an empty string as the
     * image source. activity!! throws if the fragment is no longer attached.
     */
    private fun openFaqActivity() {
        if (goodsDetail != null) {
            GoodsFAQActivity.start(
                activity!!,
                goodsDetail!!.commonId,
                goodsDetail!!.storeId,
                if (goodsDetail!!.goodsImageList.isNotEmpty()) goodsDetail!!.goodsImageList[0].imageSrc else "",
                goodsDetail!!.displayGoodsName,
                goodsDetail!!.is3Days
            )
        }
    }

    /**
     * Called once per created view. A failure, or a null result, hides the whole content block. On
     * success, the content block is shown and then filled section by section from the same
     * response.
     */
    private fun loadDetail() {
        ApiUtils.request(this, goodsService.getExtendsGoodsDetail(goodsDetail?.commonId),object : ApiCallback<ApiGoodsExtendsDetailDataBean> {
            override fun onFail(code: Int, result: ApiResult<ApiGoodsExtendsDetailDataBean>?, error: Throwable?) {
                requireView().findViewById<LinearLayout>(R.id.llContent)
                    .gone()
            }

            override fun onSuccess(result: ApiResult<ApiGoodsExtendsDetailDataBean>?) {
                if (result == null) {
                    requireView().findViewById<LinearLayout>(R.id.llContent)
                        .gone()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llContent)
                        .visible()
                    val bean = result.response
                    showConsult(bean)
                    showEvaluate(bean)
                    bindFaqClicks()
                    showStoreGoods(bean)
                    // Throws if setStoreInfo was never called, because storeInfo is dereferenced
                    // with !!.
                    showStoreInfo(bean, storeInfo!!)
                }
            }
        })
    }

    /**
     * Must be called before the view is created, since loadDetail reads commonId from it in
     * onViewCreated.
     */
    fun setGoodsDetail(goodsVo: GoodsVo) {
        this.goodsDetail = goodsVo
    }

    fun setStoreInfo(info: StoreInfo) {
        this.storeInfo = info
    }

    /**
     * Registration spans onCreate to onDestroy, so events can arrive while no view exists; the
     * handler therefore reaches the view through view?.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Inflated without a parent, so the returned view is the layout's own root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_extends_goods_detail, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Drops both adapters so they, and the indicator views they hold, are rebuilt against the next
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recommendAdapterHolder = null
        rankAdapterHolder = null
    }

    /**
     * Only the store-favourite event is handled. It is ignored unless its data is a JSONObject
     * whose storeId matches the current store. fastjson's getIntValue reads a missing count as 0.
     * The cached count is updated even when no view exists to show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventObj: EventMessage) {
        when (eventObj.eventName) {
            "EVENT_REFRESH_STORE_FAVORITE_STATE" -> {
                val data = eventObj.data
                if (data !is JSONObject) {
                    return
                }
                val storeId = data.getString("storeId")
                val collect = data.getIntValue("count")
                if (storeInfo?.storeId != storeId) {
                    return
                }
                storeInfo?.apply {
                    this.storeCollect = collect
                }
                view?.findViewById<TextView>(R.id.tvLikeCount)?.text = collect.toString()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDetail()
    }

    /**
     * Binds each entry's question and reply into one row; null entries leave the row's text
     * untouched.
     */
    private inner class ConsultAdapter(data: List<ConsultList>)
        : BaseQuickAdapter<ConsultList, BaseViewHolder>(R.layout.list_item_gooddes_xv, data) {
        override fun convert(helper: BaseViewHolder, list: ConsultList?) {
            list?.apply {
                helper.getView<TextView>(R.id.tvQ).text = this.consultContent
                helper.getView<TextView>(R.id.tvA).text = this.consultReply
            }
        }
    }

    companion object {

        /**
         * Sets both fields before returning, which gives loadDetail the commonId it needs and
         * onSuccess the non-null storeInfo it requires.
         */
        fun newInstance(goodsDetail: GoodsVo, storeInfo: StoreInfo): ExtendsDetailFragment {
            val fragment = ExtendsDetailFragment()
            fragment.setGoodsDetail(goodsDetail)
            fragment.setStoreInfo(storeInfo)
            return fragment
        }
    }
}
