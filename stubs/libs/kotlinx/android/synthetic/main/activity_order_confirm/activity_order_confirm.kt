// Stand-in for the synthetic view accessors of layout activity_order_confirm (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_order_confirm

import android.app.Activity
import com.obtaren.dealer.R

val Activity.llContent: android.widget.LinearLayout get() = findViewById(R.id.llContent)
val Activity.rvOrder: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvOrder)
val Activity.llAllDiscount: android.widget.LinearLayout get() = findViewById(R.id.llAllDiscount)
val Activity.tvAllDiscount: android.widget.TextView get() = findViewById(R.id.tvAllDiscount)
val Activity.tvOrderPayPrice: android.widget.TextView get() = findViewById(R.id.tvOrderPayPrice)
val Activity.btnCreateOrder: android.widget.Button get() = findViewById(R.id.btnCreateOrder)
val Activity.llLoading: android.widget.LinearLayout get() = findViewById(R.id.llLoading)
