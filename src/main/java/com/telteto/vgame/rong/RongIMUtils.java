/*
 * Sends IM messages through the shared RongIMClient, with the signed-in user's id from UserSession
 * put into each Message. One method sends any content to a group; the other sends a
 * picture-and-text message to one user.
 */
package com.telteto.vgame.rong;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import session.UserSession;

/**
 * Sends the app's IM messages as the signed-in user.
 */
public class RongIMUtils {
    public static void sendMessageGroup(String groupId, MessageContent content) {
        // The callback is null, so a failed send is never reported back to the caller.
        RongIMClient.getInstance().sendMessage(
                new Message(Conversation.ConversationType.GROUP, groupId, UserSession.getUserId(), content), null);
    }

    /** A private chat message to userId: a text with a picture (e.g. a gift sent to them). */
    public static void sendPicTextMessage(String userId, String text, String imageUrl) {
        // The signed-in user's name, the text and the picture URL all go into one rich-content
        // message.
        RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.PRIVATE, userId,
                UserSession.getUserId(), RichContentMessage.obtain(UserSession.getUserName(), text, imageUrl)), null);
    }
}
