/*
 * Shows the shipment tracking page for an order, opened through the router path with the shipment
 * number, carrier code, order id and a cash-on-delivery flag injected into its fields. onCreate
 * sets up the layout and loading state, hides the pickup-code row for cash on delivery, then calls
 * requestDeliveryInfo; onReload shows loading and calls it again. A successful response fills the
 * copyable shipment number, the pickup code and the tracking steps, while a failed or empty
 * response shows the error state.
 */
package com.obtaren.order

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.util.AppUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtaren.api.base.API
import com.obtaren.api.base.ApiCallback
import com.obtaren.api.base.ApiResult
import com.obtaren.api.util.ApiUtils
import com.obtaren.common.base.ZegoActivity
import com.obtaren.order.api.OrderService
import com.obtaren.order.bean.OrderDeliverInfoBean
import com.obtaren.order.bean.OrderDeliverInfoItemBean
import com.obtaren.widget.ContainerLayout
import com.obtaren.widget.EmptyView
import me.grantland.widget.AutofitTextView

//===================================================================
//物流详情页面
//===================================================================
@Route(path = "/order/deliveryInfo")
class OrderDeliveryInfoActivity : ZegoActivity(), ContainerLayout.ReloadListener {
	/**
	 * Filled from the intent extra of the same name by OrderDeliveryInfoActivityAutowired.inject
	 * and passed to the request as is, even when null.
	 */
	@JvmField
	@Autowired(name = "shipSn")
	var shipSn: String? = null

	@JvmField
	@Autowired(name = "shipCode")
	var shipCode: String? = null

	@JvmField
	@Autowired(name = "orderId")
	var orderId: String? = null

	/**
	 * The false initializer is also the fallback when the extra is absent, because the injector
	 * passes the current value as the default.
	 */
	@JvmField
	@Autowired(name = "isCashOnDelivery")
	var cashOnDelivery: Boolean? = false

	/**
	 * Holds the last successful response.
	 */
	private var deliverInfo: OrderDeliverInfoBean? = null

	private var adapter: DeliveryInfoAdapter? = null

	/**
	 * Created on first use, so the service is built only when the first request runs.
	 */
	private val orderService:OrderService by lazy {
		API.getInstance(OrderService::class.java)
	}

	override fun onReload() {
		viewHelper.showLoading()
		// 请求物流信息
		requestDeliveryInfo()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_order_delivery_info)
		viewHelper.bindContentView(findViewById<NestedScrollView>(R.id.scrollView))
		viewHelper.setReloadListener(this)
		viewHelper.setTitle(R.string.com_obtaren_shop_ui_order_orderdeliveryinfoactivity0)
		viewHelper.showLoading()

		//货到付款时隐藏取件码
		if (cashOnDelivery == true) {
			findViewById<RelativeLayout>(R.id.rlPickUpCode).gone()
		}
		requestDeliveryInfo()
	}

	private fun requestDeliveryInfo() {
		// All three route values go to zegoexpress; both callbacks switch viewHelper between
		// content and error states.
		ApiUtils.request(this, orderService.zegoexpress(shipSn, shipCode, orderId), object : ApiCallback<OrderDeliverInfoBean> {
			override fun onFail(statusCode: Int, result: ApiResult<OrderDeliverInfoBean>?, throwable: Throwable?) {
				viewHelper.showError()
			}

			override fun onSuccess(result: ApiResult<OrderDeliverInfoBean>?) {
				viewHelper.showContent()
				// A missing result or response is handled like a failure and ends in the error
				// state.
				if (result != null && result.response != null) {
					deliverInfo = result.response
					findViewById<TextView>(R.id.tvShipSn).text = deliverInfo?.shipSn
					//复制
					AppUtils.bindCopy(activity,findViewById(R.id.tvShipSn),findViewById<TextView>(R.id.tvShipSn).text.toString())
					findViewById<AutofitTextView>(R.id.textTakeId).text = deliverInfo?.ladingCode

					// A null or empty step list hides the list and shows the delivery empty view
					// instead.
					if (deliverInfo?.expressVoList == null || deliverInfo?.expressVoList!!.isEmpty()) {
						findViewById<RecyclerView>(R.id.rvShipPath).gone()
						findViewById<EmptyView>(R.id.emptyView).visible()
						findViewById<EmptyView>(R.id.emptyView).setEmptyImage(R.drawable.ic_delivery)
						findViewById<EmptyView>(R.id.emptyView).setEmptyTitle(getString(R.string.string_not_thing))
					} else {
						findViewById<EmptyView>(R.id.emptyView).gone()
						// Reverses the response list in place, so the adapter shows the steps in
						// the opposite order from the response.
						deliverInfo!!.expressVoList.reverse()
						adapter = DeliveryInfoAdapter(deliverInfo?.expressVoList!!)
						findViewById<RecyclerView>(R.id.rvShipPath).adapter = adapter
					}
				} else onFail(0, null, null)
			}
		})
	}

	private class DeliveryInfoAdapter(data: List<OrderDeliverInfoItemBean>) : BaseQuickAdapter<OrderDeliverInfoItemBean, BaseViewHolder>(R.layout.template_order_delivery_item, data) {
		/**
		 * A null item leaves the recycled row unchanged.
		 */
		override fun convert(helper: BaseViewHolder, bean: OrderDeliverInfoItemBean?) {
			bean?.also {
				helper.setText(R.id.deliverInFoID, it.context)
				helper.setText(R.id.deliverInFoTime, it.time)
				// Only the row at position 0 gets the first line icon; every other row gets the
				// second.
				helper.getView<ImageView>(R.id.ivShip).setImageResource(if (helper.adapterPosition == 0) R.drawable.odermng_icon_logisticsline_default
				else R.drawable.odermng_icon_logisticsline_default_2)
			}
		}
	}

	/**
	 * Returns a fixed string to the ZegoActivity status bar hook.
	 */
	override fun updateStatusBar() = "物流"
}
