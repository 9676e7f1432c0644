// Stand-in for the synthetic view accessors of layout widget_add_shoppind_cart_loading (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_add_shoppind_cart_loading.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.obtaren.dealer.R

val View.llBg: LinearLayout get() = findViewById(R.id.llBg)
val View.llContent: LinearLayout get() = findViewById(R.id.llContent)
val View.ivGoodsImage: RoundedImageView get() = findViewById(R.id.ivGoodsImage)
val View.tvLoadingTip: TextView get() = findViewById(R.id.tvLoadingTip)
val View.rlContainer: RelativeLayout get() = findViewById(R.id.rlContainer)
