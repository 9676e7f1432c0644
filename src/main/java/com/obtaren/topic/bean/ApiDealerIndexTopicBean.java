/*
 * Holds the dealer home topic that getDealerTopicIndex delivers inside its ApiResult. The bean
 * carries a version number and the list of modules, and both fields are set independently.
 */
package com.obtaren.topic.bean;

import com.obtaren.common.bean.TopicItem;

import java.util.List;

/** The dealer's home topic: its version and modules. */
public class ApiDealerIndexTopicBean {
    private int indexVersion;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<TopicItem> indexList;

    public int getIndexVersion() {
        return indexVersion;
    }

    public void setIndexVersion(int indexVersion) {
        this.indexVersion = indexVersion;
    }

    public List<TopicItem> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<TopicItem> indexList) {
        this.indexList = indexList;
    }
}
