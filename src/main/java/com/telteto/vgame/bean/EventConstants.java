/*
 * Plain int constants for the int type and action values that a MessageEvent carries.
 */
package com.telteto.vgame.bean;

/**
 * Types and actions of the app's EventBus MessageEvents.
 */
public class EventConstants {
    public static final int REFRESH = 1;
    public static final int MAIN_HOME = 5;
    public static final int TIMELINE = 8;
}
