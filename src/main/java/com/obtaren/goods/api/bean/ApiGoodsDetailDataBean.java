package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;
import com.obtaren.common.bean.GoodsVo;
import com.obtaren.common.bean.StoreInfo;

import java.util.List;

/**
 * The goods detail: the goods with its SKUs, its store, the share link, the order tip flag and the
 * discount sets (bundlings) and combos it belongs to.
 */
public class ApiGoodsDetailDataBean extends BaseApiDataBean {
    public GoodsVo goodsDetail;
    public StoreInfo storeInfo;
    public String share;
    public boolean isAppearGoodPrompt;
    public List<Bundling> bundlingList;
    public List<ComboGoods> comboGoodsVoList;

    public GoodsVo getGoodsDetail() {
        return goodsDetail;
    }

    /** A discount set: its goods sold together at the set's price. */
    public static class Bundling {
        public String bundlingId;
        public String bundlingTileFinal;
        public List<GoodsVo> goodsCommonList;
    }

    /** A combo: goods bought together with this one, by class. */
    public static class ComboGoods {
        public String comboClass;
        public List<GoodsVo> goodsVoList;
    }
}
