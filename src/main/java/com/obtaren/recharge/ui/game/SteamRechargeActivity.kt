/*
 * Shows a game recharge screen: loadGameGoods fetches the goods data, keeps its goodsDetail in
 * goods, and fills a three-column price grid and a game list. The pay button, using the price
 * grid's selected SKU, and each game row's pay action both lead to purchaseGame. After the login
 * check, purchaseGame builds an order JSON from the stored storeId and hands it to submitOrder. A
 * created order goes on to PayFlowHelper, and a failure shows a message and re-enables the pay
 * button. Purchases need an earlier successful load, because the order block returns early while
 * goods is null.
 */
package com.obtaren.recharge.ui.game

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import app.common.countdown.PayFlowHelper
import app.member.session.MemberSession
import app.core.res2.R
import app.util.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lazyee.login.interceptor.LoginInterceptor
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.common.base.ZegoActivity
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.GoodsVo
import com.obtaren.order.api.OrderService
import com.obtaren.order.listbuilder.OrderRequestUtils
import com.obtaren.recharge.api.RechargeService
import com.obtaren.recharge.api.bean.ApiGameGoodsDataBean
import com.obtaren.widget.ContainerLayout

import kotlinx.android.synthetic.main.activity_steam_recharge.*

@Route(path = "/recharge/steam")
class SteamRechargeActivity : ZegoActivity(), ContainerLayout.ReloadListener {

    // Stays null until renderPriceList gets a non-empty list, so until then a pay-button tap finds
    // no SKU and does nothing.
    private var priceAdapter: GamePriceAdapter? = null
    private var gameAdapter: GameAdapter? = null
    // Replaced on each successful load, and purchaseGame reads its storeId; while it is null, a
    // purchase is dropped without a message.
    private var goods: GoodsVo? = null

    private val rechargeService by lazy {
        API.getInstance(RechargeService::class.java)
    }
    private val orderService by lazy {
        API.getInstance(OrderService::class.java)
    }

    // 渲染价格列表
    private fun renderPriceList(goodsList: List<GoodsSku>?) {
        // If the view is missing or the list is null or empty, the render is skipped and any
        // adapter from an earlier load stays attached.
        if (rvGoods != null && goodsList != null && goodsList.isNotEmpty()) {
            priceAdapter = GamePriceAdapter(goodsList)
            rvGoods.layoutManager = GridLayoutManager(this.activity, 3)
            rvGoods.adapter = priceAdapter
        }
    }

    // 渲染游戏购买列表
    private fun renderGameList(goodsList: List<GoodsSku>?) {
        if (rvGame != null && goodsList != null && goodsList.isNotEmpty()) {
            // Each row's pay action buys quantity 1, and the numeric commonId is turned into a
            // string for purchaseGame's emptiness check.
            gameAdapter = object : GameAdapter(goodsList) {
                override fun onPayClick(goodsSku: GoodsSku) {
                    // 购买
                    val goodsId = goodsSku.goodsId
                    purchaseGame(goodsId, goodsSku.commonId.toString(), 1)
                }
            }
            rvGame.adapter = gameAdapter
        }
    }

    // 提交订单数据
    private fun submitOrder(orderBuyData: String) {
        val params = HashMap<String, Any>()
        params["buyData"] = orderBuyData
        showLoadingDialog()
        ApiUtils.request(this, orderService.createOrder(params), object : ApiCallback<ApiCreateOrderBean> {
            override fun onFail(errorCode: Int, result: ApiResult<ApiCreateOrderBean>?, e: Throwable?) {
                dismissDialogs()
                ApiUtils.showRequestMsgToast(this@SteamRechargeActivity.activity, result)
                // Undoes the disable done in purchaseGame before the order was submitted; on
                // success the button is left disabled.
                setPayEnabled(true)
            }
            override fun onSuccess(result: ApiResult<ApiCreateOrderBean>) {
                dismissDialogs()
                // The literal 7 is the same value purchaseGame passes to buildOrderRequestJson,
                // and the created order response is passed through unchanged.
                PayFlowHelper.payWithOrder(this@SteamRechargeActivity.activity, MemberSession.getToken(), null, 7, result.response, false, false)
            }
        })
    }

    // 加载Steam商品列表
    private fun loadGameGoods() {
        viewHelper.showLoading()
        ApiUtils.request(this, rechargeService.getGameGoods(), object : ApiCallback<ApiGameGoodsDataBean> {
            override fun onFail(errorCode: Int, result: ApiResult<ApiGameGoodsDataBean>?, e: Throwable?) {
                viewHelper.showError()
                ToastUtils.showToast(this@SteamRechargeActivity.activity, ApiUtils.getRequestMsg(result))
            }

            override fun onSuccess(result: ApiResult<ApiGameGoodsDataBean>) {
                viewHelper.showContent()

                val apiGameGoodsDataBean = result.response

                // Assigned even when goodsDetail is null, which clears a store kept from an
                // earlier load and blocks later purchases.
                this@SteamRechargeActivity.goods = result.response.goodsDetail
                if (apiGameGoodsDataBean.goodsDetail != null) {
                    renderPriceList(apiGameGoodsDataBean.goodsDetail.goodsList)
                }
                // Rendered independently of the price list, so either list can appear without the
                // other.
                if (apiGameGoodsDataBean.goodsList != null) {
                    renderGameList(apiGameGoodsDataBean.goodsList)
                }
            }
        })
    }

    fun purchaseGame(goodsId: String, commonId: String, buyNum: Int) {
        // For example, an empty commonId or buyNum 0 returns at once, so the login check never
        // runs and the button keeps its state.
        if (TextUtils.isEmpty(commonId) || TextUtils.isEmpty(goodsId) || buyNum <= 0) {
            return
        }
        // If create returns null, nothing happens. The order is built only after intercept runs
        // its block.
        LoginInterceptor.create(this)?.let {
            it.intercept {
                // Read when the block runs, so a purchase uses the most recently loaded store.
                val storeGoods = goods ?: return@intercept
                // Stays disabled until submitOrder's failure path re-enables it.
                btnGamePay.isEnabled = false
                val orderBuyData = OrderRequestUtils.buildOrderRequestJson(7, storeGoods.storeId, goodsId, buyNum, null)
                submitOrder(orderBuyData)
            }
        }
    }

    fun setPayEnabled(enabled: Boolean) {
        // The synthetic view lookup can give null, and then the call is skipped.
        if (btnGamePay == null) {
            return
        }
        btnGamePay.isEnabled = enabled
    }

    private fun bindListeners() {
        btnGamePay.setOnClickListener {
            // Null when no price adapter exists yet or no SKU is selected, so the tap is ignored.
            val selectedSku = priceAdapter?.getSelectedSku()

            selectedSku?.let {
                val goodsId = it.goodsId
                val commonId = it.commonId
                purchaseGame(goodsId, commonId.toString(), 1)
            }
        }
        rvGoods.isNestedScrollingEnabled = false
        rvGame.isNestedScrollingEnabled = false
    }

    override fun onReload() {
        viewHelper.showLoading()
        loadGameGoods()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_steam_recharge)
        // The content layout and reload listener are set before loadGameGoods, because the load
        // switches between the loading, error and content states.
        viewHelper.setTitle(R.string.youxiChongZhi)
        viewHelper.setContentLayout(svContent)
        viewHelper.setReloadListener(this)

        bindListeners()

        loadGameGoods()
    }

    override fun updateStatusBar(): String {
        return "游戏充值页"
    }
}
