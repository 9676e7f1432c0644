// Stand-in for the synthetic view accessors of layout fragment_common_category (the Kotlin Android
// Extensions plugin is gone from Kotlin 1.9): each name looks its view up by id.
package kotlinx.android.synthetic.main.fragment_common_category

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.obtaren.dealer.R

val Fragment.rlContainer: RelativeLayout get() = requireView().findViewById(R.id.rlContainer)
