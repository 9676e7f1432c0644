// Stand-in for the synthetic view accessors of layout fragment_viewpager_goods_detail_evaluate_list (the Kotlin Android Extensions
// plugin is gone from Kotlin 1.9): each name looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_viewpager_goods_detail_evaluate_list

import androidx.fragment.app.Fragment
import com.obtaren.dealer.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.filterView get() = FragmentViews.find<com.obtaren.common.widget.FilterView>(this, R.id.filterView)
val Fragment.rvEvaluate get() = FragmentViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rvEvaluate)
