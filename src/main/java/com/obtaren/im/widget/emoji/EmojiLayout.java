/*
 * Emoji picker panel: it inflates a layout holding a ViewPager and a row of page dots, splits
 * EmojiData.emojis into pages, and shows each page as a seven-column grid. The pager adapter
 * builds all pages once in its constructor. addPoints then draws one dot per page with the first
 * highlighted, and the page-change listener moves the highlight. Every tap, on an emoji or on the
 * backspace cell at the end of each page, goes to the listener from setOnClickEmojiListener, which
 * tells them apart with isDeletable.
 */
package com.obtaren.im.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DisplayTextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtaren.im.DrawableIds;
import com.obtaren.im.Layouts;
import com.obtaren.im.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayout extends LinearLayout {

    private LinearLayout pointsLayout;
    private ViewPager viewPager;
    private EmojiPagerAdapter pagerAdapter;
    private OnEmojiClickListener clickListener;

    public EmojiLayout(Context context) {
        super(context);
        initView();
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(Layouts.widget_emoji_layout, this);
        pointsLayout = findViewById(ViewIds.llPoints);
        viewPager = findViewById(ViewIds.vpEmoji);

        pagerAdapter = new EmojiPagerAdapter(EmojiData.emojis);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updatePoints(pointsLayout, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The dots are created after the adapter exists because their number is the page count;
        // index 0 is highlighted to match the pager's starting page.
        addPoints(pointsLayout, pagerAdapter.getCount(), 0);
    }

    /**
     * Recolours the existing dots without recreating them; an index beyond the last dot leaves
     * every dot off.
     */
    private void updatePoints(LinearLayout linearLayout, int selectIndex) {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = linearLayout.getChildAt(i);
            if (i == selectIndex) {
                v.setBackgroundResource(DrawableIds.nc_page_circle_on_main);
            } else {
                v.setBackgroundResource(DrawableIds.nc_page_circle_off);
            }
        }
    }

    private void addPoints(LinearLayout linearLayout, int count, int selectIndex) {
        // Clearing first lets the method be called again without doubling the dots.
        linearLayout.removeAllViews();

        // All dots share one params object: a 7dp square with 5dp margins on each side, so
        // neighbouring dots sit 10dp apart.
        LayoutParams pointsParams = new LayoutParams(DisplayTextUtils.dpToPx(getContext(), 7f), DisplayTextUtils.dpToPx(getContext(), 7f));
        pointsParams.leftMargin = DisplayTextUtils.dpToPx(getContext(), 5f);
        pointsParams.rightMargin = DisplayTextUtils.dpToPx(getContext(), 5f);
        for (int i = 0; i < count; i++) {
            View v = new View(getContext());
            if (selectIndex == i) {
                v.setBackgroundResource(DrawableIds.nc_page_circle_on_main);
            } else {
                v.setBackgroundResource(DrawableIds.nc_page_circle_off);
            }
            linearLayout.addView(v, pointsParams);
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);
    }

    public void setOnClickEmojiListener(OnEmojiClickListener listener) {
        this.clickListener = listener;
    }

    private class EmojiPagerAdapter extends PagerAdapter {

        /**
         * Each inner list is one page: up to 27 emojis followed by one backspace cell.
         */
        private List<List<Emoji>> pages;

        public EmojiPagerAdapter(Emoji[] emojis) {
            pages = new ArrayList<>();

            List<Emoji> emojiList = null;
            for (int i = 0; i < emojis.length; i++) {
                if (emojiList == null) {
                    emojiList = new ArrayList<>();
                }
                //每页27个表情+1个退格键
                if (i < (pages.size() + 1) * 28 - (pages.size() + 1)) {
                    emojiList.add(emojis[i]);
                    // The last emoji closes the page even when it is not full; an empty array
                    // creates no pages, so the pager and the dot row stay empty.
                    if (i == emojis.length - 1) {
                        addBackspace(emojiList);
                        pages.add(emojiList);
                        emojiList = null;
                    }
                } else {
                    // Undoes the loop increment so the emoji that did not fit is retried on a
                    // fresh page instead of being skipped.
                    i--;
                    addBackspace(emojiList);
                    pages.add(emojiList);
                    emojiList = null;
                }
            }
        }

        private void addBackspace(List<Emoji> emojiList) {
            // The backspace cell has empty text and its own drawable; only the deletable flag
            // distinguishes it from an emoji.
            Emoji backspace = new Emoji(DrawableIds.im_btn_backspace_normal, "");
            backspace.setDeletable(true);
            emojiList.add(backspace);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each call inflates a fresh page with a new adapter over that page's list; 28 cells
            // in 7 columns make four rows.
            View emojiPage = View.inflate(getContext(), Layouts.template_emoji_page, null);
            RecyclerView rvEmoji = (RecyclerView) emojiPage.findViewById(ViewIds.rvEmoji);

            rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
            EmojiAdapter emojiAdapter = new EmojiAdapter(pages.get(position));
            rvEmoji.setAdapter(emojiAdapter);

            container.addView(emojiPage);
            // Returning the page view itself as the key is what the identity check in
            // isViewFromObject and the cast in destroyItem depend on.
            return emojiPage;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

        EmojiAdapter(@Nullable List<Emoji> data) {
            super(Layouts.template_emoji_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Emoji item) {
            ImageView ivEmoji = baseViewHolder.getView(ViewIds.ivEmoji);
            ivEmoji.setImageResource(item.getResId());
            // The click is bound to the llEmoji container, and clickListener is read at tap time.
            // A listener set after the pages are built still receives taps, and with none set the
            // taps are ignored.
            baseViewHolder.getView(ViewIds.llEmoji).setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onEmojiClick(item);
                }
            });
        }
    }
}
