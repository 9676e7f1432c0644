/*
 * Flattens groups of paid orders into the ordered row list that the order list adapter renders.
 * For each order it emits a header, an optional delivery row, a body, any gifts behind a divider,
 * and a footer. The body is one merged row when the order qualifies for merging or has deleteState
 * 2. Otherwise, member type C stores get either reservation time rows or goods with their take-out
 * specs, and other stores get plain goods separated by dividers. Every body builder maps goods
 * through toOrderGoods, which copies order and goods fields onto one display bean.
 */
package com.obtaren.order.listbuilder

import app.account.AccountConfig
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obtaren.common.bean.GoodsGift
import com.obtaren.order.bean.Order
import com.obtaren.order.bean.OrderGift
import com.obtaren.order.bean.OrderGoods
import com.obtaren.order.bean.OrderLine
import com.obtaren.order.bean.OrdersGoodsVo
import com.obtaren.order.bean.OrdersPayVo
import com.obtaren.order.bean.OrdersVo
import com.obtaren.order.bean.TakeOutSpec
import com.obtaren.order.list.bean.ListMergeOrder
import com.obtaren.order.list.bean.ListOrderDeliveryInfo
import com.obtaren.order.list.bean.ListOrderFooter
import com.obtaren.order.list.bean.ListOrderHeader
import com.obtaren.order.status.OrderStatusTips

object ListItemBuilder {
    /**
     * Rows keep the input order, so two orders yield two header-to-footer runs back to back. The
     * single argument, or deleteState 2 on an order, sets the footer's flag.
     */
    fun buildOrderItems(ordersVoList: List<OrdersPayVo>, single: Boolean = false): MutableList<MultiItemEntity> {
        val result = ArrayList<MultiItemEntity>()
        for (item in ordersVoList) {
            for (order in item.ordersVoList) {
                result.add(ListOrderHeader.getOrderHeader(order))
                val orderDeliveryInfo = ListOrderDeliveryInfo.getOrderDeliveryInfo(order)
                if (orderDeliveryInfo != null) {
                    result.add(orderDeliveryInfo)
                }
                val shouldMergeOrder = shouldMergeOrder(order)
                if (shouldMergeOrder || order.deleteState == 2) {
                    result.add(ListMergeOrder.getMergeOrder(order))
                } else {
                    if (AccountConfig.isTypeCodeMemberC(order.storeId)) {
                        // Reservation path: only a state-10 order with exactly one goods and a
                        // non-null takeawayDate list shows that goods followed by its delivery
                        // time rows.
                        if (order.ordersState == 10
                            && order.ordersGoodsVoList.size == 1
                            && order.takeawayDate != null
                        ) {
                            //展示预约送达时间
                            val ordersGoodsVo = order.ordersGoodsVoList.get(0)
                            result.add(toOrderGoods(order, ordersGoodsVo))
                            // Each time row is cast to Order and stamped with the order id, then
                            // the list is sorted in place. The order's own takeawayDate is
                            // therefore changed before its rows are added.
                            for (orderItem in order.takeawayDate) {
                                (orderItem as Order).orderId = order.ordersId.toString()
                            }
                            sortTakeOutSpecs(order.takeawayDate)
                            result.addAll(order.takeawayDate)
                        } else {
                            result.addAll(buildTakeOutItems(order))
                        }
                    } else {
                        result.addAll(buildGoodsItems(order))
                    }
                }

                appendGifts(result, order)
                result.add(ListOrderFooter.getOrderFooter(order, single || order.deleteState == 2))
            }
        }
        return result
    }

    private fun appendGifts(multiItems: ArrayList<MultiItemEntity>?, vo: OrdersVo?) {
        if (multiItems == null || vo == null) return
        val giftArrayList = ArrayList<GoodsGift?>()
        // ordersGiftVoAll takes precedence; ordersGiftVoList is read only when the first is null
        // or empty, so the two lists are never combined.
        if (vo.ordersGiftVoAll != null && !vo.ordersGiftVoAll!!.isEmpty()) {
            giftArrayList.addAll(vo.ordersGiftVoAll!!)
        } else if (vo.ordersGiftVoList != null && !vo.ordersGiftVoList!!.isEmpty()) {
            giftArrayList.addAll(vo.ordersGiftVoList!!)
        }

        //分割线
        if (!giftArrayList.isEmpty()) {
            // The divider is added only when at least one gift follows it.
            multiItems.add(OrderLine())
        }

        for (goodsGift in giftArrayList) {
            val orderGift = OrderGift.getOrderGift(vo.ordersId.toString(), goodsGift)
            multiItems.add(orderGift)
        }
    }

