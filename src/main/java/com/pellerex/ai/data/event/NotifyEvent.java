/*
 * Data-free type: no fields, just a public no-argument constructor.
 */
package com.pellerex.ai.data.event;

public class NotifyEvent {

    public NotifyEvent() {
    }
}
