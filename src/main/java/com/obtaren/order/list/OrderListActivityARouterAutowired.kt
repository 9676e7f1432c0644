/*
 * Copies the launching intent's extras into OrderListActivity: STATUS into status, with an error
 * logged when it is absent, and "boolean" into fromHome.
 */
package com.obtaren.order.list

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException for any other target type.
        val substitute = target as OrderListActivity

        substitute.status  = substitute.intent.getStringExtra("STATUS")
        if (null == substitute.status) {
            Log.e("ARouter::", "The field 'ordersState' is null, in class '" + OrderListActivity::class.java.name + "!")
        }

        // A missing extra keeps fromHome's current value.
        substitute.fromHome  = substitute.intent.getBooleanExtra("boolean", substitute.fromHome)
    }
}
