// Stand-in for the synthetic view accessors of layout widget_common_sku_base_info (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_common_sku_base_info.view

import android.view.View
import com.obtaren.dealer.R

val View.ivGoodsImage: android.widget.ImageView get() = findViewById(R.id.ivGoodsImage)
val View.tvGoodsName: android.widget.TextView get() = findViewById(R.id.tvGoodsName)
val View.tvGoodsPrice: android.widget.TextView get() = findViewById(R.id.tvGoodsPrice)
val View.tvPromotionTitle: android.widget.TextView get() = findViewById(R.id.tvPromotionTitle)
val View.tvWholesale: android.widget.TextView get() = findViewById(R.id.tvWholesale)
