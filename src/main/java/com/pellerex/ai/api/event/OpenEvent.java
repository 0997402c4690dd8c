package com.pellerex.ai.api.event;

/**
 * Posted when the painter page opens.
 */
public class OpenEvent {
}
