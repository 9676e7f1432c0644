/*
 * Holds one page of a dealer label's goods. The outer bean carries the version and a nested page.
 * That nested page keeps the goods list and the paging object, so callers reach both through
 * getPageEntity() first.
 */
package com.obtaren.category.common.bean;

import com.obtaren.bean.PageEntity;

import java.util.ArrayList;
import java.util.List;

/** A page of a dealer label's goods: the goods and the paging inside pageEntity. */
public class ApiLabelGoodsListBean {
    private int version;
    /**
     * Null until set, so check it before reading its goods or paging. The nested page's own
     * fields, by contrast, start as an empty list and a fresh PageEntity.
     */
    private LabelGoodsPage pageEntity;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public LabelGoodsPage getPageEntity() {
        return pageEntity;
    }

    public void setPageEntity(LabelGoodsPage pageEntity) {
        this.pageEntity = pageEntity;
    }

    public static class LabelGoodsPage {
        /**
         * Starts as a new object rather than null, so a page built without paging still returns
         * one here.
         */
        private PageEntity apiPageEntity = new PageEntity();
        private List<LabelGoods> list = new ArrayList<>();

        public PageEntity getApiPageEntity() {
            return apiPageEntity;
        }

        public void setApiPageEntity(PageEntity apiPageEntity) {
            this.apiPageEntity = apiPageEntity;
        }

        public List<LabelGoods> getList() {
            return list;
        }

        public void setList(List<LabelGoods> list) {
            this.list = list;
        }
    }
}
