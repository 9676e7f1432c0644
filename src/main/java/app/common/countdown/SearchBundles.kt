/*
 * Builds the argument Bundle for a search screen from keyword, category and condition values.
 * Every parameter has a default, so callers pass only the ones they need.
 */
package app.common.countdown

import android.os.Bundle
import android.text.TextUtils

class SearchBundles {

    companion object {

        fun buildSearchBundle(keyword: String = "",
                              cateId: String = "",
                              searchCondition: String = "",
                              isSearchStore: Boolean = false,
                              isHideSort: Boolean = false,
                              isHideFilter: Boolean = false,
                              searchUserAction: Int = 0) : Bundle {
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            // The user action is always appended to the condition. An empty condition with action
            // 2 gives searchUserAction=2, and condition a=1 with action 0 gives
            // a=1&searchUserAction=0.
            bundle.putString("extSearchCondition", if (TextUtils.isEmpty(searchCondition)) "searchUserAction=${searchUserAction}" else "$searchCondition&searchUserAction=${searchUserAction}")
            bundle.putString("category", cateId)
            bundle.putBoolean("isSearchStore", isSearchStore)
            bundle.putBoolean("isHideSort", isHideSort)
            // A store search forces the filter hidden, whatever isHideFilter says.
            bundle.putBoolean("isHideFilter", if (isSearchStore) true else isHideFilter)
            return bundle
        }

    }

}
