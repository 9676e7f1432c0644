// Stand-in for the synthetic view accessors of layout activity_faq_goods_list (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_faq_goods_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.common.widget.FilterView
import com.obtaren.dealer.R

val Activity.filterView: FilterView get() = findViewById(R.id.filterView)
val Activity.rvFAQList: RecyclerView get() = findViewById(R.id.rvFAQList)
