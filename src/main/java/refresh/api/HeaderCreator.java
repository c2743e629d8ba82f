/*
 * Factory contract: builds a RefreshHeader for a given context and RefreshLayout.
 */
package refresh.api;

import android.content.Context;

public interface HeaderCreator {
    RefreshHeader create(Context context, RefreshLayout layout);
}
