package com.obtaren.user.bean;

import com.obtaren.common.bean.VoucherBean;

import java.util.List;

/** The vouchers a store offers the member. */
public class VoucherList {
    private List<VoucherBean> voucherTemplateList;
    public List<VoucherBean> getVoucherTemplateList() { return voucherTemplateList; }
    public void setVoucherTemplateList(List<VoucherBean> voucherTemplateList) { this.voucherTemplateList = voucherTemplateList; }
}
