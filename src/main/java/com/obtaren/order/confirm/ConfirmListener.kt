/*
 * Defines the callbacks the confirm flow reports through: a loaded confirm result with its list
 * items, order creation, freight and platform vouchers. Each of the last three has a failure
 * callback beside its success one.
 */
package com.obtaren.order.confirm

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.common.api.bean.ApiCreateOrderBean
import com.obtaren.order.api.bean.ApiConfirmOrderBean
import com.obtaren.order.api.bean.ApiOrderFreightBean
import com.obtaren.order.bean.RedPackageVo

/** What the confirm model (OrderConfirmPresenter) reports back to its presenter. */
interface ConfirmListener {
    fun onOrderConfirmLoaded(bean: ApiConfirmOrderBean, data: MutableList<MultiItemEntity>)
    fun onCreateOrderSuccess(apiCreateOrderBean: ApiCreateOrderBean)
    fun onCreateOrderFail(msg: String)
    fun onFreightSuccess(freightBean: ApiOrderFreightBean)
    fun onFreightFail()
    fun onPlatformVoucherLoaded(arrayList: MutableList<RedPackageVo?>?)
    fun onPlatformVoucherFail(msg: String)
}
