package com.obtaren.recharge.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.GoodsSku;
import com.obtaren.common.bean.GoodsVo;

import java.util.List;

/** The game top-ups: the card goods (its SKUs are the price grid) and the games sold one by one. */
public class ApiGameGoodsDataBean extends BaseApiDataBean {
    private GoodsVo goodsDetail;
    private List<GoodsSku> goodsList;

    public GoodsVo getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsVo goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public List<GoodsSku> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSku> goodsList) {
        this.goodsList = goodsList;
    }
}
