// Stand-in for the synthetic view accessors of layout activity_zegomart_category (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_zegomart_category

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obtaren.dealer.R

val Activity.immersionBarLayout: LinearLayout get() = findViewById(R.id.immersionBarLayout)
val Activity.llSearch: LinearLayout get() = findViewById(R.id.llSearch)
val Activity.ivMore: ImageView get() = findViewById(R.id.ivMore)
