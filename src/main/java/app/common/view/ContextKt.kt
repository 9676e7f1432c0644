/*
 * Context extensions that resolve a color or drawable resource id through ContextCompat.
 */
package app.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Context.colorOf(color: Int) = ContextCompat.getColor(this, color)

fun Context.drawableOf(drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)
