// Stand-in for the synthetic view accessors of layout widget_gift_item_view (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_gift_item_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.dealer.R

val View.tvGiftName: TextView get() = findViewById(R.id.tvGiftName)
val View.tvGiftNum: TextView get() = findViewById(R.id.tvGiftNum)
val View.ivArrow: ImageView get() = findViewById(R.id.ivArrow)
val View.contentView: LinearLayout get() = findViewById(R.id.contentView)
val View.ivGift: ImageView get() = findViewById(R.id.ivGift)
val View.topLineView: View get() = findViewById(R.id.topLineView)
