package com.pellerex.ai.data.common.event;

/**
 * Posted when an ad has been loaded.
 */
public class AdLoadedEvent {
}
