/*
 * Finds the title bar views and the ContainerLayout by fixed ids under one root view and wires
 * clicks on the back button and the handle text. It also drives the container through its loading,
 * request-fail, empty and content states. A screen attaches the helper to an activity or fragment
 * first. Each view field is null until then, and stays null when the layout lacks its id, so every
 * method checks the field before use. Each state method shows one container state and hides the
 * other two along with the hint view, while showContent hides all three and brings the hint view
 * back.
 */
package com.obtaren.base;

import android.app.Activity;
import app.common.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obtaren.widget.ContainerLayout;
import com.obtaren.widget.LoadingView;

public class ViewHelper implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private TextView handleText;
    /**
     * The screen's content, set through setHintView or its aliases. Each state hides it, and only
     * showContent shows it again.
     */
    private View hintView;
    private ContainerLayout containerLayout;
    private View titleView;

    private OnBackClickListener backListener;
    private OnHandleClickListener handleListener;
    private Activity activity;
    /**
     * Attach sets only one of these two fields; onClick checks activity first.
     */
    private Fragment fragment;

    /**
     * findViewById searches only the subtree under contentView, so ids outside it leave their
     * fields null.
     */
    private void bindViews(View contentView) {
        backButton = contentView.findViewById(IdRes.iv_back);
        titleText = contentView.findViewById(IdRes.tv_title);
        titleView = contentView.findViewById(IdRes.titleView);
        handleText = contentView.findViewById(IdRes.tv_handle);
        containerLayout = contentView.findViewById(IdRes.containerLayout);

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (handleText != null) {
            handleText.setOnClickListener(this);
        }
    }

    @Nullable
    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Without a tv_title view the title is not set and an error is logged instead.
     */
    public void setTitle(int titleRes) {
        if (titleText != null) {
            titleText.setText(titleRes);
        } else {
            Log.e("LBaseViewHelper", "没有 id【tv_title】TextView 无法设置 标题");
        }
    }

    /**
     * The hide helpers map to container calls under other names: hideLoadingView calls hideEmpty,
     * hideNetworkView calls hideLoading and hideEmptyView calls hideRequestFail. So after
     * showEmpty this clears the loading and request-fail states and leaves the empty state
     * showing.
     */
    public void setContainerState( int state, String message, String button_text )
    {
        if (containerLayout == null) {
            return;
        }
        containerLayout.showEmpty(state, message, button_text);
        hideHintView();
        hideNetworkView();
        hideEmptyView();
    }

    public void setHintView(View hintView) {
        this.hintView = hintView;
    }

    public void attachToActivity(View target, Activity activity) {
        this.activity = activity;
        bindViews(target);
    }

    public void attachToFragment(View target, Fragment fragment) {
        this.fragment = fragment;
        bindViews(target);
    }

    public void setBackListener(OnBackClickListener backListener) {
        this.backListener = backListener;
    }

    public void setHandleListener(OnHandleClickListener handleListener) {
        this.handleListener = handleListener;
    }

    /**
     * Before attach the container is null and the listener is dropped, so this must be called
     * afterwards.
     */
    public void setReloadListener(ContainerLayout.ReloadListener listener) {
        if (containerLayout == null) {
            return;
        }
        containerLayout.setOnClickReLoadBtnListener(listener);
    }

    public void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        } else {
            Log.e("LBaseViewHelper", "没有 id【tv_title】TextView 无法设置 标题");
        }
    }

    @Nullable
    public LoadingView getLoadingView() {
        if (containerLayout == null) {
            return null;
        }
        return containerLayout.getLoadingView();
    }

    @Nullable
    public TextView getTitleText() {
        return titleText;
    }

    public View getTitleView() {
        return titleView;
    }

    public void hideHintView() {
        // Only a VISIBLE hint view is set to GONE; an INVISIBLE one is left as it is.
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
        }
    }

    public void hideLoadingView() {
        if (containerLayout == null) {
            return;
        }
        containerLayout.hideEmpty();
    }

    public void hideNetworkView() {
        if (containerLayout == null) {
            return;
        }
        containerLayout.hideLoading();
    }

    public void hideEmptyView() {
        if (containerLayout == null) {
            return;
        }
        containerLayout.hideRequestFail();
    }

    public boolean hasTitleView() {
        return titleView != null;
    }

    public void showContent() {
        // Only a GONE hint view is made visible again; an INVISIBLE one stays hidden.
        if (hintView != null && hintView.getVisibility() == View.GONE) {
            hintView.setVisibility(View.VISIBLE);
        }
        hideNetworkView();
        hideLoadingView();
        hideEmptyView();
    }

    public void showLoadingView() {
        if (containerLayout == null) {
            return;
        }
        // After showing loading, hideLoadingView and hideEmptyView clear the empty and
        // request-fail states.
        containerLayout.showLoading();
        hideHintView();
        hideLoadingView();
        hideEmptyView();
    }

    public void showErrorView() {
        if (containerLayout == null) {
            return;
        }
        // After showing request-fail, the loading and empty states are cleared.
        containerLayout.showRequestFail();
        hideHintView();
        hideNetworkView();
        hideLoadingView();

    }

    // The names the screens call: the content view is the hint view that the states hide, and
    // each state is one of those above.
    public void setContentLayout(View contentView) {
        setHintView(contentView);
    }

    public void bindContentView(View contentView) {
        setHintView(contentView);
    }

    public void setOnReloadListener(ContainerLayout.ReloadListener listener) {
        setReloadListener(listener);
    }

    public void showLoading() {
        showLoadingView();
    }

    /** The data arrived: the loading state goes and the content comes back. */
    public void hideLoading() {
        showContent();
    }

    public void showEmpty(int emptyImage, String emptyTitle, String emptyBody) {
        // Example: after setEmptyText(res), showEmpty(img, null, body) or showEmpty(img, "", body)
        // takes its title from the string res. A non-empty title always wins. emptyImage is passed
        // on as the state argument of containerLayout.showEmpty.
        if ((emptyTitle == null || emptyTitle.isEmpty()) && emptyText != 0 && containerLayout != null) {
            emptyTitle = containerLayout.getContext().getString(emptyText);
        }
        setContainerState(emptyImage, emptyTitle, emptyBody);
    }

    /**
     * Zero means no default, and showEmpty then passes a null or empty title on unchanged.
     */
    private int emptyText;

    /** The title of the empty state where the screen shows it without one. */
    public void setEmptyText(int textRes) {
        emptyText = textRes;
    }

    public void showError() {
        showErrorView();
    }

    public void showRequestFail() {
        showErrorView();
    }

    @Override
    public void onClick(View v) {
        // The handle listener fires only when the helper is attached to an activity; in a fragment
        // the click does nothing.
        if (v.getId() == IdRes.tv_handle) {
            if (activity != null) {
                if (handleListener != null) {
                    handleListener.onHandleClick();
                }
            }
            return;
        }
        if (v.getId() == IdRes.iv_back) {
            if (activity != null) {
                // A registered back listener replaces the default finish
                if (backListener != null) {
                    backListener.onBackClick();
                    return;
                }
                activity.finish();
                return;
            }
            // In a fragment the back listener is not consulted and the host activity is finished.
            // A detached fragment has no host, so nothing happens.
            if (fragment != null) {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.getActivity().finish();
            }
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

     public interface OnHandleClickListener {
        void onHandleClick();
    }
}
