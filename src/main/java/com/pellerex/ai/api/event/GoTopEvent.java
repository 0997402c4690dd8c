package com.pellerex.ai.api.event;

/**
 * Asks the painter list to scroll back to its top.
 */
public class GoTopEvent {
}
