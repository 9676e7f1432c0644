/*
 * Decoded from getGoodsEvaluateList's answer: the reviews of the requested page next to the paging
 * state.
 */
package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.bean.PageEntity;
import com.obtaren.goods.bean.GoodsEvaluate;

import java.util.List;

/** A page of a goods's reviews. */
public class ApiEvaluateGoodsVoListBean extends BaseApiDataBean {
    public List<GoodsEvaluate> evaluateGoodsVoList;
    public PageEntity pageEntity;
}
