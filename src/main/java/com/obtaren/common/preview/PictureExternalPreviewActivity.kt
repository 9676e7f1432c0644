/*
 * Opens a bare full-screen ImageView that loads the URL passed in KEY_URL and closes when tapped.
 * The list overload of start picks one URL by position and passes it to the single-URL start.
 */
package com.obtaren.common.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.common.view.loadImage

/** Shows a picture full screen (a goods or SKU image, a chat image). */
class PictureExternalPreviewActivity : Activity() {

    companion object {
        const val KEY_URL = "url"
        const val KEY_COMMON_ID = "commonId"

        @JvmStatic
        fun start(context: Context, title: String?, commonId: String?, url: String?) {
            // A context that is not an Activity, such as the application, has no task to start
            // into, and Android refuses such a start without FLAG_ACTIVITY_NEW_TASK. The flag is
            // therefore added only in that case.
            context.startActivity(
                Intent(context, PictureExternalPreviewActivity::class.java)
                    .putExtra(KEY_COMMON_ID, commonId)
                    .putExtra(KEY_URL, url)
                    .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }

        /** The image at the position of a goods's images. */
        @JvmStatic
        fun start(context: Context, title: String?, commonId: String?, position: Int, urls: List<String>) =
            start(context, title, commonId, urls.getOrNull(position))
    }

    /**
     * No layout file is used: the view is built in code, and a tap anywhere on the picture
     * finishes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.setOnClickListener { finish() }
        setContentView(image)
        // getStringExtra returns null when the extra is absent or was null. For example, the list
        // overload with three URLs and position 5 passes null, because getOrNull gives null
        // outside the list.
        image.loadImage(intent.getStringExtra(KEY_URL))
    }
}
