/*
 * Drives one group's category page. onViewCreated takes the group from the arguments and wires the
 * views, initLabelTree selects the first second-level label, and selectSecond builds the
 * third-level labels (the second-level label itself when it has none). selectLabel restarts the
 * goods list at page 1. loadPage serves a page from the CategoryCache or requests it through the
 * subclass's createGoodsRequest and parseResult, and showPage either creates the goods adapter or
 * appends to it. Load-more walks page by page through one label and then on to the next one, while
 * scrolling marks the label at the top.
 */
package com.obtaren.category.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obtaren.api.base.API;
import com.obtaren.api.base.ApiCallback;
import com.obtaren.api.base.ApiManager;
import com.obtaren.api.base.ApiResult;
import com.obtaren.api.util.ApiUtils;
import com.obtaren.base.BaseFragment;
import com.obtaren.category.api.CategoryService;
import com.obtaren.category.common.adapter.GoodsListAdapter;
import com.obtaren.category.common.adapter.SecondCategoryAdapter;
import com.obtaren.category.common.adapter.ThirdCategoryAdapter;
import com.obtaren.category.common.bean.ApiLabelDataBean;
import com.obtaren.category.common.bean.LabelDivider;
import com.obtaren.category.common.bean.LabelGoods;
import com.obtaren.category.common.listener.OnGroupSelectListener;
import com.obtaren.category.widget.CategoryDropList;
import com.obtaren.category.widget.RotationImageView;
import com.obtaren.widget.LoadingView;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.event.TrackEvent;
import app.drawable.LayoutRes;
import app.drawable.ViewIds;
import app.util.HashCodeCache;
import category.cache.CategoryCache;
import category.cache.PageData;
import category.cache.PageGroup;
import io.reactivex.Observable;

/**
 * The content of one first-level group (argument "data"): its second-level labels in a column, the
 * third-level labels of the chosen one in a row (and in the drop list behind the arrow), and the
 * goods of those labels in one list, each label under its divider. The list pages through a
 * label's goods and then goes on with the next label; pages are kept in a {@link CategoryCache},
 * so going back to a label shows its pages again without asking the server.
 */
public abstract class CategoryContentFragment extends BaseFragment {
    /**
     * Number of goods asked for per request, sent as pageSize.
     */
    private static final int PAGE_SIZE = 10;

    private OnGroupSelectListener onGroupSelectListener;
    private CategoryService categoryService;
    /**
     * Belongs to the fragment rather than its view, so fetched pages outlive switches between
     * labels and second-level labels; its keys come from currentKey.
     */
    private final CategoryCache cache = new CategoryCache();

    private LoadingView loadingView;
    private RotationImageView moreIcon;
    private RecyclerView rvSecond;
    private RecyclerView rvThird;
    private RecyclerView rvGoods;
    private View secondEmpty;
    private CategoryDropList dropList;

    private SecondCategoryAdapter secondAdapter;
    private ThirdCategoryAdapter thirdAdapter;
    private GoodsListAdapter goodsAdapter;

    /**
     * Read from the arguments in onViewCreated; null when they are missing, which makes
     * initLabelTree return at once.
     */
    private ApiLabelDataBean.Group group;
    /**
     * The selected second-level label; only selectSecond sets it.
     */
    private ApiLabelDataBean.Child second;
    /**
     * Empty only until the first selectSecond, which rotateArrowDelayed checks before opening the
     * drop list.
     */
    private List<ApiLabelDataBean.Child> labels = new ArrayList<>();
    /**
     * Index into labels of the label whose pages load next; loadMore advances it after that
     * label's last page.
     */
    private int labelIndex;
    /**
     * Page within the label at labelIndex, counted from 1 and reset to 1 whenever the label
     * changes.
     */
    private int page = 1;

    public abstract int getThirdItemLayout();

    public abstract int getSecondItemLayout();

    @Nullable
    public abstract TrackEvent getPageSource();

    /** The load-more footer; isEnd: no category follows this one. */
    public abstract LoadMoreView createLoadMoreView(boolean isEnd);

