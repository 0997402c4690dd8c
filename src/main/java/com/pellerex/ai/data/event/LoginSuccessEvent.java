package com.pellerex.ai.data.event;

/**
 * Posted when the user has logged in; open screens reload what depends on the account.
 */
public class LoginSuccessEvent {
}
