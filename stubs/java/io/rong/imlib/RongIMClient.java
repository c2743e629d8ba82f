package io.rong.imlib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's RongIMClient, the IM service: an in-process message hub. A message
 * sent to a group, a chat room or a user reaches every listener subscribed to that conversation,
 * except the sender's own, on the hub's delivery thread (IM messages arrive off the main thread).
 * A listener gets a copy decoded from the bytes the content encoded. A private message from a user
 * on RongIM's blacklist is not delivered.
 */
public class RongIMClient {
    public enum ErrorCode { PARAMETER_ERROR }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final class Subscription {
        final Conversation.ConversationType type;
        final String targetId;
        final String userId;
        final OnReceiveMessageListener listener;

        Subscription(Conversation.ConversationType type, String targetId, String userId, OnReceiveMessageListener listener) {
            this.type = type;
            this.targetId = targetId;
            this.userId = userId;
            this.listener = listener;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService delivery = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-delivery");
        thread.setDaemon(true);
        return thread;
    });

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Listens, as userId, to one conversation: a group or chat room id, or for PRIVATE the user's own id.
     */
    public void subscribe(Conversation.ConversationType type, String targetId, String userId,
                          OnReceiveMessageListener listener) {
        // The SDK has no subscribe; its listeners are set with setOnReceiveMessageListener.
        subscriptions.add(new Subscription(type, targetId, userId, listener));
    }

    public void unsubscribe(OnReceiveMessageListener listener) {
        for (Subscription s : subscriptions) {
            if (s.listener == listener) subscriptions.remove(s);
        }
    }

    public void sendMessage(Message message, OperationCallback callback) {
        if (message.getTargetId() == null || message.getTargetId().isEmpty() || message.getContent() == null) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        byte[] data = message.getContent().encode();
        Class<? extends MessageContent> type = message.getContent().getClass();
        delivery.execute(() -> {
            // A blacklisted sender's private message is dropped silently here, and the sender
            // still gets onSuccess, where the SDK fails the send with REJECTED_BY_BLACKLIST.
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    && RongIM.getInstance().isInBlacklist(message.getSenderUserId())) {
                return;
            }
            for (Subscription s : subscriptions) {
                if (s.type == message.getConversationType() && s.targetId.equals(message.getTargetId())
                        && !s.userId.equals(message.getSenderUserId())) {
                    s.listener.onReceived(new Message(message.getConversationType(), message.getTargetId(),
                            message.getSenderUserId(), decode(type, data)), 0);
                }
            }
        });
        // onSuccess comes at once on the calling thread, before any delivery; the SDK reports only
        // after its server accepts the message, through a different send callback.
        if (callback != null) callback.onSuccess();
    }

    private static MessageContent decode(Class<? extends MessageContent> type, byte[] data) {
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor taking its encoded bytes", e);
        }
    }
}
