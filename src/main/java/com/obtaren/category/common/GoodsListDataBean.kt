/*
 * Carries one page of LabelGoods, a hasNext flag and a version.
 */
package com.obtaren.category.common

import com.obtaren.category.common.bean.LabelGoods

data class GoodsListDataBean(
    val hasNext: Boolean,
    val goodsList: List<LabelGoods>,
    val version: Int
)
