package com.pellerex.ai.net.api.event;

/**
 * Posted when the onboarding questionnaire closes.
 */
public class CollectInfoCloseEvent {
}
