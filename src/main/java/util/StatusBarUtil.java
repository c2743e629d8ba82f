/*
 * Adjusts the status bar: it makes the bar transparent over the content, pads a view back below
 * it, and sets a darkened bar colour.
 */
package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and the padding that keeps content below it.
 */
public class StatusBarUtil {
    /** Draws the window under a transparent status bar. */
    public static void setTransparent(Window window) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar and LAYOUT_STABLE keeps the
        // insets from shifting, which is why views then need applyPadding.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void applyPadding(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // The bar height is looked up by name as a platform dimension resource; when it is absent,
        // id is 0 and nothing is added.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the current padding, so each call moves the content down by
        // another bar height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Sets the status bar to a colour darkened by alpha (0 = the colour itself). */
    public static void setStatusBarColor(Activity activity, int colorRes, float alpha) {
        int color = ContextCompat.getColor(activity, colorRes);
        // Each channel is scaled by 1 - alpha: with alpha 0.2, a colour of (200, 100, 50) becomes
        // (160, 80, 40), and alpha 1 gives black. Color.rgb makes the result fully opaque.
        float f = 1 - alpha;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * f),
                (int) (Color.green(color) * f), (int) (Color.blue(color) * f)));
    }
}
