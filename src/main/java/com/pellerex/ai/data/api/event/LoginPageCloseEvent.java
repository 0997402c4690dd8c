package com.pellerex.ai.data.api.event;

/**
 * Posted when the login screen closes.
 */
public class LoginPageCloseEvent {
}
