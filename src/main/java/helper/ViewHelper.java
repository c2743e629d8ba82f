/*
 * Sets a spacer view to the status bar height and then shows the header.
 */
package helper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets up a screen header whose background reaches under the status bar.
 */
public class ViewHelper {
    /** Makes the header's statusBar spacer as tall as the status bar and shows the header. */
    public static void setupView(View statusBar, View headerRoot) {
        int id = statusBar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // getIdentifier returns 0 when no such dimen exists. The spacer then gets height 0 rather
        // than a failed lookup.
        params.height = id > 0 ? statusBar.getResources().getDimensionPixelSize(id) : 0;
        statusBar.setLayoutParams(params);
        headerRoot.setVisibility(View.VISIBLE);
    }
}
