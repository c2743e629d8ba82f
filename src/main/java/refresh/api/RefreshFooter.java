/*
 * Refresh component that also receives the footer's drag and release progress together with its
 * heights.
 */
package refresh.api;

public interface RefreshFooter extends  RefreshComponent {
    void onFooterReleased(float percent, int offset, int footerHeight, int extendHeight);
    void onFooterMoving(float percent, int offset, int footerHeight, int extendHeight);
}
