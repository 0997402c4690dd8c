package com.pellerex.ai.data.common.event;

/**
 * Posted when the preview screen pauses.
 */
public class PausedEvent {
}
