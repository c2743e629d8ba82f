/*
 * Handle passed to components: exposes the layout and its state, plus chainable setters for
 * heights, maximum drag rate and resetting the status.
 */
package refresh.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
    int getRefreshState();

    RefreshKernel setHeaderHeight(int height);

    RefreshKernel setFooterHeight(int height);

    RefreshKernel resetStatus();
    RefreshKernel setMaxDragRate(int maxDragRate);

}
