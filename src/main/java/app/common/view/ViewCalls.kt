/*
 * Forwards each call to the same-named extension function, with the first argument as its
 * receiver. JvmName makes Java see all of these as static methods of ViewCalls, and each returns
 * whatever the extension returns.
 */
@file:JvmName("ViewCalls")

package app.common.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

// The helpers of ContextKt, ToastKt and ViewKt called receiver first, as many screens call them.

fun <T : View> gone(view: T) = view.gone()

fun <T : View> visible(view: T) = view.visible()

fun <T : View> invisible(view: T) = view.invisible()

fun <T : View> enable(view: T) = view.enable()

fun <T : View> disable(view: T) = view.disable()

fun colorOf(context: Context, color: Int) = context.colorOf(color)

fun drawableOf(context: Context, drawable: Int) = context.drawableOf(drawable)

fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

fun loadRectangle(view: ImageView, url: String?) = view.loadRectangle(url)

/**
 * Kotlin default values are not visible to Java without JvmOverloads, so a Java caller passes
 * width and height itself. Passing 0 gives the default.
 */
fun loadThumb(view: ImageView, url: String?, width: Int = 0, height: Int = 0) = view.loadThumb(url, width, height)

fun loadThumbWH300(view: ImageView, url: String?) = view.loadThumbWH300(url)

/**
 * The spread operator passes formatArgs on as separate arguments rather than as one array
 * argument.
 */
fun setTextFromHtml(view: TextView, resId: Int, vararg formatArgs: Any?) = view.setTextFromHtml(resId, *formatArgs)

fun showToastShort(activity: Activity, resId: Int) = activity.showToastShort(resId)
