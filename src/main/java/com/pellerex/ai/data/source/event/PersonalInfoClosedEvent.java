package com.pellerex.ai.data.source.event;

/**
 * Posted when the personal-info screen closes.
 */
public class PersonalInfoClosedEvent {
}
