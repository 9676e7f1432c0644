package com.obtaren.recharge.bean

/** One cell of the mobile amount grid: the amount's spec value id, its name (the amount) and price. */
class RechargeItemBean {
    var id: String? = null
    var title: String = ""
    var price: Long = 0
}
