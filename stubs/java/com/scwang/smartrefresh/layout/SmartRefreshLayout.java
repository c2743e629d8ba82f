/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
 * around one content view that starts refreshing when the content is pulled down past the header
 * height (or on autoRefresh), tells its OnRefreshListener and ends through finishRefresh. It
 * implements the project's own refresh.api.RefreshLayout.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import refresh.api.RefreshLayout;
import refresh.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_SHOWN_MS = 300;

    private RefreshState state = RefreshState.None;
    private OnRefreshListener onRefreshListener;
    private int headerHeight;
    private boolean headerTranslationContent = true;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (100 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /**
     * Opens the header and starts refreshing as a full pull would. False while not at rest.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        // No header view is drawn, and opening is instant here: only the content shifts down by
        // headerHeight, where the library animates its header into view.
        moveSpinner(headerHeight, 1f);
        state = RefreshState.Refreshing;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                state = RefreshState.RefreshFinish;
                postDelayed(() -> {
                    moveSpinner(0, 0f);
                    state = RefreshState.None;
                }, FINISH_SHOWN_MS);
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            View content = getChildAt(0);
            return e.getY() - downY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean pulling = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling || state == RefreshState.None) {
                    int offset = Math.max(0, (int) ((e.getY() - downY) * DRAG_RATE));
                    moveSpinner(offset, offset / (float) headerHeight);
                    state = offset == 0 ? RefreshState.None : offset < headerHeight
                            ? RefreshState.PullDownToRefresh : RefreshState.ReleaseToRefresh;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (pulling) {
                    moveSpinner(0, 0f);
                    state = RefreshState.None;
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    /**
     * The percent argument is ignored here, and only the first child's translation changes.
     */
    @Override
    public boolean moveSpinner(int offset, float percent) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        content.setTranslationY(headerTranslationContent ? offset : 0);
        return true;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        if (primaryColorId.length > 0) {
            // Only the first colour is used, and it paints this layout's own background, whereas
            // the library tints its header and footer with these colours.
            setBackgroundColor(ContextCompat.getColor(getContext(), primaryColorId[0]));
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enableHeaderTranslationContent) {
        headerTranslationContent = enableHeaderTranslationContent;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isEnableRefresh() {
        // Always true here; the library lets setEnableRefresh turn pulling off.
        return true;
    }

    /** No footer: this stand-in does not load more. */
    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableHeaderTranslation() {
        return headerTranslationContent;
    }

    @Override
    public boolean isEnableFooterTranslation() {
        return false;
    }

    @Override
    public boolean isEnableOverScroll() {
        return false;
    }

    @Override
    public boolean isEnableAutoLoadMore() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFooterNoMoreData() {
        return false;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
