// Stand-in for the synthetic view accessors of layout activity_search_goods_category (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_search_goods_category

import android.app.Activity
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obtaren.dealer.R

val Activity.elvCategory: ExpandableListView get() = findViewById(R.id.elvCategory)
val Activity.ivAllCategory: ImageView get() = findViewById(R.id.ivAllCategory)
val Activity.rlCategory: RelativeLayout get() = findViewById(R.id.rlCategory)
