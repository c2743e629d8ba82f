/*
 * A DialogFragment that sends and shows private text messages with one user through RongIMClient.
 * The caller shows it and then calls openChatWithDelay, which after a fixed delay sets the peer,
 * writes the title and subscribes the receiver. Until then userId is null and Send does nothing.
 * Received messages are filtered down to the peer's text and appended on the main thread, and
 * onDestroyView drops any pending posts and unsubscribes.
 */
package app.beauty;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.callgo.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import session.UserSession;

/**
 * A private chat with one user over IM, opened from a user card in a live room (roomId, hostId: the
 * room and its host). Lines read "name: text"; a sent line carries the sender's name in its extra.
 */
public class PmChatDialog extends DialogFragment {
    /**
     * The delay gives the just-shown dialog time to create its view, which the delayed task reads
     * through getView().
     */
    private static final long OPEN_DELAY_MS = 300;
    private static PmChatDialog instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RongIMClient.OnReceiveMessageListener receiver = this::onReceived;
    private String roomId = "";
    private String hostId = "";
    private String userId;
    private TextView lines;

    /** The dialog, or a new one while the last is still shown. */
    public static PmChatDialog getInstance() {
        // An added instance is already on screen, so a fresh one is made instead of showing it
        // twice; an instance that is not added is reused.
        if (instance == null || instance.isAdded()) {
            instance = new PmChatDialog();
        }
        return instance;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a window as wide as the screen, as the card's other dialogs have
        setStyle(STYLE_NO_TITLE, R.style.dialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pm_chat, container, false);
        lines = view.findViewById(R.id.pm_messages);
        EditText input = view.findViewById(R.id.pm_input);
        view.findViewById(R.id.pm_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (userId == null || text.isEmpty()) {
                return;
            }
            TextMessage message = TextMessage.obtain(text);
            message.setExtra(UserSession.getUserName());
            RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.PRIVATE, userId,
                    UserSession.getUserId(), message), null);
            // The sent line is shown locally at once; the send passes a null callback, so nothing
            // here waits for or reacts to the send result.
            lines.append(UserSession.getUserName() + ": " + text + "\n");
            input.setText("");
        });
        return view;
    }

    /** Opens the chat with this user once the dialog, shown just before, has its view. */
    public void openChatWithDelay(String userId) {
        handler.postDelayed(() -> {
            this.userId = userId;
            ((TextView) getView().findViewById(R.id.pm_title)).setText(userId);
            RongIMClient.getInstance().subscribe(Conversation.ConversationType.PRIVATE, UserSession.getUserId(),
                    UserSession.getUserId(), receiver);
        }, OPEN_DELAY_MS);
    }

    private boolean onReceived(Message message, int left) {
        // Only text from the current peer is shown; other senders and other content types are
        // dropped.
        if (message.getSenderUserId().equals(userId) && message.getContent() instanceof TextMessage) {
            TextMessage text = (TextMessage) message.getContent();
            // Views may only change on the main thread, so the append is posted to the main-looper
            // handler.
            handler.post(() -> lines.append(text.getExtra() + ": " + text.getContent() + "\n"));
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Removing every callback also cancels a pending open, so a dialog closed within the delay
        // never subscribes.
        handler.removeCallbacksAndMessages(null);
        RongIMClient.getInstance().unsubscribe(receiver);
        super.onDestroyView();
    }
}
