/*
 * Switches an area between loading, empty-data and request-failed indicators. The loading view is
 * found when the layout is built, while the empty and failure views come from ViewStubs inflated
 * on their first show. Each show method makes its own view visible and hides the other two. A
 * refresh tap on the failure view calls the ReloadListener and returns to loading.
 */
package com.obtaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.common.IdRes;
import com.obtaren.base.LayoutRes;

/**
 * @description 统一指示器
 */
@SuppressWarnings("ALL")
public class ContainerLayout extends RelativeLayout {

    /**
     * Stay null until the first showEmpty or showRequestFail call. They double as "inflated yet"
     * flags that guard emptyView and requestFailView, which are set in the same step.
     */
    private ViewStub emptyStub;
    private ViewStub noNetworkStub;

    private EmptyView emptyView;
    private RequestFailView requestFailView;
    private LoadingView loadingView;

    /**
     * Optional; without it, refresh taps on the failure view do nothing.
     */
    private ReloadListener reloadListener;

    @SuppressWarnings("unused")
    public ContainerLayout(Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("unused")
    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressWarnings("unused")
    public ContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaches the layout as children; only the loading view is looked up now, and the stubs
        // are left uninflated.
        LayoutInflater.from(getContext()).inflate(LayoutRes.widget_container_layout, this, true);
        loadingView = findViewById(IdRes.loadingView);
    }

    /**
     * 隐藏数据为空的提示
     */
    @SuppressWarnings("unused")
    public void hideEmpty() {
        //如果没有初始化空数据显示的stub则直接跳过
        if (emptyStub == null) {
            // Without an inflated stub, emptyView is still null.
            return;
        }

        //如果布局显示，让前布局隐藏
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据为空的提示
     */
    @SuppressWarnings("unused")
    public void showEmpty(int emptyImage, String emptyTitle, String emptyBody) {

        // Image, title and body are applied only on the first call; later calls ignore these
        // arguments and show the first content again.
        if (emptyStub == null) {
            emptyStub = findViewById(IdRes.vsEmpty);
            View inflated = emptyStub.inflate();
            emptyView = inflated.findViewById(IdRes.emptyView);
            emptyView.setEmptyImage(emptyImage);
            emptyView.setEmptyTitle(emptyTitle);
            emptyView.setEmptyBody(emptyBody);
        }

        //如果当前未显示空数据布局则显示
        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        }

        //将loading隐藏
        hideLoading();
        //将请求失败隐藏
        hideRequestFail();

    }

    /**
     * 隐藏加载view
     */
    @SuppressWarnings("unused")
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏错误view
     */
    @SuppressWarnings("unused")
    public void hideRequestFail() {

        if (noNetworkStub == null) {
            // Nothing has been inflated yet, so requestFailView is still null.
            return;
        }
        if (requestFailView.getVisibility() == View.VISIBLE) {
            requestFailView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载view
     */
    @SuppressWarnings("unused")
    public void showLoading() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        //将空数据view进行隐藏
        hideEmpty();
        //将无网络链接隐藏
        hideRequestFail();

    }

    /**
     * 显示错误view
     */
    @SuppressWarnings("unused")
    public void showRequestFail() {
        //懒初始化
        if (noNetworkStub == null) {
            noNetworkStub = findViewById(IdRes.vsNoNetwork);
            View inflated = noNetworkStub.inflate();
            requestFailView = inflated.findViewById(IdRes.requestFailView);
            // A tap calls the listener and then switches to loading; with no listener set, the
            // failure view stays shown.
            requestFailView.setOnClickRefreshListener(new RequestFailView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (null != reloadListener) {
                        reloadListener.onReload();
                        showLoading();
                    }
                }
            });
        }
        //如果不是显示状态，显示之
        if (requestFailView.getVisibility() == View.GONE) {
            requestFailView.setVisibility(View.VISIBLE);
        }

        //隐藏loadingView
        hideLoading();

        //隐藏空数据view
        hideEmpty();
    }

    @Nullable
    public LoadingView getLoadingView() {
        // Returns the view found during construction.
        return loadingView;
    }

    public void setOnClickReLoadBtnListener(ReloadListener listener) {
        reloadListener = listener;
    }

    public interface ReloadListener {

        void onReload();
    }

}
