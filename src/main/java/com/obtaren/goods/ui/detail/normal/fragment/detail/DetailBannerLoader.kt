/*
 * Banner image loader that casts each banner item to a GoodsImage, resizes the slide view, and
 * loads the image's thumbnail into it at a fixed size.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.view.loadThumb
import com.obtaren.app.AppConfig
import com.obtaren.common.bean.GoodsImage

// Shows each goods image as a square as wide as the screen
internal class DetailBannerLoader : com.youth.banner.loader.ImageLoader() {
	
	override fun displayImage(context: Context?, item: Any?, view: ImageView?) {
		// A null view leaves nothing to draw into, so the call returns early.
		view ?: return
		// The cast throws if the banner is given items of any other type.
		val image = item as GoodsImage
		view.layoutParams = RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth)
		view.loadThumb(image.imageSrc, 800, 800)
	}
	
}
