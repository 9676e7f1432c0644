/*
 * Copies the activity's intent extras into its autowired fields when ARouter calls inject with the
 * activity. The call must come before the fields are read, which in OrderDeliveryInfoActivity
 * happens in onCreate.
 */
package com.obtaren.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class OrderDeliveryInfoActivityAutowired : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.obtaren.order.OrderDeliveryInfoActivity
        substitute.shipSn = substitute.intent.getStringExtra("shipSn")
        substitute.shipCode = substitute.intent.getStringExtra("shipCode")
        substitute.orderId = substitute.intent.getStringExtra("orderId")
        // A missing extra keeps the current field value, which is false unless it was set to
        // something else earlier.
        substitute.cashOnDelivery = substitute.intent.getBooleanExtra("isCashOnDelivery", substitute.cashOnDelivery!!)
    }
}
