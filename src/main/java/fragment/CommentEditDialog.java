/*
 * A DialogFragment that reads its arguments once in onCreateView and decides from the session user
 * id which actions to show. It reports the chosen action to a CommentEditListener set by the host.
 * It never edits or deletes anything itself.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.callgo.R;

import session.UserSession;

/**
 * Edit or delete one comment of a timeline post. Arguments: user_id_post (the poster),
 * user_id_comment (the commenter), comment (its text), id_img_comment (its id). The commenter may
 * edit and delete it; the poster may delete it; anyone else can only cancel.
 */
public class CommentEditDialog extends DialogFragment {
    public interface CommentEditListener {
        void onCommentEdited(String newComment);

        void onCommentDeleted(String idImgComment);

        void onCancel();
    }

    private CommentEditListener listener;

    public void setCommentEditListener(CommentEditListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_edit, container, false);
        // Throws IllegalStateException if the dialog was shown without arguments.
        Bundle args = requireArguments();
        String me = UserSession.getUserId();
        // A null or empty session id matches nobody. For example, with commenter "7" and poster
        // "3": user "7" can edit and delete, user "3" can only delete, and user "5" sees only
        // cancel.
        boolean author = !TextUtils.isEmpty(me) && me.equals(args.getString("user_id_comment"));
        boolean poster = !TextUtils.isEmpty(me) && me.equals(args.getString("user_id_post"));

        EditText edtComment = view.findViewById(R.id.edtEditComment);
        edtComment.setText(args.getString("comment"));
        // Disabled for anyone but the commenter, who can read the text but not change it.
        edtComment.setEnabled(author);
        View btnSave = view.findViewById(R.id.btnCommentSave);
        btnSave.setVisibility(author ? View.VISIBLE : View.GONE);
        View btnDelete = view.findViewById(R.id.btnCommentDelete);
        btnDelete.setVisibility(author || poster ? View.VISIBLE : View.GONE);

        btnSave.setOnClickListener(v -> {
            String text = edtComment.getText().toString().trim();
            // Whitespace-only text is rejected too, since it is trimmed first; a valid save leaves
            // dismissing to the listener.
            if (text.isEmpty()) {
                Toast.makeText(requireContext(), R.string.text_not_null_comment, Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onCommentEdited(text);
            }
        });
        // Delete dismisses even when no listener is set, so the dialog always closes after it.
        btnDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentDeleted(args.getString("id_img_comment"));
            }
            dismiss();
        });
        view.findViewById(R.id.btnCommentCancel).setOnClickListener(v -> {
            // With a listener, closing is left to it; without one, the dialog closes itself.
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
        return view;
    }
}
