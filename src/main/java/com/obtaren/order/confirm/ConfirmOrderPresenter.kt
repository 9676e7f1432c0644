/*
 * Drives the order confirmation screen: it takes the loaded confirmation bean and adapter rows,
 * asks the model for freight, merges the freight reply into store footers and SKU rows, then loads
 * platform red packages before the view renders. Control runs from onOrderConfirmLoaded through
 * getFreight or getDealerFreight, then onFreightSuccess or onFreightFail, then getPlatformVoucher,
 * and ends in onPlatformVoucherLoaded or onPlatformVoucherFail. confirmOrderBean, orderItems,
 * address and hasAddress are shared state, and onOrderConfirmLoaded must set them first, because
 * most later methods dereference the bean with !!. The four submit methods build a "buyData" JSON
 * body, per store or per storehouse, for an offline or online create call, and
 * onCreateOrderSuccess sends the user either to the pay result screen or to the online pay flow.
 */
package com.obtaren.order.confirm

import app.account.AccountConfig
import app.common.event.EventMessage
import app.common.countdown.PayFlowHelper
import app.member.session.MemberSession as UserCache
import app.util.AppUtils
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.common.bean.Address
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.VoucherVo
import com.obtaren.common.ui.pay.PayResultActivity
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.api.bean.ApiOrderFreightBean
import com.obtaren.order.bean.OrderRequestObj
import com.obtaren.order.bean.RedPackageVo
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderSku
import org.greenrobot.eventbus.EventBus

/**
 * Passes itself as the callback to every model load, so each request's result comes back through
 * the override methods below.
 */
