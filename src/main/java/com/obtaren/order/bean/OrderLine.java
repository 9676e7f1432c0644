package com.obtaren.order.bean;

import app.util.HashCodeCache;
import java.util.*;

/** A divider row. */
public class OrderLine implements com.chad.library.adapter.base.entity.MultiItemEntity {
    @Override public int getItemType() { return HashCodeCache.getHashCode("TYPE_ORDER_LINE_ITEM"); }
}
