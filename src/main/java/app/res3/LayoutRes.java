/*
 * Copies five search layout ids from R under their resource names. The two elv layouts, child and
 * group, are separate ids.
 */
package app.res3;

import com.obtaren.dealer.R;

/** The layouts of the search result and filter screens. */
public final class LayoutRes {
    public static final int activity_search_result = R.layout.activity_search_result;
    public static final int activity_search_goods_attr_list = R.layout.activity_search_goods_attr_list;
    public static final int elv_search_goods_category_child = R.layout.elv_search_goods_category_child;
    public static final int elv_search_goods_category_group = R.layout.elv_search_goods_category_group;
    public static final int template_search_goods_attr_select_item = R.layout.template_search_goods_attr_select_item;
}
