// Stand-in for the synthetic view accessors of layout activity_point_list (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_point_list

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.dealer.R
import com.obtaren.widget.ContainerLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.llContent: LinearLayout get() = findViewById(R.id.llContent)
val Activity.tvPointNum: TextView get() = findViewById(R.id.tvPointNum)
val Activity.pointListContainer: ContainerLayout get() = findViewById(R.id.pointListContainer)
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rvPointLog: RecyclerView get() = findViewById(R.id.rvPointLog)
