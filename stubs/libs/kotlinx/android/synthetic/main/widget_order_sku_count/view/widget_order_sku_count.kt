// Stand-in for the synthetic view accessors of layout widget_order_sku_count (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_order_sku_count.view

import android.view.View
import com.obtaren.dealer.R

val View.tvSkuName: android.widget.TextView get() = findViewById(R.id.tvSkuName)
val View.tvCount: android.widget.TextView get() = findViewById(R.id.tvCount)
