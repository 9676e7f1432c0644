package com.obtaren.goods.api.bean;

import com.obtaren.api.bean.BaseApiDataBean;

/**
 * Freight of a goods to an area: whether it can be sent (allowSend 1), the amount, the delivery
 * time text and, for dealers, the storehouses that can send it.
 */
public class ApiFreightBean extends BaseApiDataBean {
    public String deliveryTime;
    public int allowSend;
    public long freightAmount;
    public boolean isShowFreight;
    public int isVirtual;
    public String[] validStorehouse;
}
