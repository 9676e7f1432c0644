/*
 * Drives the goods detail fragment. Public methods forward requests to the model and pass this
 * presenter as the callback, and the GoodsDetailView overrides push the results back into the
 * fragment, touching it only while `view` is attached. `commonId` and `storeId` are shared state
 * set through `setIds`, and the browse-list, freight and event calls read them, so `setIds` must
 * run first. Cart and favourite outcomes are also broadcast on the EventBus as `EventMessage`
 * objects with a JSON payload.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import android.text.TextUtils
import app.account.AccountConfig
import app.common.event.EventMessage
import app.res.StringIds
import app.util.NumberFormatUtils
import com.alibaba.fastjson.JSONObject
import com.obtaren.base.presenter.BasePresenter
import com.obtaren.common.bean.Address
import com.obtaren.common.bean.GoodsSku
import com.obtaren.common.bean.VoucherBean
import com.obtaren.goods.api.bean.ApiFreightBean
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import org.greenrobot.eventbus.EventBus

class DetailPresenter(fragment: DetailFragment) :
    BasePresenter<DetailFragment, GoodsDetailPresenter>(fragment),
    GoodsDetailView {

    /**
     * Stays empty until `setIds` runs, so any earlier `loadGoodsDetail`, `showAddresses` or posted
     * event sends an empty id.
     */
    private var commonId: String = ""
    private var storeId: String = ""
    private var currentSku: GoodsSku? = null
    /**
     * Resolved once, on first use, through `view!!`, so that first use must happen while the
     * fragment is attached; later calls reuse the cached string.
     */
    private val moneySymbol by lazy {
        view!!.resources.getString(StringIds.money_ks)
    }

    /**
     * The payload always carries both ids as given, including nulls, plus the fixed `source` tag.
     * `imageUrl` is added only when non-empty, so receivers must treat it as optional.
     */
    private fun postEvent(event: String, storeId: String?, commonId: String?, imgUrl: String? = null) {
        val json = JSONObject()
        json["commonId"] = commonId
        json["storeId"] = storeId
        if (!TextUtils.isEmpty(imgUrl)) {
            json["imageUrl"] = imgUrl
        }
        json["source"] = "NormalGoodsDetailFragment"
        EventBus.getDefault().post(EventMessage(event, json))
    }

    fun loadStore(storeId: String) {
        model.loadStoreVouchers(storeId, this)
    }

    /**
     * The `commonId` goes to the model with `false` as the second argument. Nothing is requested
     * while the view is detached.
     */
    fun checkFavorite(commonId: String) {
        view?.let {
            model.checkFavorite(commonId, false, this)
        }
    }

    fun loadGoodsDetail() {
        model.loadGoodsBrowseList(commonId, this)
    }

    fun setIds(commonId: String, storeId: String) {
        this.commonId = commonId
        this.storeId = storeId
    }

    fun loadAddresses() {
        view?.let {
            model.loadAddressList(this)
        }
    }

    /**
     * Picks the first address whose `isDefault` is 1, otherwise the first in the list. For
     * example, `[A(0), B(1), C(1)]` gives B. It then requests freight for that address with the
     * fragment's selected goods id. The early return skips `refreshSaleState`, which `showFreight`
     * calls itself on the allowed path. An empty list only refreshes the sale state.
     */
    override fun showAddresses(addressList: MutableList<Address>) {
        view?.let {
            if (addressList.isNotEmpty()) {
                val address = addressList.firstOrNull {
                    it.isDefault == 1
                } ?: addressList[0]
                it.onAddressChanged(address)
                model.loadFreight(commonId, it.getSelectedGoodsId(), address, this)
                return
            }
            it.refreshSaleState()
        }
    }

    override fun showVouchers(voucherList: List<VoucherBean>) {
        view?.let {
            if (voucherList.isEmpty()) {
                it.hideCoupons()
            } else {
                it.showVouchers(voucherList)
            }
        }
    }

    override fun showBrowseList(bean: ApiGoodsBrowseListBean?) {
        view?.let {
            it.showBrowseHistory(bean)
        }
    }

    /**
     * Clears the chosen address and shows `"--"` as the freight text, with the last flag set to
     * true.
     */
    override fun showEmpty() {
        view?.let {
            it.dismissDialogs()
            it.onAddressChanged(null)
            it.showFreightInfo("--", "", false, true)
        }
    }

    /**
     * A null address makes `return@let` leave only the lambda, so no request is made. Passing
     * `silent` as true skips the loading dialog, and `showFreight` dismisses dialogs either way.
     */
    fun loadFreight(commonId: String, address: Address?, silent: Boolean) {
        view?.let {
            if (address == null) return@let
            if (!silent) {
                it.showLoadingDialog()
            }
            model.loadFreight(commonId, it.getSelectedGoodsId(), address, this)
        }
    }

    /**
     * The confirm-order request starts before the dialog is shown, and `showConfirmOrder`
     * dismisses that dialog.
     */
    fun checkout(hashMap: HashMap<String, Any>) {
        model.loadConfirmOrderInfo(hashMap, this)
        view?.showLoadingDialog()
    }

    override fun showConfirmOrder(apiConfirmOrderBean: ApiConfirmOrderBean) {
        view?.let {
            it.dismissDialogs()
            it.toConfirmOrder(apiConfirmOrderBean)
        }
    }

    /**
     * Only `allowSend == 1` shows a price. Any other value shows a fixed string with the last flag
     * forced to true and marks the goods out of stock. Both paths end by passing the address to
     * `onAddressChanged`.
     */
    override fun showFreight(address: Address, apiFreightBean: ApiFreightBean) {
        view?.let {
            it.dismissDialogs()
            val deliveryTime = apiFreightBean.deliveryTime
            val allowSend = apiFreightBean.allowSend
            if (allowSend == 1) {
                it.refreshSaleState()

                val freightAmount = apiFreightBean.freightAmount
                // A freight amount of exactly zero is shown as text instead of a price
                val freight = if (freightAmount == 0L) {
                    view!!.resources.getString(StringIds.com_obtaren_shop_ui_good_gooddetailsfragment57_2)
                } else {
                    // Every nonzero amount reaches this branch, negative values included.
                    moneySymbol +
                            NumberFormatUtils.formatWholeNumber(freightAmount)
                }
                val showFreight = apiFreightBean.isShowFreight
                val isVirtual =  apiFreightBean.isVirtual
                it.showFreightInfo(freight, deliveryTime, isVirtual == 1, showFreight)
                // Storehouse data reaches the fragment only for dealer accounts.
                if (AccountConfig.isDealer()) {
                    val validStorehouse = apiFreightBean.validStorehouse
                    it.onStorehouseChosen(validStorehouse)
                }
                it.refreshSaleState()
            } else {
                val zanBuNengShouHuo =
                    view!!.resources.getString(StringIds.daoHuoTongZhi)
                val isVirtual =  apiFreightBean.isVirtual
                it.showFreightInfo(zanBuNengShouHuo, deliveryTime, isVirtual == 1, true)
                it.showOutOfStock()
            }
            it.onAddressChanged(address)
        }
    }

    /**
     * Hides the cart loading indicator started by `addSkuToCart` before the error is shown.
     */
    override fun showWarning(message: String) {
        view?.let {
            postEvent("EVENT_HIDE_SHOPPING_CART_LOADING", storeId, commonId)
            it.onError(message)
        }
    }

    /**
     * On a successful add-to-cart, three events are posted in this order: success with the ids, a
     * list refresh, then a count refresh carrying `quantity`.
     */
    override fun showQuantity(quantity: Int) {
        view?.let {
            it.showStoreTip()
            postEvent("EVENT_ADD_SHOPPING_CART_SUCCESS", storeId, commonId)
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_LIST"))
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_SHOPPING_CART_COUNT", quantity))
        }
    }

    /**
     * Shows the loading dialog, which `setButtonsEnabled`, `showTip` and `showMessage` dismiss,
     * then forwards `commonId` and `z` unchanged to `model.toggleFavorite`.
     */
    fun loadStock(commonId: String, z: Boolean) {
        view?.let {
            it.showLoadingDialog()
            model.toggleFavorite(commonId, z, this)
        }
    }

    override fun dismissDialog() {
    }

    /**
     * Hides the coupon section; no dialog is touched here.
     */
    override fun hideLoading() {
        view?.let {
            it.hideCoupons()
        }
    }

    override fun showTip(message: String) {
        view?.let {
            it.dismissDialogs()
            it.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        view?.let {
            it.dismissDialogs()
            it.onMessage(message)
        }
    }

    /**
     * `enabled` always sets the favourite state. Only when `hint` is true does it also broadcast
     * the new state with `commonId` and show the collected or uncollected message.
     */
    override fun setButtonsEnabled(enabled: Boolean, hint: Boolean) {
        view?.let {
            it.dismissDialogs()
            it.setFavoriteState(enabled)
            val json = JSONObject()
            json["commonId"] = commonId
            json["boolean"] = enabled
            if (hint) {
                EventBus.getDefault().post(EventMessage("EVENT_REFRESH_GOODS_FAVORITE_STATE", json))
                val message =
                    if (enabled) view!!.getString(StringIds.string_collected)
                    else view!!.getString(StringIds.string_cancle_collect)
                view?.showMessage(message)
            }
        }
    }

    /**
     * Remembers the SKU and posts the loading event, with the image URL plus a size suffix. The
     * cart request is then queued 50 ms later on the scroll view, so the loading event always goes
     * out before the request starts.
     */
    fun addSkuToCart(goodsSku: GoodsSku, hashMap: HashMap<String, Any>) {
        view?.let {
            currentSku = goodsSku
            val imgUrl = goodsSku.imageSrc + "@300w_300h"
            postEvent("EVENT_SHOW_ADD_SHOPPING_CART_LOADING", storeId, commonId, imgUrl)
            it.getScrollView().postDelayed({
                model.addToShoppingCart(
                    hashMap,
                    this
                )
            }, 50)
        }
    }
}
