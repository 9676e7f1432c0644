// Stand-in for the synthetic view accessors of layout fragment_classic_category (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.fragment_classic_category

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.dealer.R
import com.obtaren.widget.LoadingView
import com.obtaren.widget.RequestFailView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * requireView throws IllegalStateException while the fragment has no view, where the plugin gave
 * null; lookups here are also not cached.
 */
val Fragment.rvCategory: RecyclerView get() = requireView().findViewById(R.id.rvCategory)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.categoryContentLoadingView: LoadingView get() = requireView().findViewById(R.id.categoryContentLoadingView)
val Fragment.categoryContentRequestFailView: RequestFailView get() = requireView().findViewById(R.id.categoryContentRequestFailView)
val Fragment.rvContent: RecyclerView get() = requireView().findViewById(R.id.rvContent)
val Fragment.immersionBarLayout: LinearLayout get() = requireView().findViewById(R.id.immersionBarLayout)
val Fragment.llContainer: LinearLayout get() = requireView().findViewById(R.id.llContainer)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.marginView: View get() = requireView().findViewById(R.id.marginView)
val Fragment.ivMore: ImageView get() = requireView().findViewById(R.id.ivMore)
val Fragment.tvSearch: TextView get() = requireView().findViewById(R.id.tvSearch)
