package com.obtaren.goods.bean;

/** One row of a goods description: type "text" or "image", and its text or image url. */
public class GoodsAttrVo {
    public String type;
    public String value;
}
