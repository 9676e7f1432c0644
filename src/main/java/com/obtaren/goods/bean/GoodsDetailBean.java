package com.obtaren.goods.bean;

import com.obtaren.api.bean.BaseApiDataBean;

import java.util.List;

/** The description of a goods, row by row. */
public class GoodsDetailBean extends BaseApiDataBean {
    public List<GoodsAttrVo> goodsMobileBodyVoList;
}
