package com.obtaren.recharge.bean

/** The amount the "Other" dialog tops up by: its spec value id and unit price. */
class RechargeSizeListJson {
    var id: String? = null
    var price: Long = 0
}
