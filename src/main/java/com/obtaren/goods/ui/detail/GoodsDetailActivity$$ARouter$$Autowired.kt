/*
 * Fills GoodsDetailActivity.commonId from the launching intent's "commonId" string extra when
 * ARouter calls inject with that activity.
 */
package com.obtaren.goods.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `GoodsDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val substitute: GoodsDetailActivity = target as GoodsDetailActivity
        // Becomes null when the intent has no such extra.
        substitute.commonId = substitute.intent.getStringExtra("commonId")
    }
}
