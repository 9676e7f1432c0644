// Stand-in for the synthetic view accessors of layout activity_shopping_cart (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_shopping_cart

import android.app.Activity
import android.widget.TextView
import com.obtaren.dealer.R

val Activity.tvEdit: TextView get() = findViewById(R.id.tvEdit)
