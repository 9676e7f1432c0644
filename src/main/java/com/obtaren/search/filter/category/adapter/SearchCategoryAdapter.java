/*
 * Feeds a two-level expandable list of search categories, where each top-level SearchCategory is a
 * group and the entries of its getCategoryList are that group's children. Rows are inflated once,
 * reused through a holder kept in the view tag, and rebound on every call. Each bind shows the
 * name with a grey "(count)" suffix rendered by HtmlCompat, plus a text colour and check icon
 * taken from that category's own isSelected flag. Group rows also show an up or down arrow that
 * follows the expanded state and is hidden when the group has no children.
 */
package com.obtaren.search.filter.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.res3.ColorRes;
import app.res3.DrawableRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.obtaren.search.bean.SearchCategory;

import java.util.List;

public class SearchCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference as passed to the constructor; every count and lookup indexes into it, so a
     * position past its size throws from List.get.
     */
    private List<SearchCategory> groups;
    /**
     * Index 0 holds a group position and index 1 a child position; both start at -1 and are
     * written only by setSelectedPosition.
     */
    private int[] selectedPosition = new int[]{-1, -1};
    private LayoutInflater inflater;

    public SearchCategoryAdapter(Context context, List<SearchCategory> l) {
        super();

        groups = l;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only records the pair; the row colours in getChildView and getGroupView come from each
     * category's isSelected flag, not from these indices.
     */
    public void setSelectedPosition(int groupPosition, int childPosition) {
        selectedPosition[0] = groupPosition;
        selectedPosition[1] = childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if the group's category list is null; getChildrenCount reads the list the same
        // way.
        return groups.get(groupPosition).getCategoryList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child index alone serves as the id, so it is unique only within one group;
        // hasStableIds returning false keeps the list from relying on ids across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        final ChildViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its holder is stored
        // as the tag; otherwise the tag set at inflation is cast back.
        if (view == null) {
            // Inflated with a null parent, so the layout's root parameters are not resolved
            // against the list.
            view = inflater.inflate(LayoutRes.elv_search_goods_category_child, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // Rewritten on each bind so a reused row's holder always names the item it currently
        // shows.
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        SearchCategory category = groups.get(groupPosition).getCategoryList().get(childPosition);
        // For a name "Shoes" with count 12 this builds "Shoes<font color='#999999'>(12)</font>",
        // which shows the count in grey after the name; the name is inserted as-is and parsed as
        // HTML.
        holder.nameView.setText(HtmlCompat.fromHtml(category.getCategoryName() + "<font color='#999999'>(" + category.getTotalCount() + ")</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Both branches set colour and icon visibility, so a recycled row never keeps the look of
        // the item it showed before.
        if (category.isSelected()) {
            holder.nameView.setTextColor(view.getContext().getResources().getColor(ColorRes.colorPrimary));
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(view.getContext().getResources().getColor(ColorRes.bottom_bar_red_3));
            holder.selectView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getCategoryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        if (view == null) {
            view = inflater.inflate(LayoutRes.elv_search_goods_category_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        SearchCategory category = groups.get(groupPosition);
        holder.nameView.setText(HtmlCompat.fromHtml(category.getCategoryName() + "<font color='#999999'>(" + category.getTotalCount() + ")</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        List<SearchCategory> categoryList = category.getCategoryList();
        // A null or empty child list hides the arrow, so the group shows no expand hint.
        if (categoryList != null && categoryList.size() > 0) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
        // The arrow image is chosen even while the arrow is hidden, so it is already correct if
        // the arrow is later shown.
        if (isExpanded) {
            holder.arrowView.setImageResource(DrawableRes2.ic_common_arrow_up);
        } else {
            holder.arrowView.setImageResource(DrawableRes2.ic_common_arrow_down);
        }

        if (category.isSelected()) {
            holder.nameView.setTextColor(view.getContext().getResources().getColor(ColorRes.colorPrimary));
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(view.getContext().getResources().getColor(ColorRes.bottom_bar_red_3));
            holder.selectView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked.
        return true;
    }

    /**
     * Caches the child row's name and check icon so binding skips repeated findViewById calls.
     */
    class ChildViewHolder {
        ImageView selectView;
        TextView nameView;

        public int groupPosition;
        public int childPosition;

        public ChildViewHolder(View view) {
            nameView = view.findViewById(ViewIds.tvCategoryName);
            selectView = view.findViewById(ViewIds.ivCategory);
            RelativeLayout parentView = view.findViewById(ViewIds.rlCategory);
        }
    }

    /**
     * Caches the group row's name, expand arrow and check icon views.
     */
    class GroupViewHolder {
        TextView nameView;
        ImageView arrowView;
        ImageView selectView;

        public GroupViewHolder(View view) {
            nameView = view.findViewById(ViewIds.tvCategoryName);
            arrowView = view.findViewById(ViewIds.ivCategoryArrow);
            selectView = view.findViewById(ViewIds.ivSelect);
            RelativeLayout parentView = view.findViewById(ViewIds.rlCategory);
        }
    }

}
