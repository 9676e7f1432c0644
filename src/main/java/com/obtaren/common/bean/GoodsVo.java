package com.obtaren.common.bean;

/**
 * A goods entry as the lists (category labels, search, favourites, orders) receive it from the
 * server.
 */
public class GoodsVo {
}
