/*
 * Sends the goods-detail screen's network requests and routes each reply to a GoodsDetailView.
 * Each public method picks a service call and hands it to ApiUtils.request with a private
 * callback. Several methods choose a dealer endpoint when AccountConfig reports a dealer account.
 * A callback holds the view plus any value the reply handling needs, such as the address or the
 * earlier favorite flag. Services are built lazily on first use, and the presenter keeps no other
 * state.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import app.account.AccountConfig
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.api.util.ApiUtils
import com.obtaren.base.presenter.BaseModel
import com.obtaren.common.bean.Address
import com.obtaren.goods.api.GoodsService
import com.obtaren.goods.api.bean.ApiFreightBean
import com.obtaren.order.api.OrderService
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.shoppingcart.api.ShoppingCartService
import com.obtaren.shoppingcart.api.bean.ApiSkuCountDataBean
import com.obtaren.store.api.StoreService
import com.obtaren.user.api.UserService
import com.obtaren.user.api.bean.ApiAddressListDataBean
import com.obtaren.user.api.bean.ApiFavStatusBean
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import com.obtaren.user.bean.VoucherList

class GoodsDetailPresenter : BaseModel() {
	
	/**
	 * Lazy with a provider object rather than a lambda: the service is fetched from API once, on
	 * first access, and then reused.
	 */
	private val userService: UserService by lazy(UserServiceProvider)
	
	private val storeService: StoreService by lazy(StoreServiceProvider)
	
	private val goodsService: GoodsService by lazy(GoodsServiceProvider)
	
	private val shoppingCartService: ShoppingCartService by lazy(ShoppingCartServiceProvider)
	
	private val orderService: OrderService by lazy(OrderServiceProvider)
	
	fun loadAddressList(listener: GoodsDetailView) {
		ApiUtils.request(this, userService.getAddressList(), AddressListCallback(listener))
	}
	
	fun loadGoodsBrowseList(commonId: String, listener: GoodsDetailView) {
		ApiUtils.request(this, goodsService.getGoodsBrowseList(commonId), GoodsBrowseCallback(listener))
	}
	
	/**
	 * The quantity sent is always 1 and the area is the address's availableAreaId as a string. The
	 * address travels in the callback so the view receives it together with the freight.
	 */
	fun loadFreight(commonId: String, goodsId: String, address: Address, listener: GoodsDetailView) {
		ApiUtils.request(this,
			if (AccountConfig.isDealer()) {
				goodsService.getDealerFreight(commonId, address.availableAreaId.toString(), 1, goodsId)
			} else {
				goodsService.getFreight(commonId, address.availableAreaId.toString(), 1, goodsId)
			},
			FreightCallback(listener, address))
	}
	
	/**
	 * isFavorite is never sent to the server. It is only passed through as the second argument of
	 * setButtonsEnabled, next to the server's existence flag.
	 */
	fun checkFavorite(commonId: String, isFavorite: Boolean, listener: GoodsDetailView) {
		ApiUtils.request(this,
			if (AccountConfig.isDealer()) {
				goodsService.isGoodsFavorite(commonId)
			} else {
				goodsService.isFavorite(commonId)
			},
			FavStatusCallback(listener, isFavorite))
	}
	
	/**
	 * The same map goes to either the dealer or the regular add-to-cart endpoint. The reply's
	 * skuCount is then passed to showQuantity.
	 */
	fun addToShoppingCart(hashMap: HashMap<String, Any>, listener: GoodsDetailView) {
		ApiUtils.request(this,
			if (AccountConfig.isDealer()) {
				shoppingCartService.dealerAddShoppingCart(hashMap)
			} else {
				shoppingCartService.addShoppingCart(hashMap)
			},
			AddToCartCallback(listener))
	}
	
	fun loadStoreVouchers(storeId: String, listener: GoodsDetailView) {
		ApiUtils.request(this, storeService.getMemberStoreVoucher(storeId), VoucherCallback(listener))
	}
	
	/**
	 * wasFavorite chooses between delete and add, and no dealer variant is used. On success the
	 * view gets the flipped state, for example wasFavorite true leads to setButtonsEnabled(false,
	 * true).
	 */
	fun toggleFavorite(commonId: String, wasFavorite: Boolean, listener: GoodsDetailView) {
		ApiUtils.request(this,
			if (wasFavorite) goodsService.delFavorite(commonId) else goodsService.addFavorite(commonId),
			ToggleFavoriteCallback(listener, wasFavorite))
	}
	
	fun loadConfirmOrderInfo(hashMap: HashMap<String, Any>, listener: GoodsDetailView) {
		ApiUtils.request(this, orderService.getConfirmOrderInfo(hashMap), ConfirmOrderCallback(listener))
	}
	
	/**
	 * Success requires both the result and its response to be non-null. Failure only dismisses the
	 * dialog.
	 */
	private class AddressListCallback(private val listener: GoodsDetailView) : ApiCallback<ApiAddressListDataBean> {
		override fun onFail(code: Int, result: ApiResult<ApiAddressListDataBean>?, error: Throwable?) {
			listener.dismissDialog()
		}
		
		override fun onSuccess(result: ApiResult<ApiAddressListDataBean>?) {
			listener.showAddresses(result!!.response!!.addressList)
		}
		
	}
	
	private class GoodsBrowseCallback(private val listener: GoodsDetailView) : ApiCallback<ApiGoodsBrowseListBean> {
		override fun onFail(code: Int, result: ApiResult<ApiGoodsBrowseListBean>?, error: Throwable?) {
			// A failure without a result object is ignored. Otherwise the view is given a null
			// browse list.
			result ?: return
			listener.showBrowseList(null)
		}
		
		override fun onSuccess(result: ApiResult<ApiGoodsBrowseListBean>?) {
			result ?: return
			listener.showBrowseList(result.response)
		}
		
	}
	
	private class FreightCallback(
		private val listener: GoodsDetailView,
		private val address: Address) : ApiCallback<ApiFreightBean> {
		/**
		 * A failed request and a successful reply without a response body both end in showEmpty. A
		 * null result on success does nothing.
		 */
		override fun onFail(code: Int, result: ApiResult<ApiFreightBean>?, error: Throwable?) {
			listener.showEmpty()
		}
		
		override fun onSuccess(result: ApiResult<ApiFreightBean>?) {
			result ?: return
			if (result.response == null) {
				listener.showEmpty()
			} else {
				listener.showFreight(address, result.response)
			}
		}
		
	}
	
	private class FavStatusCallback(
		private val listener: GoodsDetailView,
		private val isFavorite: Boolean) : ApiCallback<ApiFavStatusBean> {
		override fun onFail(code: Int, result: ApiResult<ApiFavStatusBean>?, error: Throwable?) {
			listener.showTip(ApiUtils.getRequestMsg(result))
		}
		
		override fun onSuccess(result: ApiResult<ApiFavStatusBean>?) {
			// With no response body nothing changes. An isExist of 1 counts as favorited, and any
			// other value counts as not.
			result!!.response ?: return
			listener.setButtonsEnabled(result.response!!.isExist == 1, isFavorite)
		}
		
	}
	
	private class ToggleFavoriteCallback(
		private val listener: GoodsDetailView,
		private val wasFavorite: Boolean) : ApiCallback<BaseApiDataBean> {
		override fun onFail(code: Int, result: ApiResult<BaseApiDataBean>?, error: Throwable?) {
			listener.showTip(ApiUtils.getRequestMsg(result))
		}
		
		override fun onSuccess(result: ApiResult<BaseApiDataBean>) {
			listener.setButtonsEnabled(!wasFavorite, true)
		}
		
	}
	
	private class AddToCartCallback(private val listener: GoodsDetailView) : ApiCallback<ApiSkuCountDataBean> {
		override fun onFail(code: Int, result: ApiResult<ApiSkuCountDataBean>?, error: Throwable?) {
			listener.showWarning(ApiUtils.getRequestMsg(result))
		}
		
		override fun onSuccess(result: ApiResult<ApiSkuCountDataBean>) {
			// A missing response shows a quantity of 0.
			listener.showQuantity(result.response?.skuCount ?: 0)
		}
		
	}
	
	private class VoucherCallback(private val listener: GoodsDetailView) : ApiCallback<VoucherList> {
		override fun onFail(code: Int, result: ApiResult<VoucherList>?, error: Throwable?) {
			// A failure only hides the loading indicator. Success reads the response without a
			// null check.
			listener.hideLoading()
		}
		
		override fun onSuccess(result: ApiResult<VoucherList>) {
			listener.showVouchers(result.response.voucherTemplateList)
		}
		
	}
	
	private class ConfirmOrderCallback(private val listener: GoodsDetailView) : ApiCallback<ApiConfirmOrderBean> {
		override fun onFail(code: Int, result: ApiResult<ApiConfirmOrderBean>?, error: Throwable?) {
			// A failure without a result shows nothing. Otherwise the message extracted by
			// ApiUtils.getRequestMsg is shown.
			result ?: return
			listener.showMessage(ApiUtils.getRequestMsg(result))
		}
		
		override fun onSuccess(result: ApiResult<ApiConfirmOrderBean>?) {
			result ?: return
			listener.showConfirmOrder(result.response)
		}
		
	}
	
	/**
	 * Each provider object implements () -> T so it can be passed straight to lazy, and it asks
	 * API for its service class.
	 */
	private object UserServiceProvider : () -> UserService {
		override fun invoke(): UserService {
			return API.getInstance(UserService::class.java)
		}
	}
	
	private object StoreServiceProvider : () -> StoreService {
		override fun invoke(): StoreService {
			return API.getInstance(StoreService::class.java)
		}
	}
	
	private object GoodsServiceProvider : () -> GoodsService {
		override fun invoke(): GoodsService {
			return API.getInstance(GoodsService::class.java)
		}
	}
	
	private object ShoppingCartServiceProvider : () -> ShoppingCartService {
		override fun invoke(): ShoppingCartService {
			return API.getInstance(ShoppingCartService::class.java)
		}
	}
	
	private object OrderServiceProvider : () -> OrderService {
		override fun invoke(): OrderService {
			return API.getInstance(OrderService::class.java)
		}
	}
	
}
