/*
 * Contract shared by refresh headers and footers: each exposes its view, spinner style and
 * colours, receives the kernel and heights on initialisation, handles horizontal drags, and
 * returns an int when finishing.
 */
package refresh.api;

import android.view.View;

import refresh.constant.SpinnerStyle;
import refresh.listener.ComponentListener;

public interface RefreshComponent extends ComponentListener {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);
    boolean isSupportHorizontalDrag();
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);
    int onFinish(RefreshLayout layout, boolean success);

}
