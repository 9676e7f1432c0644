/*
 * Builds the order-confirmation screen's flat list of multi-type rows from a confirm-order
 * response, and sends the voucher, freight and order-creation requests whose outcomes reach the
 * screen through a ConfirmListener. loadOrderConfirm runs synchronously and walks stores, then
 * SPUs, then SKU items, adding header, separator, SKU, spec, gift and footer rows in display
 * order. Each request method passes a service call to ApiUtils.request together with a private
 * callback class that unwraps the ApiResult and forwards either the response or an error message
 * to the listener. Whether the account is a member switches the voucher endpoint and whether
 * footers get conform and voucher selections.
 */
package com.obtaren.order.confirm

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.common.bean.BuyGoodsItemVo
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.api.bean.ApiOrderFreightBean
import com.obtaren.order.api.bean.ApiPlatformVoucherBean
import com.obtaren.order.bean.OrderGift
import com.obtaren.order.bean.OrderHeader
import com.obtaren.order.bean.OrderLine
import com.obtaren.order.bean.RedPackageVo
import com.obtaren.order.bean.TakeOutSpec
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderFooter
import com.obtaren.order.confirm.adapter.bean.ConfirmOrderSku
import app.account.AccountConfig

class OrderConfirmPresenter : BaseModel() {
    /**
     * Created on first use, so the service instance is only obtained once a request method runs.
     */
    private val orderService: OrderService by lazy { API.getInstance(OrderService::class.java) }

    fun loadPlatformVoucher(conformId: Long, voucherCode: String?, listener: ConfirmListener) {
        // Members hit a different endpoint that also takes voucherCode; for non-members
        // voucherCode is ignored.
        ApiUtils.request(
            this,
            if (AccountConfig.isMember()) orderService.getObtaRenPlatformVoucher(
                conformId.toString(),
                voucherCode
            ) else orderService.getPlatformVoucher(conformId.toString()),
            PlatformVoucherCallback(listener)
        )
    }

    /**
     * Makes no network call; the listener is called exactly once, and gets an empty list when
     * buyStoreVoList is empty.
     */
    fun loadOrderConfirm(apiConfirmOrderBean: ApiConfirmOrderBean, listener: ConfirmListener) {
        val dataList = arrayListOf<MultiItemEntity>()
        apiConfirmOrderBean.buyStoreVoList.forEach { buyStoreVo ->
            dataList.add(OrderHeader.getOrderHeader(buyStoreVo))
            buyStoreVo.buyGoodsSpuVoList.forEachIndexed { spuIndex, buyGoodsSpuVo ->
                if (spuIndex > 0) dataList.add(OrderLine())
                buyGoodsSpuVo.buyGoodsItemVoList.forEach {
                    //商品总数
                    var batchGoodsTotalCount = 0
                    // For goodsModal 2, sums buyNum over every item in the same SPU with the same
                    // commonId, the current item included: items with commonId 7 and buyNum 2 and
                    // 3 each get a total of 5. For other modes the total stays 0.
                    if (it.goodsModal == 2) {
                        buyGoodsSpuVo.buyGoodsItemVoList.forEach { buyGoodsItemVo ->
                            if (it.commonId == buyGoodsItemVo.commonId) {
                                batchGoodsTotalCount += buyGoodsItemVo.buyNum
                            }
                        }
                    }
                    addItemEntries(
                        apiConfirmOrderBean.isCart,
                        it,
                        dataList,
                        batchGoodsTotalCount
                    )
                }
            }
            val confirmOrderFooter = ConfirmOrderFooter.getConfirmOrderFooter(buyStoreVo).apply {
                if (AccountConfig.isMember()) {
                    conformList = buyStoreVo.conformList
                    voucherVoList = buyStoreVo.voucherVoList
                    // Selections are only set for members; for non-members the footer keeps
                    // whatever getConfirmOrderFooter gave it.
                    selectedConform = ConfirmOrderFooter.getDefaultSelectedConform(buyStoreVo.conformList)
                    selectedVoucher = ConfirmOrderFooter.getDefaultSelectedVoucher(buyStoreVo.voucherVoList)
                }
            }
            // Gift rows for the selected conform are added just before the footer, so they appear
            // at the end of that store's block.
            if (null != confirmOrderFooter.selectedConform) {
                dataList.addAll(
                    OrderGift.getStoreGiftList(
                        confirmOrderFooter.storeId,
                        confirmOrderFooter.selectedConform.giftVoList
                    )
                )
            }
            dataList.add(confirmOrderFooter)
        }
        listener.onOrderConfirmLoaded(apiConfirmOrderBean, dataList)
    }

    /**
     * Uses a callback that behaves the same as CreateOrderCallback, so both order paths report to
     * the same listener methods.
     */
    fun createCashOnDeliveryOrder(params: HashMap<String, Any>, listener: ConfirmListener) {
        ApiUtils.request(
            this,
            orderService.createCashOnDeliveryOrder(params),
            CashOnDeliveryCallback(listener)
        )
    }

