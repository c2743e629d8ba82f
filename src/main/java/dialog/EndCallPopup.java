/*
 * A Dialog built entirely in its constructor, so setListener, setMessage and setButtonText can be
 * called any time after it, before or after show().
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.live.callgo.R;

/**
 * Asks whether to end a running call. "Continue call" closes the popup; the end button tells the
 * listener.
 */
public class EndCallPopup extends Dialog {
    public interface Listener {
        void onEndCall();
    }

    private Listener listener;

    public EndCallPopup(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_end_call);
        findViewById(R.id.tv_end_call_cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the popup; the listener must close it, and without a listener
        // the tap does nothing.
        findViewById(R.id.tv_end_call_confirm).setOnClickListener(v -> {
            if (listener != null) listener.onEndCall();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_end_call_message)).setText(message);
    }

    public void setButtonText(String text) {
        ((TextView) findViewById(R.id.tv_end_call_confirm)).setText(text);
    }
}