    /**
     * Order-level fields (id as text, store, state, type, URLs, recharge mobile) come from
     * ordersVo and item fields come from goodsVo; every call builds a fresh bean.
     */
    fun toOrderGoods(ordersVo: OrdersVo, goodsVo: OrdersGoodsVo): OrderGoods {
        val orderGoods = OrderGoods()
        run { orderGoods.goodsModal }
        run { goodsVo.goodsModal }
        orderGoods.orderId = ordersVo.ordersId.toString()
        orderGoods.storeId = ordersVo.storeId
        orderGoods.orderState = ordersVo.ordersState
        orderGoods.orderType = ordersVo.ordersType
        orderGoods.orderInfoUrl = ordersVo.ordersInfoUrl
        orderGoods.rechargeMobile = ordersVo.rechargeMobile
        orderGoods.shipUrl = ordersVo.shipUrl
        orderGoods.goodsImage = goodsVo.imageSrc
        orderGoods.is3Days = goodsVo.is3Days
        orderGoods.goodsName = goodsVo.displayGoodsName
        orderGoods.buyNum = goodsVo.buyNum
        orderGoods.goodsFullSpecs = goodsVo.goodsFullSpecs
        orderGoods.takeOutSpecs = goodsVo.takeOutSpecs
        // For goodsModal 2 the price is looked up by the bought quantity buyNum; otherwise the
        // stored goodsPrice is used.
        orderGoods.goodsPrice =
            if (goodsVo.goodsModal == 2) OrderRequestUtils.getUnitPriceByNum(
                goodsVo,
                goodsVo.buyNum
            ) else goodsVo.goodsPrice
        orderGoods.promotionTitle = goodsVo.promotionTitle
        orderGoods.commonId = goodsVo.commonId.toString()
        return orderGoods
    }

    fun buildGoodsItems(ordersVo: OrdersVo): MutableList<MultiItemEntity> {
        val result = mutableListOf<MultiItemEntity>()
        if (ordersVo.ordersGoodsVoList != null && ordersVo.ordersGoodsVoList.size > 0) {
            for ((i, goods) in ordersVo.ordersGoodsVoList.withIndex()) {
                // Dividers go only between goods, so three goods give goods, line, goods, line,
                // goods: five rows.
                if (i > 0) {
                    result.add(OrderLine())
                }
                result.add(toOrderGoods(ordersVo, goods))
            }
        }

        return result
    }

    private fun buildTakeOutItems(ordersVo: OrdersVo): MutableList<MultiItemEntity> {
        val result = mutableListOf<MultiItemEntity>()
        if (ordersVo.ordersGoodsVoList != null && ordersVo.ordersGoodsVoList.size > 0) {
            for ((i, goods) in ordersVo.ordersGoodsVoList.withIndex()) {
                if (i > 0) {
                    result.add(OrderLine())
                }
                result.add(toOrderGoods(ordersVo, goods))
                // Each goods row is followed by its TakeOutSpec, so two goods give goods, spec,
                // line, goods, spec.
                val spec = TakeOutSpec.getTakeOutSpec(goods)
                result.add(spec)
            }
        }
        return result
    }

    private fun shouldMergeOrder(ordersVo: OrdersVo): Boolean {
        // Only orders in the to-pay state can merge.
        if (OrderStatusTips.isToPay(ordersVo.ordersState)) {
            // images is split on commas and trailing empty pieces are dropped, so "a,b," yields
            // two entries.
            val split = Regex(",").split(ordersVo.images, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (ordersVo.parentId == 1 && split.isNotEmpty()) {
                // With parentId 1 and at least one image, the order merges unless the store is
                // member type C with exactly one image; two images always merge.
                return !AccountConfig.isTypeCodeMemberC(ordersVo.storeId) || split.size != 1
            }
            // Otherwise, more than one goods forces a merge.
            if (ordersVo.ordersGoodsVoList.size > 1) {
                return true
            }
        }
        return false
    }

    //按 riceBoxTimeSecond + mealType 升序排序
    private fun sortTakeOutSpecs(data: MutableList<TakeOutSpec>?) {
        if (data == null) {
            return
        }
        for (i in data.indices) {
            // Exchange sort. For keys 5, 3, 4, the pass for i=0 swaps to 3, 5, 4, and the pass for
            // i=1 swaps to 3, 4, 5. Equal keys are never swapped.
            for (j in i until data.size) {
                if (data[i].riceBoxTimeSecond + data[i].mealType > data[j].riceBoxTimeSecond + data[j].mealType) {
                    val temp = data[i]
                    data[i] = data[j]
                    data[j] = temp
                }
            }
        }
    }
}
