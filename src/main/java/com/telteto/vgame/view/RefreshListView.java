/*
 * Wraps a RecyclerView in a SmartRefreshLayout and routes both triggers to the hosting
 * BaseListActivity, found by unwrapping the view's context. A pull starts the layout's refresh
 * state; a downward scroll that reaches the bottom sets loadingMore and asks for more. Both states
 * stay on until the screen calls finishLoad.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telteto.vgame.base.BaseListActivity;

/**
 * The list of a BaseListActivity with pull-to-refresh and load-more: a pull (or startRefresh) calls
 * the screen's onRefresh, scrolling to the end calls its onLoadMore; finishLoad ends either.
 */
public class RefreshListView extends SmartRefreshLayout {
    private final RecyclerView recyclerView;
    private boolean loadingMore;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no BaseListActivity host, nothing is loaded, and the refresh spinner stays until
        // finishLoad is called.
        setOnRefreshListener(layout -> {
            BaseListActivity<?, ?> host = host();
            if (host != null) {
                host.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                BaseListActivity<?, ?> host = host();
                // Loads more only when all of these hold: the list is scrolling down (dy > 0), it
                // can scroll no further down, no load-more is pending and no refresh is running.
                // loadingMore blocks repeat calls from later scroll events.
                if (dy > 0 && !loadingMore && !isRefreshing() && !view.canScrollVertically(1) && host != null) {
                    loadingMore = true;
                    host.onLoadMore();
                }
            }
        });
    }

    private BaseListActivity<?, ?> host() {
        Context context = getContext();
        // A view's context may be a wrapper, such as a theme wrapper around the activity. Base
        // contexts are followed until the activity or a non-wrapper is reached.
        while (!(context instanceof BaseListActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof BaseListActivity ? (BaseListActivity<?, ?>) context : null;
    }

    /** Starts a refresh as a pull would. */
    public void startRefresh() {
        autoRefresh();
    }

    /** Ends the refresh or load-more in progress. */
    public void finishLoad() {
        // Clears loadingMore, without which no further load-more would fire, and ends the refresh
        // with no delay. It is called to end either kind of load.
        loadingMore = false;
        finishRefresh(0);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
