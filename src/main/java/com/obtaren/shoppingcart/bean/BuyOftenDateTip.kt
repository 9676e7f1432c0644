/*
 * A list row that carries only a tip string, with its adapter item type taken from the cached hash
 * of TYPE.
 */
package com.obtaren.shoppingcart.bean

import app.util.HashCodeCache
import com.chad.library.adapter.base.entity.MultiItemEntity

class BuyOftenDateTip(val tip: String) : MultiItemEntity {

    companion object {

        const val TYPE = "BuyOftenDateTip"

    }

    override fun getItemType(): Int = HashCodeCache.getHashCode(TYPE)

}
