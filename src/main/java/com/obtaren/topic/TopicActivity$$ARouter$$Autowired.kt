/*
 * Copies intent extras into a TopicActivity's autowired fields; the object must be a TopicActivity
 * or the cast throws.
 */
package com.obtaren.topic

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TopicActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as TopicActivity
        substitute.topicId = substitute.intent.getStringExtra("topicId")
        // When the extra is absent, the current isStore value is kept; a null isStore throws here.
        substitute.isStore = substitute.intent.getBooleanExtra("IS_STORE", substitute.isStore!!)
    }
}
