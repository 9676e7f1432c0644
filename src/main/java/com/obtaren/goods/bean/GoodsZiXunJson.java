/*
 * Decoded from getGoodsFAQList's answer: one page of questions, each with asker name, time text, a
 * reply state number and the reply, beside the paging state.
 */
package com.obtaren.goods.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;

import java.util.List;

/** A page of the questions asked about a goods. */
public class GoodsZiXunJson extends BaseApiDataBean {
    public List<ConsultListBean> consultList;
    public PageEntity pageEntity;

    public static class ConsultListBean {
        public String consultContent;
        public String memberNameFinal;
        public String addTime;
        public int consultReplyState;
        public String consultReply;
    }
}
