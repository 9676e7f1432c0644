// Stand-in for the synthetic view accessors of layout activity_order_evaluate (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_order_evaluate

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.dealer.R

val Activity.evaluateRecyclerView: RecyclerView get() = findViewById(R.id.evaluateRecyclerView)
