// Stand-in for the synthetic view accessors of layout widget_filter (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.widget_filter.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.dealer.R

val View.llFilter: LinearLayout get() = findViewById(R.id.llFilter)
val View.ivArrow: ImageView get() = findViewById(R.id.ivArrow)
val View.tvFilter: TextView get() = findViewById(R.id.tvFilter)
val View.ivMoreFilter: ImageView get() = findViewById(R.id.ivMoreFilter)
