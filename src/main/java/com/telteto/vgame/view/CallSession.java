/*
 * Holds one static flag, starting false, that callers set and read to record whether an incoming
 * call screen is up.
 */
package com.telteto.vgame.view;

/**
 * Whether an incoming call screen is showing: a call push in the foreground opens one only when none is.
 */
public class CallSession {
    private static boolean incomingShown;

    public static boolean isIncomingShown() {
        return incomingShown;
    }

    public static void setIncomingShown(boolean shown) {
        incomingShown = shown;
    }
}
