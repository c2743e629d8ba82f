/*
 * Converts dp to pixels by the screen density, rounded, so 10 dp at density 1.5 gives 15.
 */
package util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
