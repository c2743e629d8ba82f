/*
 * Refresh component that also receives the header's drag and release progress together with its
 * heights.
 */
package refresh.api;

public interface RefreshHeader extends  RefreshComponent {
    void onHeaderReleased(float percent, int offset, int headerHeight, int extendHeight);
    void onHeaderMoving(float percent, int offset, int headerHeight, int extendHeight);
}
