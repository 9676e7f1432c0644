/*
 * Holds one page of getFAQList's answer: the questions of that page with the paging data beside
 * them. The two fields are independent and both stay null until set.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.FAQGoodsBean;

import java.util.List;

/**
 * A page of the member's questions about goods.
 */
public class ApiFAQGoodsListBean extends BaseApiDataBean {
    /**
     * Entries are FAQGoodsBean; the getter returns this list itself.
     */
    private List<FAQGoodsBean> consultList;
    private PageEntity pageEntity;

    public List<FAQGoodsBean> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<FAQGoodsBean> consultList) {
        this.consultList = consultList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
