/*
 * Lifecycle glue for fragment pages. The binding is created in onCreateView, and the presenter is
 * attached and the data hooks run in onViewCreated. The presenter is detached together with the
 * view. The fragment object can outlive its view and get a new one, and each new view repeats
 * attach, initData and startLoad.
 */
package com.telteto.vgame.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * A page that calls the backend through mPresenter: builds its binding, then runs initData and
 * startLoad once its view exists. An EventBus subscriber is unregistered when the page goes.
 */
public abstract class MvpFragment<B extends ViewBinding> extends Fragment implements BaseView {
    protected final BasePresenter mPresenter = new BasePresenter();
    protected B binding;
    protected Context mContext;

    public abstract B getViewBinding();

    protected abstract void initData();

    protected void startLoad() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // A new binding each time a view is built, so a page whose view is recreated gets fresh
        // widgets.
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before initData and startLoad, so the requests they send have a view to answer
        // to.
        mPresenter.attachView(this);
        initData();
        startLoad();
    }

    @Override
    public void onDestroyView() {
        // Detached with the view rather than the fragment, so no answer reaches a binding whose
        // view is gone.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Checked first, so pages that never registered with EventBus need nothing extra here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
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
    }
}
