// Stand-in for the synthetic view accessors of layout activity_master_order_detail (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_master_order_detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.obtaren.dealer.R

val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
