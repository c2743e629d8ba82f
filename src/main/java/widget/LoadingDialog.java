/*
 * A dialog that shows only a progress spinner on a transparent background.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while the app waits for something (an ad, an answer).
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back presses and outside taps don't close it; whoever shows it must dismiss it.
        setCancelable(false);
        if (getWindow() != null) {
            // Clears the default dialog frame so that only the spinner is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
