/*
 * Extensions for enabling views, switching visibility, loading images with Glide and setting text.
 * The enabled and visibility helpers write the property only when it differs from the current
 * value. Every image helper funnels into loadThumb, which picks fallback drawables, may append a
 * size suffix to the URL and builds one Glide request on the application context. setTextOrGone
 * reuses gone and visible, so hiding empty text follows the same guarded writes.
 */
package app.common.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.obtaren.base.DrawableRes2

//#region View

fun View.disable() {
    // Skips the setter when already disabled, so repeated calls do not reassign the flag.
    if (isEnabled) {
        isEnabled = false
    }
}

fun View.enable() {
    if (isEnabled.not()) {
        isEnabled = true
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

//#endregion

//#region ImageView

fun ImageView.loadImage(url: String?) {
    this.loadThumb(url)
}

@SuppressLint("CheckResult")
fun ImageView.loadThumb(
    url: String?,
    width: Int = 0,
    height: Int = 0,
    placeholder: Int? = null,
    error: Int? = null,
    transformation: Transformation<Bitmap>? = null
) {
    // A null or empty URL never reaches Glide: the error drawable is set directly, or the small
    // square loading placeholder when error is null, and any earlier request is left untouched.
    if (url.isNullOrEmpty()) {
        this.setImageResource(error ?: DrawableRes2.ic_placeholder_loading_square_small)
        return
    }

    var finalUrl = url

    // Append the requested size to the image URL
    if (width != 0 && height != 0) {
        // Example: width 300 and height 300 turn "a.jpg" into "a.jpg@300w_300h"; if either is 0
        // the URL is used unchanged.
        finalUrl = "$url@${width}w_${height}h"
    }

    // The application context ties the request to the app lifecycle rather than to this view's
    // activity or fragment.
    Glide.with(
        context.applicationContext
    ).load(finalUrl)
        .run {
            this.placeholder(placeholder ?: DrawableRes2.ic_placeholder_loading_square_small)
            this.error(error ?: DrawableRes2.ic_placeholder_loading_square_small)

            if (transformation != null) {
                // Applied only when a transformation is given; otherwise Glide's defaults apply.
                apply(RequestOptions.bitmapTransform(transformation))
            }
            return@run this
        }
        .into(this@loadThumb)
}

fun ImageView.loadAvatar(url: String?) {
    this.loadThumb(
        url,
        300,
        300,
        DrawableRes2.user_icon_no_headportrait_default,
        DrawableRes2.user_icon_no_headportrait_default
    )
}

fun ImageView.loadRectangle(url: String?) {
    this.loadThumb(
        url,
        placeholder = DrawableRes2.ic_placeholder_loading_rectangle,
        error = DrawableRes2.ic_placeholder_loading_rectangle
    )
}

fun ImageView.loadThumbWH300(url: String?): ImageView {
    this.loadThumb(
        url,
        300,
        300
    )
    return this
}

//#endregion

//#region TextView

fun TextView.setTextFromHtml(resId: Int, vararg formatArgs: Any?) {
    // formatArgs are substituted before HTML parsing, so markup inside the arguments is parsed
    // too.
    text = HtmlCompat.fromHtml(context.getString(resId, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.setTextOrGone(s: String?) {
    if (s.isNullOrEmpty()) {
        gone()
    } else {
        visible()
        text = s
    }
}

//#endregion
