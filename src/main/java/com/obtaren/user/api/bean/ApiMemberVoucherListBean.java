/*
 * Holds one page of getMemberVoucherList's answer: MemberVoucher entries with paging data.
 * UserService asks for it by page number alone, with no size.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.MemberVoucher;

import java.util.List;

/**
 * A page of the member's vouchers.
 */
public class ApiMemberVoucherListBean extends BaseApiDataBean {
    private List<MemberVoucher> voucherList;
    private PageEntity pageEntity;

    public List<MemberVoucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<MemberVoucher> voucherList) {
        this.voucherList = voucherList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
