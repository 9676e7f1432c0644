/*
 * Injects the routed intent's parcelable "bundle" extra into SearchResultActivity.bundle whenever
 * ARouter calls inject, after first fetching the SerializationService.
 */
package com.obtaren.search.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchResultActivity$$ARouter$$Autowired` : ISyringe {

    private lateinit var serializationService: SerializationService

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not SearchResultActivity throws ClassCastException here.
        val substitute = target as SearchResultActivity

        substitute.bundle = substitute.intent.getParcelableExtra("bundle")
    }
}
