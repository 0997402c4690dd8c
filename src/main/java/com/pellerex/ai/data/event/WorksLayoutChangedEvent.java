package com.pellerex.ai.data.event;

/**
 * Posted when the user has chosen another layout for works lists; the lists redraw.
 */
public class WorksLayoutChangedEvent {
}
