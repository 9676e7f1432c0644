/*
 * Reads the parcelable "address" extra from the target activity's launching intent and assigns it
 * to that activity's address field whenever inject is called.
 */
package com.obtaren.user.ui.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaren.common.bean.Address

// Fills the @Autowired fields of AddressEditActivity from its intent
class `AddressEditActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// The cast throws when target is null or is not an AddressEditActivity.
		val substitute = target as AddressEditActivity
		substitute.address = substitute.intent.getParcelableExtra<Address>("address")
	}
}