    fun createOrder(params: HashMap<String, Any>, listener: ConfirmListener) {
        ApiUtils.request(this, orderService.createOrder(params), CreateOrderCallback(listener))
    }

    fun loadFreight(hashMap: HashMap<String, Any>, listener: ConfirmListener) {
        ApiUtils.request(this, orderService.getFreight(hashMap), FreightCallback(listener))
    }

    private fun addItemEntries(
        isCart: Int,
        vo: BuyGoodsItemVo,
        dataList: MutableList<MultiItemEntity>,
        batchGoodsTotalCount: Int
    ) {
        // In cart mode, a SKU row is added only for the first item of each commonId, but every
        // item still adds its own spec row. Outside cart mode, each item gets a SKU row followed
        // by one spec row per takeawayDate entry.
        if (AccountConfig.isTypeCodeMemberC(vo.storeId)) {
            if (isCart == 1) {
                // The search covers the whole list built so far, earlier stores included, so a
                // commonId already shown in an earlier store suppresses the SKU row here.
                val confirmOrderSkuFound = dataList.filterIsInstance<ConfirmOrderSku>()
                    .firstOrNull { it.commonId == vo.commonId.toString() }
                if (confirmOrderSkuFound == null) {
                    dataList.add(ConfirmOrderSku.getConfirmOrderSku(vo, batchGoodsTotalCount))
                }
                dataList.add(TakeOutSpec.getTakeOutSpec(vo))
            } else {
                dataList.add(ConfirmOrderSku.getConfirmOrderSku(vo, batchGoodsTotalCount))
                for (date in vo.takeawayDate) {
                    dataList.add(TakeOutSpec.getTakeOutSpec(date))
                }
            }
        } else {
            dataList.add(ConfirmOrderSku.getConfirmOrderSku(vo, batchGoodsTotalCount))
        }

        for (gift in vo.giftVoList) {
            // Item-level gifts are built with an empty first argument, whereas store-level gifts
            // are given the footer's storeId.
            dataList.add(OrderGift.getOrderGift("", gift))
        }
    }

    private class CreateOrderCallback(private val listener: ConfirmListener) :
        ApiCallback<ApiCreateOrderBean> {
        /**
         * A null result or a null response calls no listener method, so neither success nor
         * failure is reported.
         */
        override fun onSuccess(result: ApiResult<ApiCreateOrderBean>?) {
            result?.run {
                if (response != null) {
                    listener.onCreateOrderSuccess(response)
                }
            }
        }

        override fun onFail(code: Int, result: ApiResult<ApiCreateOrderBean>?, msg: Throwable?) {
            // The failure text comes from the result alone; code and msg are not used.
            listener.onCreateOrderFail(ApiUtils.getRequestMsg(result))
        }
    }

    private class CashOnDeliveryCallback(private val listener: ConfirmListener) :
        ApiCallback<ApiCreateOrderBean> {
        override fun onSuccess(result: ApiResult<ApiCreateOrderBean>?) {
            result?.run {
                if (this.response != null) {
                    listener.onCreateOrderSuccess(this.response)
                }
            }
        }

        override fun onFail(code: Int, result: ApiResult<ApiCreateOrderBean>?, msg: Throwable?) {
            listener.onCreateOrderFail(ApiUtils.getRequestMsg(result))
        }
    }

    private class FreightCallback(private val listener: ConfirmListener) :
        ApiCallback<ApiOrderFreightBean> {
        override fun onSuccess(result: ApiResult<ApiOrderFreightBean>?) {
            result?.run {
                if (response != null) {
                    listener.onFreightSuccess(response)
                }
            }
        }

        override fun onFail(code: Int, result: ApiResult<ApiOrderFreightBean>?, msg: Throwable?) {
            // Unlike the other callbacks, a freight failure is reported without any message.
            listener.onFreightFail()
        }
    }

    private class PlatformVoucherCallback(private val listener: ConfirmListener) :
        ApiCallback<ApiPlatformVoucherBean> {
        override fun onSuccess(result: ApiResult<ApiPlatformVoucherBean>?) {
            result?.run {
                // Here a missing response counts as a failure, unlike the order and freight
                // callbacks, which report nothing in that case.
                if (response == null) {
                    listener.onPlatformVoucherFail(ApiUtils.getRequestMsg(result))
                    return@run
                }
                val platformVoucherVoList = arrayListOf<RedPackageVo?>()
                val redPackageVoList = response.redPackageVoList
                if (redPackageVoList.isNotEmpty()) {
                    // A null entry is put at index 0 only when vouchers exist, so 2 vouchers give
                    // a list of 3 entries. With no vouchers the listener gets an empty list.
                    platformVoucherVoList.add(0, null)
                    platformVoucherVoList.addAll(response.redPackageVoList)
                }
                listener.onPlatformVoucherLoaded(platformVoucherVoList)
            }
        }

        override fun onFail(code: Int, result: ApiResult<ApiPlatformVoucherBean>?, msg: Throwable?) {
            listener.onPlatformVoucherFail(ApiUtils.getRequestMsg(result))
        }

    }
}
