/*
 * A Dialog on the dialog2 style whose layout is set in the constructor, so setTitle and addItems
 * can find their views before show. addItems wires each row through item(), which closes the menu
 * and then runs the row's listener call only if a listener is set. The kick row is hidden unless
 * the session role is one of the two listed values, and it reports its own label text.
 */
package app.beauty;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;

import session.UserSession;

/**
 * The manage menu of a user card: block, block from chat, report, kick or block from the room (for
 * roles "9" and "5" only), cancel. A pick closes the menu and tells the listener.
 */
public class ReportMenuDialog extends Dialog {
    private ReportListener listener;

    public interface ReportListener {
        void onAddBlack();

        void onReportRequested();

        void onAddChatBlack();

        void onNoOp();

        void onKickRequested(String item);
    }

    public ReportMenuDialog(FragmentActivity activity) {
        super(activity, R.style.dialog2);
        setContentView(R.layout.dialog_report_menu);
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.report_menu_title)).setText(title);
    }

    /**
     * Call once after construction. The listener is read at click time, so setListener may come
     * before or after this call.
     */
    public void addItems() {
        item(R.id.report_block, () -> listener.onAddBlack());
        item(R.id.report_chat_block, () -> listener.onAddChatBlack());
        item(R.id.report_report, () -> listener.onReportRequested());
        item(R.id.report_cancel, () -> listener.onNoOp());
        TextView kick = findViewById(R.id.report_kick);
        boolean mayKick = "9".equals(UserSession.getRole()) || "5".equals(UserSession.getRole());
        kick.setVisibility(mayKick ? View.VISIBLE : View.GONE);
        item(R.id.report_kick, () -> listener.onKickRequested(kick.getText().toString()));
    }

    private void item(int id, Runnable action) {
        findViewById(id).setOnClickListener(v -> {
            // The menu closes on every pick, including cancel, whether or not a listener is set.
            dismiss();
            if (listener != null) {
                action.run();
            }
        });
    }

    public void showMenu() {
        // A call while the menu is already showing does nothing.
        if (!isShowing()) {
            show();
        }
    }
}
