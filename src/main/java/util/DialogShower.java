/*
 * Shows a dialog only when the activity behind its context, if any, is neither finishing nor
 * destroyed. A null dialog is ignored.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows a dialog unless its activity is already finishing.
 */
public class DialogShower {
    public static void show(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        // A dialog's context is often a theme wrapper, so base contexts are peeled off until an
        // Activity appears; with no Activity underneath, the dialog is shown unchecked.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dialog.show();
    }
}
