package com.obtaren.order;

import com.obtaren.dealer.R;

/**
 * The layouts of the order screens.
 */
public final class OrderLayouts {
    public static final int activity_order_evaluate_append = R.layout.activity_order_evaluate_append;
    public static final int footer_order_evaluate_append = R.layout.footer_order_evaluate_append;
    public static final int template_order_evaluate_append_goods_item = R.layout.template_order_evaluate_append_goods_item;
    public static final int template_order_evaluate_image_item = R.layout.template_order_evaluate_image_item;
}
