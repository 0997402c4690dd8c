package com.pellerex.ai.api.bean;

/**
 * Posted on the EventBus with the number of unread messages.
 */
public class MsgCountEvent {

    /**
     * Final, so no receiver can change the count that other subscribers see.
     */
    public final int count;

    public MsgCountEvent(int count) {
        this.count = count;
    }
}
