package com.pellerex.ai.data.event.bus;

/**
 * Tells the follow feed that the user now follows someone.
 */
public class ObserveEvent {
}
