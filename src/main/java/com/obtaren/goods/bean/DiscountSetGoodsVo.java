package com.obtaren.goods.bean;

import com.obtaren.common.bean.GoodsVo;
import com.obtaren.goods.ui.detail.dialog.GoodsSpecDialog;

import java.util.ArrayList;
import java.util.List;

/** A goods of a discount set or combo with the SKU dialog its row keeps. */
public class DiscountSetGoodsVo {
    public GoodsVo goodsVo;
    public GoodsSpecDialog selectGoodsSpecDialog;

    public DiscountSetGoodsVo(GoodsVo goodsVo) {
        this.goodsVo = goodsVo;
    }

    public static List<DiscountSetGoodsVo> getDiscountSetGoodsVoList(List<GoodsVo> list) {
        List<DiscountSetGoodsVo> result = new ArrayList<>();
        if (list != null) {
            for (GoodsVo goodsVo : list) {
                result.add(new DiscountSetGoodsVo(goodsVo));
            }
        }
        return result;
    }
}
