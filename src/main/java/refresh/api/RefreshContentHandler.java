/*
 * Contract for the content wrapped by a refresh layout: it measures and lays out that content and
 * says whether it can refresh or scroll, with a pluggable ScrollableChecker. It also takes
 * touch-downs, scroll positions and spinner offsets, and builds animator update listeners from a
 * kernel, an offset, a boundary and a target.
 */
package refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public interface RefreshContentHandler {
    void measure(int widthSpec, int heightSpec);
    int getMeasuredWidth();
    int getMeasuredHeight();
    void layoutContent(int l, int t, int r, int b);

    boolean canRefresh();
    boolean isContentScrollable();
    View getView();
    View getScrollableView();
    ViewGroup.LayoutParams getLayoutParams();

    void cancelAnimation();
    void setRefreshChecker(ScrollableChecker scrollableChecker);
    void onScrollPosition(int left, int top);
    void onActionDown(MotionEvent e);
    void setEnableRefresh(boolean enable);
    void setSpinnerOffset(int offset);
    void onContentChanged(RefreshKernel kernel, View content, View indicator);
    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(RefreshKernel kernel, int offset, int boundary, int to);

}
