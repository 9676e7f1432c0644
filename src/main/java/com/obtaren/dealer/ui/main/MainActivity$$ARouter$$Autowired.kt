/*
 * Copies the "index" int extra from the MainActivity's launching intent into its index field,
 * keeping the field's current value when the extra is absent.
 */
package com.obtaren.dealer.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.b().navigation(SerializationService::class.java)

    // Any other object type fails this cast with ClassCastException.
    val substitute = `object` as com.obtaren.dealer.ui.main.MainActivity
    substitute.index = substitute.intent.getIntExtra("index", substitute.index)
  }
}
