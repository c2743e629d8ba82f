package com.telteto.vgame.rong;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import session.UserSession;

/**
 * Sends the app's IM messages as the signed-in user.
 */
public class RongIMUtils {
    public static void sendMessageGroup(String groupId, MessageContent content) {
        RongIMClient.getInstance().sendMessage(
                new Message(Conversation.ConversationType.GROUP, groupId, UserSession.getUserId(), content), null);
    }
}
