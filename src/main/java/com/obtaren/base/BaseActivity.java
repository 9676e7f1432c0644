/*
 * Base activity that sets up shared screen plumbing. onCreate registers the activity with
 * UserSessionManager, applies the AppConfig locale and runs ARouter injection, all before
 * super.onCreate. Each setContentView builds a fresh ViewHelper over the new layout and then
 * configures the status bar with ImmersionBar, so getViewHelper and hideTitleView need
 * setContentView to have run first. The loading and tip dialogs are created on first use and then
 * reused. onDestroy undoes the setup: it unregisters the activity, cancels ApiManager work for it,
 * detaches the presenter and dismisses both dialogs.
 */
package com.obtaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog2.LoadingDialog;
import app.util.LocaleUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import com.obtaren.api.base.ApiManager;
import com.obtaren.app.AppConfig;
import com.obtaren.app.UserSessionManager;
import com.obtaren.base.presenter.BasePresenter;
import com.obtaren.base.presenter.BaseView;

public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Null until setContentView runs; each later setContentView call replaces it with a new helper
     * bound to the new layout.
     */
    private ViewHelper viewHelper=null;
    /**
     * Static, so one setting serves every BaseActivity. It is read only when updateStatusBar runs,
     * so changing it leaves screens that are already set up as they are.
     */
    private static boolean darkFont = false;
    private BasePresenter presenter;
    private OnImmersionListener immersionListener;
    /**
     * Set in onCreate to the runtime class's full name, so a subclass reports its own name rather
     * than BaseActivity's.
     */
    public String className = "";
    private LoadingDialog loadingDialog;
    /**
     * Built with the extra false argument, unlike loadingDialog. Both stay null until they are
     * first shown.
     */
    private LoadingDialog tipDialog;

    public static void setDarkFont(boolean dark_font) {
        darkFont = dark_font;
    }

    public static boolean isDarkFont() {
        return darkFont;
    }

    /**
     * Called only from the setContentView overrides, after viewHelper exists. Without a listener,
     * a layout with a title view has the bar fitted to that view; otherwise the window fits system
     * windows and the status bar takes colorPrimary.
     */
    private void updateStatusBar() {
        if (immersionListener == null) {
            ImmersionBar bar;
            if (viewHelper.hasTitleView()) {
                bar = ImmersionBar.with(this);
                bar.titleBar(viewHelper.getTitleView());
            } else {
                bar = ImmersionBar.with(this);
                bar.fitsSystemWindows(true);
                bar.statusBarColor(ColorRes.colorPrimary);
            }
            bar.statusBarDarkFont(darkFont, 0.3f);
            bar.init();
        } else {
            // With a listener set, the title view is not applied here and bar.init() is not called.
            // The listener gets the bar with the font setting already applied and finishes the
            // setup.
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(darkFont, 0.3f);
            immersionListener.configure(bar);
        }
    }

    /**
     * Read only inside setContentView, so it must be set before that call to have any effect.
     */
    public void setImmersionListener(OnImmersionListener immersionListener) {
        this.immersionListener = immersionListener;
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    protected void openActivity(Class target) {
        openActivityWithBundle(target, null);
    }

    protected void openActivityWithBundle(Class target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);

    }

    protected void openActivityForResult(Class target, Bundle bundle, int code) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

    public void showToastRes(int message_res) {
        ToastUtils.showToast(getActivity(), message_res);
    }

    public void showToastText(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    /**
     * Dismisses both dialogs, whichever one is showing. Nothing is done once the activity is
     * destroyed.
     */
    public void dismissDialogs() {
        if (isDestroyed()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * A second call while the dialog is showing returns early, so repeated calls share one dialog
     * instead of stacking them.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    public void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new LoadingDialog(getActivity(), false);
        }
        if (tipDialog.isShowing()) {
            return;
        }
        tipDialog.show();
    }

    protected Activity getActivity() {
        return BaseActivity.this;
    }

    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * Uses viewHelper, so it must come after setContentView. A layout without the title id is left
     * alone.
     */
    public void hideTitleView() {
        if ( viewHelper.getTitleView() != null )
            viewHelper.getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        className = getClass().getName();
        UserSessionManager.getInstance().addActivity(this);
        AppConfig.locale(this);
        // Locale and injection both run before super.onCreate, so a subclass's code after its own
        // super.onCreate call sees the locale applied and the ARouter fields filled.
        LocaleUtils.setAppLocale(this, AppConfig.locale((Context) getActivity()));
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        UserSessionManager.getInstance().removeActivity(this);
        // ApiManager is asked to cancel by this activity, before the presenter is detached and the
        // dialogs are closed, and all of it happens before super.onDestroy.
        ApiManager.getInstance().cancel(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper = new ViewHelper();
        // The int overload searches the whole decor view for the title and container ids, while
        // the View overload below searches only the view it is given.
        viewHelper.attachToActivity(getWindow().getDecorView(), this);
        updateStatusBar();
    }

    /**
     * The overload taking layout params is not overridden, so that call builds no ViewHelper and
     * does no status bar setup.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper = new ViewHelper();
        viewHelper.attachToActivity(view, this);
        updateStatusBar();
    }

    public interface OnImmersionListener {
        void configure(ImmersionBar bar);
    }
}
