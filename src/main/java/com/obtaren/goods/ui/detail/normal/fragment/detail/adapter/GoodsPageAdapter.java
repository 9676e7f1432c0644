/*
 * Splits a goods list into ViewPager pages of six items, each laid out as a three-column grid.
 * Each page is a new RecyclerView whose GoodsDetailsHotGridAdapter gets that page's slice and the
 * analytics listener. The adapter also fills a supplied LinearLayout with one dot indicator per
 * page. It builds the dots once, while instantiating page 0 with the dot list still empty, and
 * exposes them through getViews. setGoods only swaps the list reference and does not notify the
 * pager.
 */
package com.obtaren.goods.ui.detail.normal.fragment.detail.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics.event.AnalyticsEvent;
import app.res.Drawable2;
import app.util.DisplayTextUtils;

import com.obtaren.common.bean.GoodsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 推荐商品列表的PagerAdapter
 */

public class GoodsPageAdapter extends PagerAdapter {

    private Activity activity;
    private List<GoodsVo> goods;
    private LinearLayout container;
    private List<View> views;
    private AnalyticsEvent listener;

    public GoodsPageAdapter(Activity paramActivity, LinearLayout paramLinearLayout, AnalyticsEvent paramListener) {
        // Starting from an empty list makes getCount return 0 until setGoods is called.
        goods = new ArrayList();
        views = new ArrayList();
        activity = paramActivity;
        container = paramLinearLayout;
        listener = paramListener;
    }

    public List<View> getViews() {
        return views;
    }

    public void setGoods(List<GoodsVo> goods) {
        this.goods = goods;
    }

    /**
     * The object removed here is the RecyclerView that instantiateItem returned and added.
     */
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    public int getCount() {
        // Ceiling division by six: 13 goods give 2 full pages plus remainder 1, so 3 pages; 12
        // give exactly 2; 0 give 0.
        int remainder = goods.size() % 6;
        int maxPage = goods.size() / 6;
        int pageCount;
        if (remainder != 0) {
            pageCount = maxPage + 1;
        } else {
            pageCount = maxPage;
        }
        return pageCount;
    }

    public RecyclerView instantiateItem(ViewGroup paramViewGroup, int position) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // Three-column grid in vertical orientation (1) with vertical scrolling turned off, so a
        // page never scrolls on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, 1, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<GoodsVo> pageGoods = new ArrayList();
        // Takes indices from position*6 up to, but not including, (position+1)*6 and skips any
        // past the end; page 2 of 13 goods gets only index 12.
        for (int i = position * 6; i < (position + 1) * 6; i++) {
            if (i < goods.size()) {
                GoodsVo pageGoodsVo = goods.get(i);
                pageGoods.add(pageGoodsVo);
            }
        }
        boolean noIndicators = views.isEmpty();
        // Dots are built only while no dots exist, only for page 0, and never when there is
        // exactly one page; one dot per page, the first one selected.
        for (int index = 0; noIndicators && position == 0 && getCount() != 1; index++) {
            if (index >= getCount()) {
                break;
            }
            View indicatorImageView = new View(activity);
            indicatorImageView.setBackground(activity.getResources().getDrawable(Drawable2.indicator_selector));
            if (index == 0) {
                indicatorImageView.setSelected(true);
            }
            // Each dot is 10dp square with a 10dp end margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayTextUtils.dpToPx(activity, 10.0F), DisplayTextUtils.dpToPx(activity, 10.0F));
            layoutParams.setMarginEnd(DisplayTextUtils.dpToPx(activity, 10.0F));
            container.addView(indicatorImageView, layoutParams);
            views.add(indicatorImageView);
        }
        recyclerView.setAdapter(new GoodsDetailsHotGridAdapter(pageGoods, listener));
        // Adding the page here pairs with destroyItem removing it and with isViewFromObject
        // matching the returned object by identity.
        paramViewGroup.addView(recyclerView);
        return recyclerView;
    }

    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
