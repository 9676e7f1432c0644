/*
 * Supplies the placeholder row for a LabelEmpty item: a fixed empty-label layout under the view
 * type hashed from its key, with convert binding nothing, so the inflated layout shows as is.
 */
package com.obtaren.category.common.adapter.provider

import com.app.category.R
import app.util.HashCodeCache
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.obtaren.category.common.bean.LabelEmpty

class LabelEmptyProvider : BaseItemProvider<LabelEmpty, BaseViewHolder>() {

    override fun viewType(): Int {
        return HashCodeCache.getHashCode("LabelEmpty")
    }

    override fun layout(): Int {
        return R.layout.template_label_empty
    }

    override fun convert(helper: BaseViewHolder, empty: LabelEmpty?, position: Int) {

    }
}
