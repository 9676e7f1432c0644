package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.GoodsVo;

/** A goods's detail: the goods with its SKUs and spec groups. */
public class ApiGoodsDetailDataBean extends BaseApiDataBean {
    private GoodsVo goodsDetail;

    public GoodsVo getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsVo goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
