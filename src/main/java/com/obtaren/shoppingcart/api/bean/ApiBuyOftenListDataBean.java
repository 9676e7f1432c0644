/*
 * Receives one page of previously bought goods: logList holds the items and pageEntity the paging
 * state. The list starts empty, but its setter keeps null as given.
 */
package com.obtaren.shoppingcart.api.bean;

import java.util.ArrayList;
import java.util.List;
import com.obtaren.bean.PageEntity;
import com.obtaren.shoppingcart.bean.BuyOftenSku;

/** A page of the goods the member bought before. */
public class ApiBuyOftenListDataBean {
    private List<BuyOftenSku> logList = new ArrayList<>();
    private PageEntity pageEntity;

    public List<BuyOftenSku> getLogList() {
        return logList;
    }

    public void setLogList(List<BuyOftenSku> logList) {
        this.logList = logList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
