/*
 * Holds getRechargeVoucherList's answer for one store. Unlike the paged voucher list, it has no
 * page data and uses the common Voucher type.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.Voucher;

import java.util.List;

/** The member's vouchers for the top-up store. */
public class ApiMemberRechargeVoucherBean extends BaseApiDataBean {
    private List<Voucher> voucherList;

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
    }
}
