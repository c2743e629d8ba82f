package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's Conversation: only the kinds of conversation a message goes to.
 */
public class Conversation {
    /**
     * Only three of the SDK's conversation types.
     */
    public enum ConversationType { PRIVATE, GROUP, CHATROOM }
}
