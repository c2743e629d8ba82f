/*
 * Contract for the pull-to-refresh container. Its setters return the layout so calls can be
 * chained. Its queries report whether refresh, load-more, translation and over-scroll are enabled,
 * the current RefreshState, and whether a refresh or load is running; moveSpinner takes an offset
 * and a percent.
 */
package refresh.api;

import android.view.ViewGroup;

import refresh.constant.RefreshState;

public interface RefreshLayout {

    RefreshLayout setPrimaryColorsId(int ...primaryColorId);

    RefreshLayout setHeaderHeight(int headerHeight);

    RefreshLayout setEnableNestedScroll(boolean enabled);
    RefreshLayout finishRefresh(int delayed);

    ViewGroup getLayout();

    boolean isEnableRefresh();

    boolean isEnableLoadMore();

    boolean isEnableHeaderTranslation();

    boolean isEnableFooterTranslation();

    boolean isEnableOverScroll();

    boolean isEnableAutoLoadMore();
    boolean isRefreshing();

    boolean isLoading();

    boolean isFooterNoMoreData();

    RefreshState getState();

    boolean moveSpinner(int offset, float percent);

    RefreshLayout setEnableHeaderTranslationContent(boolean enableHeaderTranslationContent);

}
