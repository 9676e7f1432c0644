/*
 * Forwards a resource id, with this activity, to ToastUtils.showToast.
 */
package app.common.view

import android.app.Activity
import app.util.ToastUtils

fun Activity.showToastShort(resId: Int) = ToastUtils.showToast(this, resId)
