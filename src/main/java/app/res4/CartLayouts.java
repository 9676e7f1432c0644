/*
 * Copies the cart layout ids from R under their resource names. The first three are the conforms
 * dialog, its item and the count edit dialog. The rest follow in name order and cover the
 * buy-often screen and its templates, plus the cart's activity, fragments, rows and store
 * sections.
 */
package app.res4;

import com.obtaren.dealer.R;

/**
 * The layouts of the cart, its rows and dialogs, and the buy-often list.
 */
public final class CartLayouts {
    public static final int dialog_shopping_cart_conforms = R.layout.dialog_shopping_cart_conforms;
    public static final int dialog_shopping_cart_count_edit = R.layout.dialog_shopping_cart_count_edit;
    public static final int template_shopping_cart_conforms_item = R.layout.template_shopping_cart_conforms_item;
    public static final int activity_buy_often = R.layout.activity_buy_often;
    public static final int activity_shopping_cart = R.layout.activity_shopping_cart;
    public static final int fragment_shopping_cart = R.layout.fragment_shopping_cart;
    /**
     * This is a second cart fragment layout, kept alongside fragment_shopping_cart under its own
     * resource name.
     */
    public static final int fragment_zegodbird_shopping_cart_index = R.layout.fragment_zegodbird_shopping_cart_index;
    public static final int template_buy_often_date_tip = R.layout.template_buy_often_date_tip;
    public static final int template_buy_often_sku = R.layout.template_buy_often_sku;
    public static final int template_shopping_cart_empty = R.layout.template_shopping_cart_empty;
    public static final int template_shopping_cart_free_shipping_item = R.layout.template_shopping_cart_free_shipping_item;
    public static final int template_shopping_cart_sku_item = R.layout.template_shopping_cart_sku_item;
    public static final int template_shopping_cart_take_out_item = R.layout.template_shopping_cart_take_out_item;
    /**
     * The three store layouts (conform, header and total price) carry the stroe spelling of their
     * resources, and the field names must keep it to compile.
     */
    public static final int template_shopping_cart_stroe_conform_item = R.layout.template_shopping_cart_stroe_conform_item;
    public static final int template_shopping_cart_stroe_header_item = R.layout.template_shopping_cart_stroe_header_item;
    public static final int template_shopping_cart_stroe_total_price_item = R.layout.template_shopping_cart_stroe_total_price_item;
}
