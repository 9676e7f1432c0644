/*
 * Republishes the layout ids of the base widgets and dialogs, taken from the dealer module's R
 * class, as constants of the base package. Each field holds the id of the layout with the same
 * name, and nothing else is computed here.
 */
package com.obtaren.base;

import com.obtaren.dealer.R;

/**
 * The layouts of the base widgets and dialogs.
 */
public final class LayoutRes {
    public static final int widget_container_layout = R.layout.widget_container_layout;
    public static final int widget_empty_view = R.layout.widget_empty_view;
    public static final int widget_loading_view = R.layout.widget_loading_view;
    public static final int widget_request_fail_view = R.layout.widget_request_fail_view;
    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int widget_clear_btn_edit_text = R.layout.widget_clear_btn_edit_text;
    public static final int widget_global_load_more_view = R.layout.widget_global_load_more_view;
    public static final int widget_global_refresh_header = R.layout.widget_global_refresh_header;
}
