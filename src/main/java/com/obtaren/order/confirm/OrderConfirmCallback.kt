/*
 * Declares the callbacks order confirmation uses to fetch the platform voucher, dealer freight and
 * mall freight. Each takes a notify flag that defaults to false.
 */
package com.obtaren.order.confirm

import com.obtaren.common.bean.Address
import com.obtaren.common.bean.Conform
import com.obtaren.common.bean.VoucherVo

interface OrderConfirmCallback {
    /**
     * 获取平台优惠券
     */
    fun getPlatformVoucher(platformDiscountPrice: Long, notify: Boolean = false)

    /**
     * 获取经销商运费
     *
     * @param address  地址
     */
    fun getDealerFreight(address: Address, voucher: VoucherVo?, discount: Conform?, notify: Boolean = false)

    /**
     * 获取商城运费
     *
     * @param address 地址
     */
    fun getFreight(address: Address, notify: Boolean = false)
}
