package app.res4;

import com.obtaren.dealer.R;

/**
 * The layouts of the cart's dialogs.
 */
public final class CartLayouts {
    public static final int dialog_shopping_cart_conforms = R.layout.dialog_shopping_cart_conforms;
    public static final int dialog_shopping_cart_count_edit = R.layout.dialog_shopping_cart_count_edit;
    public static final int template_shopping_cart_conforms_item = R.layout.template_shopping_cart_conforms_item;
}
