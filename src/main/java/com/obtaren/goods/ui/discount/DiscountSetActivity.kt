/*
 * Shows a goods page in one of two modes, chosen by a boolean extra. In discount-set mode the user
 * picks SKUs from one of several bundlings and adds them to the cart; in combination mode a
 * main-product header plus the selected combo goods go to order confirmation. start() puts the
 * detail bean and starting SKU in companion fields and launches the page, and onCreate builds the
 * filter tabs, list adapter and header from that data. SKU-dialog, adapter-selection and tab
 * callbacks each recompute totalPrice and then the settlement button state, which reads totalPrice
 * in combination mode. The button gathers buyData behind a login check and posts it to the cart or
 * confirm-order endpoint.
 */
package com.obtaren.goods.ui.discount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.label.setGoodsFlag
import app.ui.chooser.filter.FilterItem
import app.dialog2.ConfirmDialog
import app.common.view.loadThumbWH300
import app.res.LayoutRes
import app.res.StringIds
import app.res.ViewIds
import app.util.NumberFormatUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.BuyData
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.widget.FilterView
import com.obtaren.goods.api.bean.ApiGoodsDetailDataBean
import com.obtaren.goods.bean.DiscountSetGoodsVo
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog
import com.obtaren.goods.ui.detail.dialog.d.SkuSelectListener
import com.obtaren.goods.ui.discount.adapter.DiscountGoodsSetAdapter
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.confirm.ConfirmOrderActivity
import com.obtaren.order.listbuilder.OrderRequestUtils
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import com.lazyee.login.interceptor.LoginInterceptor
import org.greenrobot.eventbus.EventBus

class DiscountSetActivity : ZegoActivity(), FilterView.OnFilterSelectListener {

