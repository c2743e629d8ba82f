package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's MessageContent: the body of an IM message. A message type encodes
 * itself to bytes and has a constructor taking those bytes, so what a receiver gets is a copy
 * decoded from what was sent, as over a network.
 */
public abstract class MessageContent {
    public abstract byte[] encode();
}
