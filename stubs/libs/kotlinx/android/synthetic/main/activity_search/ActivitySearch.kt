// Stand-in for the synthetic view accessors of layout activity_search (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.widget.ClearBtnEditText
import com.obtaren.widget.KeyboardLayout
import com.obtaren.dealer.R

/**
 * Every getter repeats findViewById on each read, unlike the plugin, which cached views looked up
 * on an Activity.
 */
val Activity.rlSearchGuide: RelativeLayout get() = findViewById(R.id.rlSearchGuide)
val Activity.vCloseGuide: View get() = findViewById(R.id.vCloseGuide)
val Activity.searchEditText: ClearBtnEditText get() = findViewById(R.id.searchEditText)
val Activity.tvSearchStore: TextView get() = findViewById(R.id.tvSearchStore)
val Activity.ivClearHistory: ImageView get() = findViewById(R.id.ivClearHistory)
val Activity.ivSearch: ImageView get() = findViewById(R.id.ivSearch)
val Activity.lvSearchSuggest: RecyclerView get() = findViewById(R.id.lvSearchSuggest)
val Activity.keyboardLayout: KeyboardLayout get() = findViewById(R.id.keyboardLayout)
val Activity.ivSearchTip: ImageView get() = findViewById(R.id.ivSearchTip)
val Activity.rvHotWord: RecyclerView get() = findViewById(R.id.rvHotWord)
val Activity.rvHistoryKeyWord: RecyclerView get() = findViewById(R.id.rvHistoryKeyWord)
val Activity.llHistory: LinearLayout get() = findViewById(R.id.llHistory)
val Activity.llHotWord: LinearLayout get() = findViewById(R.id.llHotWord)