    /**
     * loadPage keeps only the LabelGoods rows of the parsed list, together with its has-more flag.
     */
    public abstract GoodsListData parseResult(ApiResult<?> result);

    public abstract GoodsListAdapter createGoodsAdapter(List<MultiItemEntity> goodsList);

    /**
     * Called with the label's own id, not the cache key, together with the page number and
     * PAGE_SIZE.
     */
    public abstract Observable<ApiResult<?>> createGoodsRequest(String labelId, int page, int pageSize);

    /**
     * Null here; onViewCreated passes the value on to the drop list.
     */
    @Nullable
    public String getStoreId() {
        return null;
    }

    public void clearViewCache() {
    }

    public void setOnGroupSelectListener(OnGroupSelectListener listener) {
        this.onGroupSelectListener = listener;
    }

    /**
     * Created on first use and then reused for as long as the fragment lives.
     */
    public CategoryService getCategoryService() {
        if (categoryService == null) {
            categoryService = API.getInstance(CategoryService.class);
        }
        return categoryService;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public RotationImageView getMoreIcon() {
        return moreIcon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_category_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getParcelable yields null when the key is absent, and initLabelTree then leaves the page
        // empty.
        group = getArguments() == null ? null : getArguments().getParcelable("data");
        loadingView = view.findViewById(ViewIds.goodsListLoadingView);
        moreIcon = view.findViewById(ViewIds.ivThirdCategoryMore);
        rvSecond = view.findViewById(ViewIds.rvSecondCategory);
        rvThird = view.findViewById(ViewIds.rvThirdCategory);
        rvGoods = view.findViewById(ViewIds.rvGoodsList);
        secondEmpty = view.findViewById(ViewIds.llSecondCategoryEmpty);
        dropList = view.findViewById(ViewIds.categoryDropList);

        rvSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvThird.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Divider rows pin to the top while their goods scroll under them; the decoration is given
        // the hash code HashCodeCache returns for LabelDivider.TYPE, and only rows of that view
        // type pin.
        rvGoods.addItemDecoration(new PinnedHeaderItemDecoration.Builder(HashCodeCache.getHashCode(LabelDivider.TYPE)).create());
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the third-level row keeps up with the goods at the
                // top.
                followScroll();
            }
        });
        dropList.setSource(getPageSource());
        dropList.setStoreId(getStoreId());
        // A pick in the drop list goes through selectLabel, just like a tap in the row, and
        // restarts the goods at that label.
        dropList.setOnSelectThirdCategoryListener((child, index) -> selectLabel(index));
        dropList.setOnDismissListener(new CategoryDropList.DismissListener() {
            @Override
            public void onDismissStart() {
                // Turns the arrow back whenever the list starts to close, including a pick made
                // inside it.
                moreIcon.rotateHalfTurn();
            }

            @Override
            public void onDismiss() {
            }
        });
        // The arrow turns before show and onDismissStart turns it back, so each half turn pairs
        // with a change in the list's state.
        moreIcon.setOnClickListener(v -> {
            if (dropList.isShowing()) {
                dropList.dismiss();
            } else {
                moreIcon.rotateHalfTurn();
                dropList.show(true);
            }
        });
        // initLabelTree returns while an adapter exists, so the reference is cleared first;
        // otherwise a recreated view's RecyclerView would get no adapter.
        secondAdapter = null;
        initLabelTree();
    }

    /** Shows the group's label tree and the goods of its first label; once per view. */
    public void initLabelTree() {
        // Returns before the view exists, without a group, or once the tree is built, so a second
        // call does nothing.
        if (rvSecond == null || group == null || secondAdapter != null) {
            return;
        }
        // A missing list becomes an empty one and takes the empty branch below, so selectSecond is
        // reached only with a list that has entries.
        List<ApiLabelDataBean.Child> seconds = group.getLabelTwoList() == null
                ? new ArrayList<>() : group.getLabelTwoList();
        secondAdapter = new SecondCategoryAdapter(seconds, getSecondItemLayout()) {
            @Override
            public void onChildSelected(@NonNull ApiLabelDataBean.Child child, int position) {
                selectSecond(position);
            }
        };
        rvSecond.setAdapter(secondAdapter);
        // With no second-level labels the empty view shows and no goods are requested.
        if (seconds.isEmpty()) {
            secondEmpty.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        secondEmpty.setVisibility(View.GONE);
        selectSecond(0);
    }

    /** Opens the third-level drop list a moment after the page shows, as a hint of it. */
    public void rotateArrowDelayed() {
        if (moreIcon == null || labels.isEmpty()) {
            return;
        }
        // After 500 ms the fragment may be detached or the list already open, so both are checked
        // again.
        moreIcon.postDelayed(() -> {
            if (isAdded() && !dropList.isShowing()) {
                // Set to 180 degrees directly, matching an open list, so the next dismiss turns it
                // back to rest.
                moreIcon.setRotation(180f);
                dropList.show(false);
            }
        }, 500);
    }

    private void selectSecond(int position) {
        // position indexes the group's own list, the same list the second-level adapter shows.
        second = group.getLabelTwoList().get(position);
        secondAdapter.setSelectedPosition(position);
        secondAdapter.notifyDataSetChanged();
        List<ApiLabelDataBean.Child> children = second.getChildList();
        // A second-level label with children A and B gives labels [A, B]; one without children
        // gives [itself], so its own id is requested and the row shows it alone.
        labels = children == null || children.isEmpty() ? Collections.singletonList(second) : children;
        // The row and the drop list share the same labels list, so an index from either one points
        // to the same label.
        thirdAdapter = new ThirdCategoryAdapter(labels, getThirdItemLayout()) {
            @Override
            public void onChildSelected(@NonNull ApiLabelDataBean.Child child, int position) {
                selectLabel(position);
            }
        };
        rvThird.setAdapter(thirdAdapter);
        dropList.setThirdCategoryData(labels);
        selectLabel(0);
    }

    private void selectLabel(int index) {
        labelIndex = index;
        page = 1;
        thirdAdapter.setSelectedPosition(index);
        thirdAdapter.notifyDataSetChanged();
        rvThird.scrollToPosition(index);
        // Dropping the adapter makes the next showPage build a fresh list instead of appending to
        // the previous label's goods, and lets loadPage show the full loading view.
        goodsAdapter = null;
        // Cancels this fragment's pending requests before the new label's request starts.
        ApiManager.getInstance().cancel(this);
        loadPage();
    }

    private String currentKey() {
        // Group, second-level and third-level ids together make the key, so the same label id
        // under another parent is cached apart; a second-level label without children supplies its
        // own id twice.
        return CategoryCache.Companion.buildLabelId(group.getGroupId(), second.getLabelId(),
                labels.get(labelIndex).getLabelId());
    }

    /** The page of the current label, from the cache when it holds it, else from the server. */
    private void loadPage() {
        // The label, key and page are captured now because the callback runs later, when
        // labelIndex and page may have moved on.
        final ApiLabelDataBean.Child label = labels.get(labelIndex);
        final String key = currentKey();
        final int pageNo = page;
        PageGroup cached = cache.findGroup(key);
        // With no group for the key, or no such page in it, the page is requested.
        PageData data = cached == null ? null : cached.getPage(pageNo);
        if (data != null) {
            // A copy goes to the adapter, whose data list grows with later pages, so the cached
            // page stays as it was.
            showPage(new ArrayList<>(data.getGoodsList()));
            return;
        }
        // The full loading view shows only for the first page of a fresh list; later pages rely on
        // the load-more footer.
        if (goodsAdapter == null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The cast drops the wildcard so the shared request helper can type its callback; the
        // answer goes back to parseResult untyped.
        @SuppressWarnings({"unchecked", "rawtypes"})
        Observable<ApiResult<Object>> request = (Observable) createGoodsRequest(label.getLabelId(), pageNo, PAGE_SIZE);
        ApiUtils.request(this, request, new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> result) {
                GoodsListData parsed = parseResult(result);
                List<LabelGoods> goods = new ArrayList<>();
                // Rows other than LabelGoods in the parsed list are dropped before caching.
                for (MultiItemEntity item : parsed.getList()) {
                    if (item instanceof LabelGoods) {
                        goods.add((LabelGoods) item);
                    }
                }
                // The rows returned by addGoodsList, not goods itself, are what showPage displays.
                showPage(cache.addGoodsList(key, label, pageNo, goods, parsed.getHasMore()));
            }

            @Override
            public void onFail(int code, ApiResult<Object> result, Throwable throwable) {
                // With an adapter, the footer changes to its failed state; without one, the
                // server's message is shown as a toast.
                loadingView.setVisibility(View.GONE);
                if (goodsAdapter != null) {
                    goodsAdapter.loadMoreFail();
                } else {
                    ApiUtils.showRequestMsgToast(getActivity(), result);
                }
            }
        });
    }

    private void showPage(List<MultiItemEntity> items) {
        loadingView.setVisibility(View.GONE);
        if (goodsAdapter == null) {
            goodsAdapter = createGoodsAdapter(items);
            rvGoods.setLayoutManager(goodsAdapter.createGridLayoutManager());
            rvGoods.setAdapter(goodsAdapter);
            // The footer is chosen once, when the adapter is made, from whether this is the last
            // second-level label of the last group.
            goodsAdapter.setLoadMoreView(createLoadMoreView(isLastCategory()));
            // loadMore is bound to rvGoods and runs when the list reaches its footer.
            goodsAdapter.setOnLoadMoreListener(this::loadMore, rvGoods);
        } else {
            goodsAdapter.addData(items);
        }
        // loadMoreComplete lets the footer ask again; loadMoreEnd shows the end footer.
        if (hasMore()) {
            goodsAdapter.loadMoreComplete();
        } else {
            goodsAdapter.loadMoreEnd();
        }
    }

    /** A next page of this label, or a label after it. */
    private boolean hasMore() {
        PageGroup cached = cache.findGroup(currentKey());
        // With labels [A, B], the list still has more at A's last page because B follows; at B's
        // last page it has none.
        return (cached != null && cached.hasNextPage(page)) || labelIndex + 1 < labels.size();
    }

    private void loadMore() {
        PageGroup cached = cache.findGroup(currentKey());
        // If A has 2 pages and B has 1, successive calls load A page 2, then B page 1, and the
        // next call ends the list.
        if (cached != null && cached.hasNextPage(page)) {
            page++;
        } else if (labelIndex + 1 < labels.size()) {
            labelIndex++;
            page = 1;
        } else {
            goodsAdapter.loadMoreEnd();
            return;
        }
        loadPage();
    }

    /** The last second-level label of the last group. */
    private boolean isLastCategory() {
        List<ApiLabelDataBean.Child> seconds = group.getLabelTwoList();
        // indexOf compares with equals, and second was taken from this same list, so it finds its
        // own place.
        boolean lastSecond = seconds.indexOf(second) == seconds.size() - 1;
        // Without a CategoryFragment parent, the last second-level label counts as the last
        // category; with one, it counts only when the parent has no group after this one.
        return lastSecond && (!(getParentFragment() instanceof CategoryFragment)
                || ((CategoryFragment) getParentFragment()).getNextGroup(group) == null);
    }

    /** Marks the third-level label whose goods are at the top of the list. */
    private void followScroll() {
        if (goodsAdapter == null || thirdAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager manager = rvGoods.getLayoutManager();
        // findFirstVisibleItemPosition needs a LinearLayoutManager; GridLayoutManager extends it,
        // so a grid passes this check.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        List<MultiItemEntity> data = goodsAdapter.getData();
        // -1 means nothing is laid out, and positions past the data belong to the footer, so both
        // are skipped.
        if (first < 0 || first >= data.size()) {
            return;
        }
        MultiItemEntity item = data.get(first);
        // A divider and a goods row both carry their label's id; any other row leaves the
        // selection as it is.
        String labelId = item instanceof LabelDivider ? ((LabelDivider) item).getLabelId()
                : item instanceof LabelGoods ? ((LabelGoods) item).getLabelId() : null;
        if (labelId != null) {
            thirdAdapter.selectByLabelId(labelId);
        }
    }
}
