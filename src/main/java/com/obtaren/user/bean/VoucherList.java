/*
 * Wraps a store's voucher template list. A fresh instance returns an empty ArrayList, not null,
 * until the setter replaces the list, possibly with null.
 */
package com.obtaren.user.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.common.bean.VoucherBean;

/** The voucher templates a store offers. */
public class VoucherList {
    private List<VoucherBean> voucherTemplateList = new ArrayList<>();

    public List<VoucherBean> getVoucherTemplateList() {
        return voucherTemplateList;
    }

    public void setVoucherTemplateList(List<VoucherBean> voucherTemplateList) {
        this.voucherTemplateList = voucherTemplateList;
    }
}
