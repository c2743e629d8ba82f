/*
 * Base for screens that show a single list. The adapter is built over mList before the base
 * onCreate runs. After that, the first RecyclerView in the inflated layout gets a vertical layout
 * manager and the adapter. Subclasses supply the row layout and the row binding, fill mList, and
 * answer refresh and load-more with startLoad and loadData.
 */
package com.telteto.vgame.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/**
 * A screen with one list: mList shown by mAdapter (rows of getItemLayoutById, bound by
 * bindItemData) in the first RecyclerView of the screen. The screen's list widget calls onRefresh
 * (→ startLoad, first page) and onLoadMore (→ loadData, next page).
 */
public abstract class BaseListActivity<T, B extends ViewBinding> extends MvpActivity<B> {
    protected final List<T> mList = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because the base onCreate calls initData, and subclasses
        // may use mAdapter there.
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutById(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindItemData(helper, item);
            }
        };
        // The clicked row's bean is taken from mList at the position the adapter reports.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(view, position, mList.get(position)));
        super.onCreate(savedInstanceState);
        // Searched only after super.onCreate, since binding is set there. A layout with no
        // RecyclerView is left without one, and nothing fails.
        RecyclerView list = findList(binding.getRoot());
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(mAdapter);
        }
    }

    /**
     * Depth-first in child order: returns the view itself if it is a RecyclerView, else the first
     * one among its descendants, else null. For example, a root LinearLayout holding a toolbar and
     * then a RecyclerView yields that RecyclerView.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    protected abstract int getItemLayoutById();

    /** Screens that add to it call super first. */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /** The binding that holds the list when it is not the screen's own; the list is looked up in binding. */
    protected ViewBinding getListViewBindingLayout() {
        return null;
    }

    protected abstract void bindItemData(BaseViewHolder holder, T bean);

    protected void onItemClick(View view, int position, T bean) {
    }

    /** Requests the next page. */
    protected abstract void loadData();

    /**
     * Refresh goes through startLoad, which subclasses override to reload from the first page; the
     * base startLoad does nothing.
     */
    public void onRefresh() {
        startLoad();
    }

    public void onLoadMore() {
        loadData();
    }

    protected boolean isLogin() {
        return UserSession.isSignedIn();
    }

    protected void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * mAdapter exists from the start of onCreate, so headers can be added from initData on.
     */
    protected void addHeaderView(View header) {
        mAdapter.addHeaderView(header);
    }

    /** Removes any header above the rows. */
    protected void removeHeaderView() {
        mAdapter.removeAllHeaderView();
    }
}
