/*
 * Fills StoreCategoryActivity's storeId from the launching intent's "storeId" string extra when
 * ARouter injection runs. It also looks up the SerializationService, and the cast makes any other
 * target type throw.
 */
package com.obtaren.category.store

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StoreCategoryActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as StoreCategoryActivity

        substitute.storeId = substitute.intent.getStringExtra("storeId")
    }
}
