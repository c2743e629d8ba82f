/*
 * Plain static fields shared across screens; CallService sets isReady to true in connect.
 */
package store;

/**
 * What the call and chat screens tell the push handler: whether the app is in front, the
 * chat that is open, and whether the video engine is ready.
 */
public class CallState {
    public static boolean appInForeground;
    public static boolean isReady;
    public static String currentChatUid = "";
}
