/*
 * Re-exports the order screens' layout ids from com.obtaren.dealer.R, each under its R name,
 * grouped here by the screen part they build.
 */
package com.obtaren.order;

import com.obtaren.dealer.R;

/**
 * The layouts of the order screens.
 */
public final class OrderLayouts {
    /**
     * Appending a follow-up evaluation: the screen, its footer, a goods row, and the image cell.
     */
    public static final int activity_order_evaluate_append = R.layout.activity_order_evaluate_append;
    public static final int footer_order_evaluate_append = R.layout.footer_order_evaluate_append;
    public static final int template_order_evaluate_append_goods_item = R.layout.template_order_evaluate_append_goods_item;
    public static final int template_order_evaluate_image_item = R.layout.template_order_evaluate_image_item;
    /**
     * Dialogs: choosing a voucher, goods out of stock, and entering a verify code.
     */
    public static final int dialog_order_confirm_voucher = R.layout.dialog_order_confirm_voucher;
    public static final int dialog_order_out_of_stock = R.layout.dialog_order_out_of_stock;
    public static final int dialog_verify_code = R.layout.dialog_verify_code;
    /**
     * Confirm-order list parts: a store footer and a SKU row, then the out-of-stock and voucher
     * list rows and the out-of-stock choice widget.
     */
    public static final int template_confirm_order_list_footer = R.layout.template_confirm_order_list_footer;
    public static final int template_confirm_order_list_sku = R.layout.template_confirm_order_list_sku;
    public static final int template_out_of_stock_list_item = R.layout.template_out_of_stock_list_item;
    public static final int template_voucher_list_item = R.layout.template_voucher_list_item;
    public static final int widget_if_out_of_stock_view = R.layout.widget_if_out_of_stock_view;
    /**
     * Order list parts: delivery info, footer, header, and the merged-goods row with its image
     * cell.
     */
    public static final int template_order_list_delivery_info = R.layout.template_order_list_delivery_info;
    public static final int template_order_list_footer = R.layout.template_order_list_footer;
    public static final int template_order_list_header = R.layout.template_order_list_header;
    public static final int template_order_list_merge_goods = R.layout.template_order_list_merge_goods;
    public static final int template_order_list_merge_goods_img = R.layout.template_order_list_merge_goods_img;
    /**
     * Widgets for the buy-often strip and the order action buttons.
     */
    public static final int widget_order_buy_often = R.layout.widget_order_buy_often;
    public static final int widget_order_action_btn_layout = R.layout.widget_order_action_btn_layout;
}
