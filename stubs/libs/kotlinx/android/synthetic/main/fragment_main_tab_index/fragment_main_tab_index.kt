// Stand-in for the synthetic view accessors of layout fragment_main_tab_index (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_main_tab_index

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obtaren.dealer.R
import com.ogaclejapan.smarttablayout.SmartTabLayout

val Fragment.immersionBarLayout: LinearLayout get() = requireView().findViewById(R.id.immersionBarLayout)
val Fragment.ivScan: ImageView get() = requireView().findViewById(R.id.ivScan)
val Fragment.llSearch: LinearLayout get() = requireView().findViewById(R.id.llSearch)
val Fragment.llMessage: View get() = requireView().findViewById(R.id.llMessage)
val Fragment.tvMsgCount: TextView get() = requireView().findViewById(R.id.tvMsgCount)
val Fragment.vhint: View get() = requireView().findViewById(R.id.vhint)
val Fragment.llContent: LinearLayout get() = requireView().findViewById(R.id.llContent)
val Fragment.viewpagerTab: SmartTabLayout get() = requireView().findViewById(R.id.viewpagerTab)
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
