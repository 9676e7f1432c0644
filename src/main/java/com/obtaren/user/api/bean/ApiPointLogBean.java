/*
 * Holds one page of getPointLog's answer: MemberPoints log entries and the paging data, both null
 * until set.
 */
package com.obtaren.user.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.user.bean.MemberPoints;

import java.util.List;

/**
 * A page of the member's point log.
 */
public class ApiPointLogBean extends BaseApiDataBean {
    /**
     * The getter returns this list itself, not a copy.
     */
    private List<MemberPoints> logList;
    private PageEntity pageEntity;

    public List<MemberPoints> getLogList() {
        return logList;
    }

    public void setLogList(List<MemberPoints> logList) {
        this.logList = logList;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
    }
}
