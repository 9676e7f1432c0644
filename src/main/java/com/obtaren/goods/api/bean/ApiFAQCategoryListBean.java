package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.List;

/** The classes a question about a goods can be asked under. */
public class ApiFAQCategoryListBean extends BaseApiDataBean {
    public List<FAQCategory> consultClassList;

    public static class FAQCategory {
        public int classId;
        public String className;
    }
}
