package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.GoodsVo;
import com.obtaren.goods.bean.ConsultList;
import com.obtaren.goods.bean.GoodsEvaluate;

import java.util.List;

/**
 * The lower part of the goods detail: questions, the first reviews, the store's goods count and
 * its recommended and best-selling goods.
 */
public class ApiGoodsExtendsDetailDataBean extends BaseApiDataBean {
    public List<ConsultList> consultList;
    public int goodsCommonCount;
    public int evaluateGoodsTotal;
    public List<GoodsEvaluate> evaluateGoodsVoList;
    public List<GoodsVo> storeCommendList;
    public List<GoodsVo> storeRankingsList;
}
