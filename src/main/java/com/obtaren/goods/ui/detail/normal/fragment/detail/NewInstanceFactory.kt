/*
 * Function object that returns a new CountDownManager every time it is invoked.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import app.common.countdown.CountDownManager

internal object NewInstanceFactory : () -> CountDownManager {
	override fun invoke(): CountDownManager = CountDownManager()
}