    companion object {
        /**
         * Detail data and the starting SKU are handed over through these static fields, not the
         * Intent, so start() must run before the activity is created; onDestroy() clears them
         * once the page finishes.
         */
        private var goodsDetailData: ApiGoodsDetailDataBean? = null
        private var currentSku: GoodsSku? = null

        /**
         * 套装
         * */
        fun start(
            context: Context,
            isDiscountSet: Boolean,
            goodsDetailBean: ApiGoodsDetailDataBean,
            goodsSku: GoodsSku?,
            pageTitle: String
        ) {
            // Each call overwrites these shared fields, and the activity reads them directly
            // instead of copying them, so a later start() changes the data an already open page
            // works with.
            goodsDetailData = goodsDetailBean
            currentSku = goodsSku
            val bundle = Bundle()
            bundle.putString("title", pageTitle)
            // The key "boolean" must match the one read by isDiscountSet; when the extra is absent
            // that read yields false, which means combination mode.
            bundle.putBoolean("boolean", isDiscountSet)
            val intent = Intent(context, DiscountSetActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val mTitle: String? by lazy { intent?.extras?.getString("title") }
    private val isDiscountSet: Boolean by lazy {
        intent?.extras?.getBoolean("boolean", false) ?:false
    }
    private val headerView: View by lazy {
        LayoutInflater.from(this@DiscountSetActivity)
            .inflate(LayoutRes.header_discount_goods, null)
    }
    private val ivGoods by lazy { headerView.findViewById<ImageView>(ViewIds.ivGoods) }
    private val tvGoodsName by lazy { headerView.findViewById<TextView>(ViewIds.tvGoodsName) }
    private val tvPrice by lazy { headerView.findViewById<TextView>(ViewIds.tvPrice) }
    private val tvSkuSpec by lazy { headerView.findViewById<TextView>(ViewIds.tvSkuSpec) }
    private val tvSkuCount by lazy { headerView.findViewById<TextView>(ViewIds.tvSkuCount) }
    private val llSkuSpec by lazy { headerView.findViewById<LinearLayout>(ViewIds.llSkuSpec) }
    private val giftLayout by lazy { headerView.findViewById<LinearLayout>(ViewIds.llGift) }


    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The first lookup of an id calls findViewById and caches the result. A null result is stored
     * but looked up again on the next call. The cast is unchecked, so asking for the wrong view
     * type fails at the caller's use of the result.
     */
    private fun <T : View> getView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var itemView: View? = null
        itemView = viewCache!![id]
        if (itemView == null) {
            itemView = findViewById<View>(id)
            viewCache!![id] = itemView
        }
        return itemView as T
    }

    /**
     * Must run after the adapter is assigned, because the header is added through
     * adapter?.addHeaderView and a null adapter would silently skip it.
     */
    private fun bindGoodsDetail() {
        updateSkuInfo(currentSku)
        tvGoodsName.setGoodsFlag(
            goodsDetailData?.goodsDetail?.is3Days,
            goodsDetailData?.goodsDetail?.storeId,
            goodsDetailData?.goodsDetail?.displayGoodsName
        )

        llSkuSpec.setOnClickListener {
            // The no-storage label blocks the dialog. updateSkuInfo sets that label when the SKU
            // is null or buyNum exceeds stock (e.g. storage 2, buyNum 3), which also keeps
            // currentSku!! below from being reached with null.
            if (tvSkuSpec.text.toString() == getString(StringIds.goods_no_storage)) {
                return@setOnClickListener
            }
            // The dialog is built once from the currentSku and buyNum of the first tap; later taps
            // reuse that instance and its listener.
            if (null == skuDialog) {
                skuDialog = GoodsSpecDialog(
                    activity, goodsDetailData!!.goodsDetail,
                    goodsDetailData!!.storeInfo, currentSku!!, "OK", buyNum
                )
                skuDialog!!.setListener(object : SkuSelectListener {
                    override fun onSkuSelected(goodsSku: GoodsSku?, buyNum: Int) {
                        currentSku = goodsSku
                        // buyNum changes on onSkuSelected and on onSkuCountChanged below.
                        this@DiscountSetActivity.buyNum = buyNum
                        updateSkuInfo(goodsSku!!)
                        updateTotalPrice()
                        updateSettlementButton()
                        skuDialog!!.dismiss()
                    }

                    override fun onSkuCountChanged(goodsSku: GoodsSku?, buyNum: Int) {
                        // A null SKU from a count change is ignored, so currentSku, buyNum and the
                        // shown totals keep their previous values.
                        if (goodsSku != null) {
                            currentSku = goodsSku
                            this@DiscountSetActivity.buyNum = buyNum
                            updateSkuInfo(goodsSku)
                            updateTotalPrice()
                            updateSettlementButton()
                        }
                    }

                })
            }
            skuDialog!!.show()
        }
        // Only combination mode shows the main-product header, matching the fact that only that
        // mode counts the main SKU in price and buyData.
        if (!isDiscountSet) {
            adapter?.addHeaderView(headerView)
        }
    }

    private fun initContent() {
        getView<FilterView>(ViewIds.filterView).setMoreFilter(false, null)
        getView<Button>(ViewIds.btnSettlement).let {
            it.setText(if (isDiscountSet) StringIds.string_add_shopping_cart else StringIds.layout_fragment_cart_show1)
            it.setOnClickListener {
                // Everything below runs only once the interceptor lets the click through, and it
                // reads selection, currentSku and bundlingId as they are at that moment.
                LoginInterceptor.create(this@DiscountSetActivity)?.intercept {
                    //所有选中的商品数据
                    val buyData: MutableList<BuyData> = mutableListOf()
                    val selectedSku = currentSku
                    //非优惠套装时，主sku有库存才加入购买
                    if (!isDiscountSet) {
                        selectedSku?.apply {
                            // Same stock rule as updateTotalPrice, so the main SKU is sent exactly
                            // when it was counted in the shown total.
                            if (this.goodsStorage >= this@DiscountSetActivity.buyNum) {
                                buyData.add(
                                    OrderRequestUtils.buildBuyData(this.goodsId, this@DiscountSetActivity.buyNum)
                                )
                            }
                        }
                    }
                    adapter?.let {
                        //加入列表中选中的SKU
                        it.getSelectedGoods().forEach { discountSetGoodsVo->
                            val goodsSku = discountSetGoodsVo.selectGoodsSku
                            val data = OrderRequestUtils.buildBuyData(
                                goodsSku.goodsId, discountSetGoodsVo.buyNum
                            )
                            buyData.add(data)
                        }
                    }

                    val params: HashMap<String, Any> = HashMap()
                    // The whole list goes as one JSON string under a single key rather than as
                    // separate parameters.
                    params["buyData"] = JSON.toJSONString(buyData)
                    if (isDiscountSet) {
                        // bundlingId is the id of the last tab passed to updateBundlingId,
                        // starting with index 0.
                        params["bundlingId"] = bundlingId
                        requestAddToCart(params)
                    } else {
                        params["isCart"] = "0"
                        params["isExistBundling"] = "0"
                        requestConfirmOrder(params)
                    }
                }
            }
        }
        // When no detail data is present, no tabs, adapter or header are created.
        goodsDetailData?.let { detailData ->
            val filterList = mutableListOf<FilterItem>().also { list ->
                if (isDiscountSet) {
                    // Each tab key is the list index as a string; onConditionClick parses it back
                    // with toInt to index the same list.
                    detailData.bundlingList.forEachIndexed { index, it ->
                        list.add(FilterItem(index.toString(),it.bundlingTileFinal))
                    }
                }else{
                    detailData.comboGoodsVoList.forEachIndexed { index, it ->
                        list.add(FilterItem(index.toString(),it.comboClass))
                    }
                }
            }

            // The first entry is shown initially, so the list for the current mode must not be
            // empty.
            val goodsList = if (isDiscountSet) {
                getBundling(0).goodsCommonList
            } else {
                getComboGoods(0).goodsVoList
            }
            updateBundlingId(0)
            getView<FilterView>(ViewIds.filterView).setFilter(filterList)
            getView<FilterView>(ViewIds.filterView).setOnSelectFilterItemListener(this@DiscountSetActivity)

            val storeInfoBean = detailData.storeInfo
            // The anonymous subclass links row selection to the page: each change recomputes the
            // total first and then the button state, which depends on that total.
            adapter = object : DiscountGoodsSetAdapter(
                storeInfoBean, isDiscountSet,
                DiscountSetGoodsVo.getDiscountSetGoodsVoList(goodsList)
            ) {
                override fun onSelectionChanged() {
                    updateTotalPrice()
                    updateSettlementButton()
                }
            }

            // Order matters: the adapter exists before the header is attached, and the total is
            // computed once the list is bound.
            bindGoodsDetail()
            getView<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            updateTotalPrice()
        }
    }

    private var skuDialog: GoodsSpecDialog? = null
    private var adapter: DiscountGoodsSetAdapter? = null

    /**
     * Sum of displayPrice × quantity in the units displayPrice uses; updateSettlementButton reads
     * it in combination mode.
     */
    private var totalPrice: Long = 0//总价格

    private val orderServiceLazy: OrderService by lazy { API.getInstance(OrderService::class.java) }

    /**
     * Starts at 1 and changes only through the SKU dialog callbacks.
     */
    private var buyNum: Int = 1

    /**
     * Set only in discount-set mode by updateBundlingId; combination mode never sends it.
     */
    private var bundlingId: String = ""

    private val shoppingCartServiceLazy: ShoppingCartService by lazy {
        API.getInstance(ShoppingCartService::class.java)
    }

    override fun updateStatusBar(): String? {
        return if (isDiscountSet) {
            "优惠套装页"
        } else {
            "推荐组合页"
        }
    }

    /**
     * 计算总价
     * */
    private fun updateTotalPrice() {
        // Recomputed from scratch on every call. Example: main SKU price 1500, buyNum 2, storage 5
        // gives 3000, and one selected row at 800 × 1 brings it to 3800. With storage 1 the main
        // SKU is skipped and the total is 800.
        totalPrice = 0L
        //非优惠套装且主Sku库存足够才计入主Sku金额
        if (!isDiscountSet) {
            currentSku?.let {
                if (it.goodsStorage >= buyNum) {
                    totalPrice += (it.displayPrice * buyNum)
                }
            }
        }
        //只需要计算选中的SKU
        adapter?.getSelectedGoods()?.forEach {
            // A row without a selected SKU adds 0.
            totalPrice += ((it.selectGoodsSku?.displayPrice ?: 0L) * it.buyNum)
        }
        getView<TextView>(ViewIds.tvSettlementTotal).text =
            getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(totalPrice)
    }

    private fun requestAddToCart(map: HashMap<String, Any>) {
        showLoadingDialog()
        ApiUtils.request(
            this,
            if (AccountConfig.isDealer()) {
                shoppingCartServiceLazy.dealerAddShoppingCart(map)
            } else {
                shoppingCartServiceLazy.addShoppingCart(map)
            }, object : ApiCallback<ApiSkuCountDataBean> {
                override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>) {
                    dismissDialogs()
                    //通知购物车列表刷新
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
                    //通知更新购物车数量
                    EventBus.getDefault().post(
                        EventMessage(
                            "EVENT_REFRESH_SHOPPING_CART_COUNT",
                            result.response?.skuCount ?: 0
                        )
                    )
                    // Only confirming navigates to the "/app/index" route with index 2 and closes
                    // this page; otherwise the page stays open.
                    ConfirmDialog(activity).apply {
                        setMessageText(StringIds.string_add_shopping_cart_success_and_goto_shopping_cart)
                        setConfirmListener(object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                ARouter.getInstance()
                                    .build("/app/index")
                                    .withInt("index", 2)
                                    .navigation()
                                finish()
                            }
                        })
                    }.show()
                }

                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiSkuCountDataBean>?,
                    cause: Throwable?
                ) {
                    dismissDialogs()
                    ApiUtils.showRequestMsgToast(activity, result)
                }
            })
    }

    private fun updateSkuInfo(goodsSku: GoodsSku?) {
        goodsSku?.also {
            // Stock shortage is checked before the spec text, so an SKU with storage 0 and buyNum
            // 1 shows the no-storage label even when it has specs.
            val specs = if (buyNum > it.goodsStorage) {
                //购买数量超过库存时显示无库存
                getString(StringIds.goods_no_storage)
            } else if (!TextUtils.isEmpty(it.goodsFullSpecs)) {
                it.goodsFullSpecs
            } else {
                getString(StringIds.string_default_sku)
            }
            tvSkuSpec.text = specs
            tvPrice.text = getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(it.displayPrice)
            ivGoods.loadThumbWH300(it.imageSrc)
        } ?: let {
            tvPrice.text = getString(StringIds.money_ks) + NumberFormatUtils.formatWholeNumber(goodsDetailData!!.goodsDetail.displayPrice)
            ivGoods.loadThumbWH300(goodsDetailData!!.goodsDetail.imageSrc)
            tvSkuSpec.text = getString(StringIds.goods_no_storage)
        }
        // The count line is updated in both branches.
        tvSkuCount.text = getString(StringIds.good_num) + buyNum
    }

    private fun requestConfirmOrder(map: HashMap<String, Any>) {
        showLoadingDialog()
        ApiUtils.request(
            this,
            orderServiceLazy.getConfirmOrderInfo(map),
            object : ApiCallback<ApiConfirmOrderBean> {

                override fun onSuccess(result: ApiResult<ApiConfirmOrderBean>?) {
                    dismissDialogs()
                    // With a null result only the loading dialog is closed and no navigation
                    // happens.
                    result?.let {
                        ConfirmOrderActivity.start(
                            activity,
                            it.response, "0", "0"
                        )
                    }
                }

                override fun onFail(
                    errorCode: Int,
                    result: ApiResult<ApiConfirmOrderBean>?,
                    cause: Throwable?
                ) {
                    dismissDialogs()
                    ApiUtils.showRequestMsgToast(activity, result)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared fields are cleared only when the page is really finishing, so an instance
        // recreated after a configuration change still finds the data.
        if (isFinishing) {
            goodsDetailData = null
            currentSku = null
        }
    }

    /**
     * 根据下标获取获取组合
     * */
    private fun getComboGoods(index: Int) =
        goodsDetailData!!.comboGoodsVoList[index]

    /**
     * 获取获取Bundling实例
     * */
    private fun getBundling(index: Int) =
        goodsDetailData!!.bundlingList[index]

    /**
     * In combination mode bundlingId is left untouched.
     */
    private fun updateBundlingId(index: Int) {
        if (isDiscountSet) {
            bundlingId = goodsDetailData!!.bundlingList[index].bundlingId
        }
    }

    private fun updateSettlementButton() {
        val btn = getView<Button>(ViewIds.btnSettlement)
        var enable = false
        if (isDiscountSet) {
            // Enabled only if no selected row lacks an SKU or has an SKU with zero storage; an
            // empty selection finds no such row and so also enables the button.
            enable = adapter?.getSelectedGoods()!!.firstOrNull {
                it.selectGoodsSku == null || it.selectGoodsSku?.goodsStorage == 0
            } == null
        } else {
            // Relies on updateTotalPrice having run first. The total is 0 when nothing is selected
            // and the main SKU is short of stock.
            if (totalPrice > 0L) {
                enable = true
            }
        }
        btn.isEnabled = enable
    }

    /**
     * 筛选项点击，切换套装/组合
     * */
    override fun onConditionClick(filterItem: FilterItem) {
        // The list is swapped before the totals and button are recomputed, so both reflect the new
        // tab's selection.
        refreshGoodsList(filterItem.key.toInt())
        updateTotalPrice()
        updateSettlementButton()
    }

    private fun refreshGoodsList(index: Int) {
        updateBundlingId(index)
        adapter?.apply {
            val goodsList = if (isDiscountSet) {
                getBundling(index).goodsCommonList
            } else {
                getComboGoods(index).goodsVoList
            }
            // Rows are rebuilt from the tab's goods through the same converter used at startup.
            setNewData(DiscountSetGoodsVo.getDiscountSetGoodsVoList(goodsList))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any getView lookup, and initContent must create the
        // adapter before updateSettlementButton reads it.
        setContentView(LayoutRes.activity_discount_set)
        viewHelper.setTitleText(mTitle)
        initContent()
        updateSettlementButton()
    }
}
