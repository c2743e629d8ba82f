/*
 * Tests a view for whether it can refresh and whether it scrolls.
 */
package refresh.api;

import android.view.View;

public interface ScrollableChecker {

    boolean canRefresh(View view);
    boolean isScrollable(View view);

}
