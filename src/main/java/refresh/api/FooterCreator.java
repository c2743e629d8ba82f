/*
 * Factory contract: builds a RefreshFooter for a given context and RefreshLayout.
 */
package refresh.api;

import android.content.Context;

public interface FooterCreator {

    RefreshFooter create(Context context, RefreshLayout layout);
}
