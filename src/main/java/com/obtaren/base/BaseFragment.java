/*
 * Base fragment that applies the AppConfig locale on attach and builds a ViewHelper over its view
 * in onViewCreated. On destroy it cancels ApiManager work for the fragment, detaches its presenter
 * and dismisses its dialog. Loading and dismiss calls go to the host's dialogs when the host is a
 * BaseActivity, and fall back to the fragment's own LoadingDialog only otherwise. Both dialog
 * methods call getActivity() first, so they need the fragment to be attached.
 */
package com.obtaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog2.LoadingDialog;
import app.util.LocaleUtils;
import app.util.ToastUtils;

import com.obtaren.api.base.ApiManager;
import com.obtaren.app.AppConfig;
import com.obtaren.base.presenter.BasePresenter;
import com.obtaren.base.presenter.BaseView;

public abstract class BaseFragment extends Fragment implements BaseView {

    private BasePresenter presenter;
    /**
     * Simple class name, unlike BaseActivity's full name.
     */
    protected String className = "";
    /**
     * Set once the view exists; this class never resets it.
     */
    protected boolean viewCreated = false;
    private LoadingDialog loadingDialog;

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    protected void openActivity(Class<? extends Activity> provider) {
        Intent intent = new Intent(getActivity(), provider);
        startActivity(intent);
    }

    public void showMessage(String content) {
        ToastUtils.showToast(getActivity(), content);
    }

    public void showToastRes( int message_res )
    {
        ToastUtils.showToast(getActivity(), message_res);
    }

    public void dismissDialogs() {
        if (getActivity().isDestroyed()) {
            return;
        }
        // The host's dismissDialogs closes its tip dialog as well as the loading one.
        if ( getActivity() instanceof BaseActivity )
        {
            ((BaseActivity)getActivity()).dismissDialogs();
            return;
        }
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * Null until onViewCreated.
     */
    private ViewHelper viewHelper;

    public void showLoadingDialog() {
        if (getActivity().isDestroyed()) {
            return;
        }
        if ( getActivity() instanceof BaseActivity )
        {
            ((BaseActivity)getActivity()).showLoadingDialog();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        className = getClass().getSimpleName();
        LocaleUtils.setAppLocale(context, AppConfig.locale(context));
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Here super.onDestroy runs first, the reverse of BaseActivity's order. Clearing the field
        // makes a later showLoadingDialog build a fresh dialog.
        ApiManager.getInstance().cancel(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper sees only this fragment's view, and its back button finishes the host
        // activity.
        viewHelper = new ViewHelper();
        viewHelper.attachToFragment(view, this);
        viewCreated = true;
    }
}