class ConfirmOrderPresenter(activity: ConfirmOrderActivity) : BasePresenter<ConfirmOrderActivity, OrderConfirmPresenter>(activity), OrderConfirmCallback,
    ConfirmListener {

    /**
     * Stays null until onOrderConfirmLoaded runs; the freight, discount and submit paths use !! on
     * it and throw if they are called earlier.
     */
    private var confirmOrderBean: ApiConfirmOrderBean? = null
    /**
     * Starts as the bean's address and is then replaced by the address in the freight reply; while
     * it is null, every submit method returns silently.
     */
    private var address: Address? = null
    /**
     * Set by each submit method before its request; onCreateOrderSuccess reads it to choose
     * between the pay result screen and the online pay flow.
     */
    private var offlinePayment: Boolean = false

    /**
     * The last platform list received; it may hold null entries, which selectMaxRedPackage skips.
     */
    private var redPackages: List<RedPackageVo?>? = null
    /**
     * The same adapter rows the view shows; onFreightSuccess changes footers and SKUs in place,
     * and onConfirmOrderLoaded passes the list back to the view.
     */
    private var orderItems: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * "1" means a cart order, so each goods entry carries its cartId and is never merged. Only the
     * submit methods change this flag, so freight requests sent before any submit see "0".
     */
    private var cartFlag: String? = "0"

    /**
     * Also turned false when any freight goods has allowSend 0; setSubmitEnabled receives this
     * flag.
     */
    private var hasAddress = true //是否都有配送地址

    /**
     * Builds the dealer request, one Store per storehouse. Every storehouse gets the same conform
     * and voucher ids, and goods are keyed by goodsItemId. If buyStoreVoList is null, the list
     * comes back empty.
     */
    private fun buildStoreList(bestVoucher: VoucherVo?, bestConform: Conform?): MutableList<OrderRequestObj.Store> {
        return mutableListOf<OrderRequestObj.Store>().apply {

            if (confirmOrderBean!!.buyStoreVoList == null) return@apply

            for (buyStoreVo in confirmOrderBean!!.buyStoreVoList) {
                val store = OrderRequestObj.Store()
                store.storehouseId = buyStoreVo.storehouseId
                bestConform?.let {
                    store.conformId = it.conformId.toString()
                }
                bestVoucher?.let {
                    store.voucherId = it.voucherId.toString()
                }

                for (spu in buyStoreVo.buyGoodsSpuVoList) {
                    for (goodsItem in spu.buyGoodsItemVoList) {
                        // For member-C stores outside cart mode, repeated goodsItemIds inside one
                        // storehouse fold into a single entry: buyNum 2 and buyNum 3 for the same
                        // id become one Goods with buyNum 5.
                        var goods: OrderRequestObj.Goods?
                        if (AccountConfig.isTypeCodeMemberC(goodsItem.storeId) && cartFlag != "1") {
                            goods = store.goodsList.find { it.goodsItemId == goodsItem.goodsItemId.toString() }
                            if (goods == null) {
                                goods = OrderRequestObj.Goods()
                                goods.buyNum = goodsItem.buyNum
                                goods.goodsItemId = goodsItem.goodsItemId.toString()
                            } else {
                                goods.buyNum += goodsItem.buyNum
                                // Skips the add below, because the merged entry is already in
                                // goodsList.
                                continue
                            }
                        } else {
                            // Every other item becomes its own entry, even when its id repeats.
                            goods = OrderRequestObj.Goods()
                            goods.goodsItemId = goodsItem.goodsItemId.toString()
                            if (cartFlag == "1") {
                                goods.cartId = goodsItem.cartId.toString()
                            }
                            goods.buyNum = goodsItem.buyNum
                        }
                        store.goodsList.add(goods)
                    }
                }

                add(store)
            }
        }
    }


    /**
     * A linear scan for the highest redPackagePrice. On a tie the first one stays, so prices 300,
     * 500, 500 yield the first 500. A null or all-null list gives null.
     */
    private fun selectMaxRedPackage(redPackages: List<RedPackageVo?>?): RedPackageVo? {
        if (redPackages == null) return null
        var maxRedPackage: RedPackageVo? = null
        for (redPackage in redPackages) {
            if (redPackage == null) continue
            if (maxRedPackage == null || redPackage.redPackagePrice > maxRedPackage.redPackagePrice) {
                maxRedPackage = redPackage
            }
        }
        return maxRedPackage
    }

    /**
     * Returns the first footer row whose storeId matches, or null if the bean has not loaded yet.
     */
    private fun findFooterByStoreId(storeId: String): ConfirmOrderFooter? {
        confirmOrderBean ?: return null
        return orderItems.find { item -> item is ConfirmOrderFooter && item.storeId == storeId } as ConfirmOrderFooter?
    }

    /**
     * Does nothing while the view is detached. The discount and the current addressId, which may
     * be null, go to the model, and the reply arrives in onPlatformVoucherLoaded or
     * onPlatformVoucherFail.
     */
    override fun getPlatformVoucher(totalDiscount: Long, showDialog: Boolean) {
        view?.let {
            if (showDialog) it.showLoadingDialog()
            model.loadPlatformVoucher(totalDiscount, address?.addressId, this)
        }
    }

    fun setAddress(address: Address?) {
        this.address = address
    }

    /**
     * With an address, it runs dealer or regular freight first. Without one, it goes straight to
     * vouchers and leaves hasAddress false, which keeps submit disabled.
     */
    override fun onOrderConfirmLoaded(bean: ApiConfirmOrderBean, data: MutableList<MultiItemEntity>) {
        view ?: return
        confirmOrderBean = bean

        address = bean.address

        hasAddress = (bean.address != null)

        orderItems = data

        if (address != null) {
            if (AccountConfig.isDealer()) {
                getDealerFreight(bean.address, bean.defaultSelectedVoucherVo, bean.defaultSelectedConform)
            } else {
                getFreight(bean.address)
            }
        } else {
            getPlatformVoucher(getTotalDiscount())
        }
    }

    /**
     * Regular freight: the storeList carries each footer's current conform and voucher selections,
     * sent as a JSON string under "buyData".
     */
    override fun getFreight(address: Address, showDialog: Boolean) {
        view.setLoadingState(true, true)
        val submitOrder = HashMap<String, Any?>().apply {
            put("addressId", address.addressId)
            put("storeList", buildStoreListWithoutVoucher())
        }
        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(submitOrder)
        model.loadFreight(body, this)
        if (showDialog) view?.showLoadingDialog()
    }

    /**
     * Dealer freight: the storehouse list carries the passed voucher and conform on every
     * storehouse.
     */
    override fun getDealerFreight(address: Address, bestVoucher: VoucherVo?, bestConform: Conform?, showDialog: Boolean) {
        view.setLoadingState(true, true)
        val submitOrder = HashMap<String, Any?>().apply {
            put("addressId", address.addressId)
            put("storehouseList", buildStoreList(bestVoucher, bestConform))
        }
        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(submitOrder)
        model.loadFreight(body, this)
        if (showDialog) view?.showLoadingDialog()
    }

    override fun onFreightSuccess(freightBean: ApiOrderFreightBean) {
        view ?: return
        view?.dismissDialogs()
        address = freightBean.address
        // Reset to true here; the goods loop below can set it back to false.
        hasAddress = true
        confirmOrderBean!!.also {
            it.address = freightBean.address
            it.isCashOnDelivery = freightBean.isCashOnDelivery

            // Dealer conform and voucher lists are kept at order level; non-dealer lists go onto
            // each footer.
            if (AccountConfig.isDealer()) {
                it.conformList = freightBean.conformList
                it.voucherVoList = freightBean.voucherVoList
            }
        }

        val footerList = orderItems.filterIsInstance<ConfirmOrderFooter>()
        val skuList = orderItems.filterIsInstance<ConfirmOrderSku>()
        var totalCashDeliveryBonus = 0L
        // Each freight store finds its footer by storehouseId for dealers and by storeId
        // otherwise. A store with no matching footer still updates goods and adds its bonus.
        freightBean.storeList.forEach { freightStore ->
            footerList.find { footer ->
                if (AccountConfig.isDealer()) {
                    footer.storehouseId == freightStore.storehouseId
                } else {
                    footer.storeId == freightStore.storeId
                }
            }?.also { footer ->
                footer.deliveryTime = freightStore.deliveryTime
                footer.freightAmount = freightStore.storeFreightAmount
                footer.surcharge = freightStore.surcharge ?: 0L
                if (AccountConfig.isDealer()) {
                    // Every matched dealer footer gets defaults picked from the same order-wide
                    // lists.
                    footer.selectedConform = ConfirmOrderFooter.getDefaultSelectedConform(freightBean.conformList)
                    footer.selectedVoucher = ConfirmOrderFooter.getDefaultSelectedVoucher(freightBean.voucherVoList)
                } else {
                    footer.conformList = freightStore.conformList
                    footer.voucherVoList = freightStore.voucherVoList
                    footer.selectedConform = ConfirmOrderFooter.getDefaultSelectedConform(footer.conformList)
                    footer.selectedVoucher = ConfirmOrderFooter.getDefaultSelectedVoucher(footer.voucherVoList)
                }
                // Recalculated after freight, surcharge and selections change, so the discount
                // totals read afterwards are current.
                footer.calculateStoreGoodsTotalPrice()
            }
            freightStore.goodsList.forEach { freightGoods ->
                // 不可售商品禁用提交
                skuList.find {
                    freightGoods.goodsId == it.goodsId
                }?.also { sku ->
                    if (freightGoods.allowSend != null && freightGoods.allowSend == 0) hasAddress = false
                    sku.allowSend = freightGoods.allowSend
                }
            }
            // Bonuses add up over all freight stores; for example, 100 and 250 give 350.
            totalCashDeliveryBonus += freightStore.cashDeliveryBonus
        }
        confirmOrderBean!!.cashDeliveryTotalBonus = totalCashDeliveryBonus
        // 更新商品时刷新优惠券
        view?.setCouponData(confirmOrderBean)
        // Called only after the footers are updated, so the platform voucher request uses the new
        // discounts.
        getPlatformVoucher(getTotalDiscount())
    }

    /**
     * Each footer computes its discount using the bean's default conform and voucher, and the
     * results are summed.
     */
    private fun getDealerDiscountTotal(): Long {
        return orderItems.filterIsInstance<ConfirmOrderFooter>().sumOf { footer ->
            footer.getDealerStoreDiscountTotalPrice(confirmOrderBean!!.defaultSelectedConform, confirmOrderBean!!.defaultSelectedVoucherVo)
        }
    }

    /**
     * For non-dealers, this sums each footer's discountTotalPrice, so footers at 200 and 0 give
     * 200. With no footers the total is 0.
     */
    private fun getTotalDiscount(): Long {
        if (AccountConfig.isDealer()) return getDealerDiscountTotal()
        return orderItems.filterIsInstance<ConfirmOrderFooter>().sumOf {
            it.discountTotalPrice
        }
    }

    /**
     * Reloads through the model; the result goes through onOrderConfirmLoaded again, which reruns
     * freight and vouchers.
     */
    fun refreshConfirmOrder(confirmBean: ApiConfirmOrderBean) {
        model.loadOrderConfirm(confirmBean, this)
    }

    override fun onCreateOrderFail(msg: String) {
        view?.let {
            it.dismissDialogs()
            it.showToastText(msg)
            // Sets the loading state back so the user can try submitting again after the error
            // toast.
            it.setLoadingState(true, false)
        }
    }

    /**
     * Builds the per-store list. A store's conform and voucher ids are set only where its footer
     * has selections, and goods are keyed by goodsId.
     */
    private fun buildStoreListWithoutVoucher(): MutableList<OrderRequestObj.Store> {
        return mutableListOf<OrderRequestObj.Store>().apply {
            if (confirmOrderBean!!.buyStoreVoList == null) return@apply

            for (buyStoreVo in confirmOrderBean!!.buyStoreVoList) {
                val store = OrderRequestObj.Store()
                store.storeId = buyStoreVo.storeId
                // If no footer matches, the store is sent without conform or voucher ids.
                val footer = findFooterByStoreId(buyStoreVo.storeId)
                footer?.also {
                    it.selectedConform?.let { it1 ->
                        store.conformId = it1.conformId.toString()
                    }
                    it.selectedVoucher?.let { it1 ->
                        store.voucherId = it1.voucherId.toString()
                    }
                }

                for (spu in buyStoreVo.buyGoodsSpuVoList) {
                    for (goodsItem in spu.buyGoodsItemVoList) {
                        var goods: OrderRequestObj.Goods?
                        if (AccountConfig.isTypeCodeMemberC(goodsItem.storeId) && cartFlag != "1") {
                            // The merge key here is goodsId, so different items with the same
                            // goodsId fold into one entry and their buyNum values add up.
                            goods = store.goodsList.find { it.goodsId == goodsItem.goodsId.toString() }
                            if (goods == null) {
                                goods = OrderRequestObj.Goods()
                                goods.buyNum = goodsItem.buyNum
                                goods.goodsId = goodsItem.goodsId.toString()
                            } else {
                                goods.buyNum += goodsItem.buyNum
                                continue
                            }
                        } else {
                            goods = OrderRequestObj.Goods()
                            goods.goodsId = goodsItem.goodsId.toString()
                            if (cartFlag == "1") {
                                goods.cartId = goodsItem.cartId.toString()
                            }
                            goods.buyNum = goodsItem.buyNum
                        }
                        store.goodsList.add(goods)
                    }
                }

                add(store)
            }
        }
    }

    /**
     * Collects member-C items only. In cart mode there is one entry per item, taken from the item
     * itself; otherwise there is one entry per takeawayDate record. The list is empty when no such
     * items exist.
     */
    private fun buildTakeawayGoods(): MutableList<OrderRequestObj.Goods> {
        return mutableListOf<OrderRequestObj.Goods>().apply {
            for (buyStoreVo in confirmOrderBean!!.buyStoreVoList) {
                for (spu in buyStoreVo.buyGoodsSpuVoList) {
                    for (goodsItem in spu.buyGoodsItemVoList) {
                        if (!AccountConfig.isTypeCodeMemberC(goodsItem.storeId)) continue
                        if (cartFlag == "1") {
                            val goods = OrderRequestObj.Goods()
                            goods.cartId = goodsItem.cartId.toString()
                            goods.goodsId = goodsItem.goodsId.toString()
                            goods.buyNum = goodsItem.buyNum
                            goods.riceBoxTime = goodsItem.riceBoxTime
                            goods.mealType = goodsItem.mealType
                            add(goods)
                            continue
                        }
                        // 获得外卖信息列表 (单个商品不同会有多个信息)
                        val takeawayDateList = goodsItem.takeawayDate
                        for (takeawayDate in takeawayDateList) {
                            val goods = OrderRequestObj.Goods()
                            goods.cartId = takeawayDate.cartId
                            goods.goodsId = takeawayDate.goodsId
                            goods.buyNum = takeawayDate.buyNum
                            goods.riceBoxTime = takeawayDate.riceBoxTime
                            goods.mealType = takeawayDate.mealType
                            add(goods)
                        }

                    }
                }
            }
        }
    }

    fun submitOrder(isCart: String, isExistBundling: String, payPoints: Long, redPackageId: String, isOutStockIsSplit: Int?) {
        offlinePayment = true
        // Set before the builders run, because they read cartFlag to decide on merging and cartId.
        cartFlag = isCart
        // offlinePayment and cartFlag are already set when this returns without feedback.
        if (address == null) return
        val store = OrderRequestObj()
        store.addressId = address!!.addressId
        store.isCart = isCart
        // Offline payment with a per-store list and the personalOutStockIsSplit key; compare with
        // submitOrderWithVoucher.
        store.paymentTypeCode = "offline"
        store.isExistBundling = isExistBundling
        store.ordersType = 0
        store.storeList = buildStoreListWithoutVoucher()
        store.payPoints = payPoints.toInt()
        // An empty id leaves redPackageId out of the request.
        if (redPackageId.isNotEmpty()) {
            store.redPackageId = redPackageId
        }

        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(store)
        body["mac"] = AppUtils.getMac()
        isOutStockIsSplit?.also { body["personalOutStockIsSplit"] = it }
        // 构建外卖信息
        val takeawayGoods = buildTakeawayGoods()
        // takeawayJson is added only when member-C items exist.
        if (takeawayGoods.isNotEmpty()) {
            body["takeawayJson"] = JSON.toJSONString(takeawayGoods)
        }
        view.showLoadingDialog()
        model.createCashOnDeliveryOrder(body, this)
    }

    /**
     * Dealer offline submit: it sends a storehouse list with the passed conform and voucher, and
     * the split flag under dealerOutStockIsSplit.
     */
    fun submitOrderWithVoucher(
        isCart: String,
        isExistBundling: String,
        payPoints: Long,
        redPackageId: String,
        isOutStockIsSplit: Int?,
        bestConform: Conform?,
        bestVoucher: VoucherVo?
    ) {
        view ?: return
        offlinePayment = true
        cartFlag = isCart
        if (address == null) return
        val store = OrderRequestObj()
        store.addressId = address!!.addressId
        store.isCart = isCart
        store.paymentTypeCode = "offline"
        store.isExistBundling = isExistBundling
        store.ordersType = 0
        store.storehouseList = buildStoreList(bestVoucher, bestConform)
        store.payPoints = payPoints.toInt()
        if (redPackageId.isNotEmpty()) {
            store.redPackageId = redPackageId
        }

        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(store)
        body["mac"] = AppUtils.getMac()
        isOutStockIsSplit?.also { body["dealerOutStockIsSplit"] = it }
        // 构建外卖信息
        val takeawayGoods = buildTakeawayGoods()
        if (takeawayGoods.isNotEmpty()) {
            body["takeawayJson"] = JSON.toJSONString(takeawayGoods)
        }
        view.showLoadingDialog()
        model.createCashOnDeliveryOrder(body, this)
    }

    /**
     * Online submit per store: it sets no paymentTypeCode and calls createOrder instead of the
     * cash-on-delivery call.
     */
    fun submitOrderOnline(isCart: String, isExistBundling: String, payPoints: Long, redPackageId: String, isOutStockIsSplit: Int?) {
        view ?: return

        offlinePayment = false
        cartFlag = isCart
        if (address == null) return
        val store = OrderRequestObj()
        store.addressId = address!!.addressId
        store.isCart = isCart
        store.isExistBundling = isExistBundling
        store.ordersType = 0
        store.storeList = buildStoreListWithoutVoucher()
        store.payPoints = payPoints.toInt()
        if (redPackageId.isNotEmpty()) {
            store.redPackageId = redPackageId
        }

        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(store)
        body["mac"] = AppUtils.getMac()
        isOutStockIsSplit?.also { body["personalOutStockIsSplit"] = it }
        // 构建外卖信息
        val takeawayGoods = buildTakeawayGoods()
        if (takeawayGoods.isNotEmpty()) {
            body["takeawayJson"] = JSON.toJSONString(takeawayGoods)
        }
        view.showLoadingDialog()
        model.createOrder(body, this)
    }

    /**
     * Dealer online submit, combining the storehouse list with the createOrder call.
     */
    fun submitOrderOnlineWithVoucher(
        isCart: String,
        isExistBundling: String,
        payPoints: Long,
        redPackageId: String,
        isOutStockIsSplit: Int?,
        bestConform: Conform?,
        bestVoucher: VoucherVo?
    ) {
        view ?: return

        offlinePayment = false
        cartFlag = isCart
        if (address == null) return

        val store = OrderRequestObj()
        store.addressId = address!!.addressId
        store.isCart = isCart
        store.isExistBundling = isExistBundling
        store.ordersType = 0
        store.storehouseList = buildStoreList(bestVoucher, bestConform)
        store.payPoints = payPoints.toInt()
        if (redPackageId.isNotEmpty()) {
            store.redPackageId = redPackageId
        }

        val body = HashMap<String, Any>()
        body["buyData"] = JSON.toJSONString(store)
        body["mac"] = AppUtils.getMac()
        isOutStockIsSplit?.also { body["dealerOutStockIsSplit"] = it }
        // 构建外卖信息
        val takeawayGoods = buildTakeawayGoods()
        if (takeawayGoods.isNotEmpty()) {
            body["takeawayJson"] = JSON.toJSONString(takeawayGoods)
        }
        view.showLoadingDialog()
        model.createOrder(body, this)
    }

    /**
     * Even when freight fails, vouchers still load so the screen renders; the footers keep their
     * previous values.
     */
    override fun onFreightFail() {
        view?.let {
            it.dismissDialogs()
            getPlatformVoucher(getTotalDiscount())
        }
    }

    /**
     * The last step of loading: it renders the rows, preselects the highest red package and
     * enables submit according to hasAddress.
     */
    override fun onPlatformVoucherLoaded(arrayList: MutableList<RedPackageVo?>?) {
        view?.let {
            it.dismissDialogs()
            redPackages = arrayList
            it.onConfirmOrderLoaded(confirmOrderBean!!, orderItems)
            it.setRedPackageData(selectMaxRedPackage(redPackages), redPackages)
            it.setSubmitEnabled(hasAddress)
        }
    }

    /**
     * Both events are posted before the view check, so they go out even when the view is gone.
     */
    override fun onCreateOrderSuccess(apiCreateOrderBean: ApiCreateOrderBean) {
        EventBus.getDefault().post(
            EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST")
        )
        EventBus.getDefault().post(
            EventMessage("EVENT_CREATE_ORDER_SUCCESS")
        )

        view?.let {
            it.dismissDialogs()
            it.setLoadingState(false, false)

            // Both conditions must hold. An offline order on a bean without cash on delivery falls
            // through to the online pay flow.
            if (confirmOrderBean!!.isCashOnDelivery && offlinePayment) {
                // 货到付款
                PayResultActivity.start(
                    it,
                    UserCache.getToken(),
                    1,
                    apiCreateOrderBean.ordersId,
                    apiCreateOrderBean.payId
                )
                it.finish()
            } else {
                // 线上支付
                it.onNothing()
                PayFlowHelper.payWithOrder(
                    it,
                    UserCache.getToken(),
                    null,
                    -1,
                    apiCreateOrderBean,
                    offlinePayment,
                    false
                )
            }
        }
    }

    /**
     * The screen still renders, but with no red package data.
     */
    override fun onPlatformVoucherFail(msg: String) {
        view?.let {
            it.dismissDialogs()
            it.showToastText(msg)
            it.onConfirmOrderLoaded(confirmOrderBean!!, orderItems)
            it.setSubmitEnabled(hasAddress)
        }
    }

    /**
     * Parses the bean from JSON and loads it like refreshConfirmOrder does; a null parse result
     * throws at !!.
     */
    fun loadOrderFromJson(orderJson: String) {
        val bean = JSON.parseObject(orderJson, ApiConfirmOrderBean::class.java)
        model.loadOrderConfirm(bean!!, this)
    }
}
