/*
 * Ties a screen to its own presenter for its lifetime. The presenter is attached before the base
 * onCreate runs the hooks and detached in onDestroy, so answers that arrive later are dropped.
 */
package com.telteto.vgame.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import settings.ActivityController;

/**
 * A screen that calls the backend through mPresenter and hears the answers as a BaseView.
 * A failure shows its message unless the screen handles it.
 */
public abstract class MvpActivity<B extends ViewBinding> extends BaseActivity<B> implements BaseView {
    protected final BasePresenter mPresenter = new BasePresenter();
    protected ActivityController appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached before super.onCreate, because the base onCreate calls initData, which may
        // already send requests.
        mPresenter.attachView(this);
        // Also created before the hooks run, so initData can use appPrefs.
        appPrefs = new ActivityController(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
    }

    @Override
    public <T> void onFailed(String url, String msg, T bean) {
        // An empty or null message, for example a failure answer without a code, shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
