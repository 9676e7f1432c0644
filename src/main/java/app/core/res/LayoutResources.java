/*
 * Copies five pay layout ids from R under their resource names. Renaming a layout file means
 * renaming both the field and its R reference.
 */
package app.core.res;

import com.obtaren.dealer.R;

/**
 * The layouts of the pay widgets.
 */
public final class LayoutResources {
    public static final int toast_pay = R.layout.toast_pay;
    public static final int widget_pay_error = R.layout.widget_pay_error;
    public static final int widget_pay_loading = R.layout.widget_pay_loading;
    public static final int widget_pay_password_input = R.layout.widget_pay_password_input;
    public static final int widget_pay_password_point = R.layout.widget_pay_password_point;
}
