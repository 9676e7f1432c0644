/*
 * A goods SKU that doubles as a list row, adding the time it was often bought and a purchased
 * count. Its adapter item type is the cached hash of its own TYPE string.
 */
package com.obtaren.shoppingcart.bean

import app.util.DateUtils
import app.util.HashCodeCache
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.common.bean.GoodsSku

class BuyOftenSku : GoodsSku(), MultiItemEntity {

    companion object {

        const val TYPE = "BuyOftenSku"

    }

    var oftenTime: String = ""
    //采购数量
    var purchasedNum: Int = 0

    /**
     * 得到 oftenTime 的毫秒数
     * */
    fun getOftenTimeMilliseconds(): Long =
            DateUtils.parseDate(oftenTime, DateUtils.DATE_FORMAT_DATETIME).time

    override fun getItemType(): Int = HashCodeCache.getHashCode(TYPE)

}
