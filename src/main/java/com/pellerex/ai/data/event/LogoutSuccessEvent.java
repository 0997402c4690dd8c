package com.pellerex.ai.data.event;

/**
 * Posted when the user has logged out.
 */
public class LogoutSuccessEvent {
}
