package com.obtaren.category.common

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One page of a label's goods as the content fragments parse it: whether a page follows, the goods
 * and the version of the answer.
 */
data class GoodsListData(
    val hasMore: Boolean,
    val list: List<MultiItemEntity>,
    val version: Int
)
