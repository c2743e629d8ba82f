/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener
 * (com.scwang.smartrefresh.layout.listener.OnRefreshListener), told when a pull starts refreshing.
 */
package com.scwang.smartrefresh.layout.listener;

import refresh.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * The library passes its own api.RefreshLayout here, not this project's
     * refresh.api.RefreshLayout.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
