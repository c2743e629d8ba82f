/*
 * Keeps one joined room at a time in the static roomId and receiver, which every caller in the
 * process shares. joinChatRoom first leaves the previous room, then records and subscribes to the
 * new one. quitChatRoom clears that state only for the current listener, and sendMessage needs
 * roomId to have been set by a join.
 */
package com.telteto.vgame.rong;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import session.UserSession;

/**
 * The IM chat room of the live room the user is in: joining hands what others send there to the
 * room's listener; sendMessage sends to it as the signed-in user.
 */
public class ChatroomKit {
    private static String roomId;
    private static RongIMClient.OnReceiveMessageListener receiver;

    public static void joinChatRoom(String chatRoomId, RongIMClient.OnReceiveMessageListener listener) {
        // Drops the previous listener first. When nothing has been joined, receiver is null and
        // quitChatRoom returns at once.
        quitChatRoom(receiver);
        roomId = chatRoomId;
        receiver = listener;
        RongIMClient.getInstance().subscribe(Conversation.ConversationType.CHATROOM, chatRoomId, UserSession.getUserId(), listener);
    }

    /** Leaves the chat room this listener joined; a room joined later by another listener stays. */
    public static void quitChatRoom(RongIMClient.OnReceiveMessageListener listener) {
        if (listener == null) {
            return;
        }
        RongIMClient.getInstance().unsubscribe(listener);
        // Example: join room A with L1, then room B with L2, then quit with L1. L1 is unsubscribed
        // again, but receiver stays L2 and roomId stays B.
        if (listener == receiver) {
            receiver = null;
            roomId = null;
        }
    }

    public static void sendMessage(MessageContent content) {
        // Before any join, or after quitting, nothing is sent. The null callback means the send
        // result is never reported.
        if (roomId != null) {
            RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.CHATROOM, roomId,
                    UserSession.getUserId(), content), null);
        }
    }
}
