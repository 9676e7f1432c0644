/*
 * Copies the launching intent's "orderId" string extra into OrderDetailActivity.orderId when
 * ARouter calls inject, after looking up the router's SerializationService. The target must be an
 * OrderDetailActivity, or the cast throws ClassCastException.
 */
package com.obtaren.order.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as OrderDetailActivity
        substitute.orderId =
            substitute.intent.getStringExtra("orderId")
    }


}
