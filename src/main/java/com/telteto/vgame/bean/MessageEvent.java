/*
 * Immutable: both ints are final and fixed at construction, so a posted event cannot change while
 * subscribers read it.
 */
package com.telteto.vgame.bean;

/**
 * An EventBus event: a type (which screen or list it is for) and an action.
 */
public class MessageEvent {
    private final int type;
    private final int action;

    public MessageEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
