package com.pellerex.ai.api;

import com.pellerex.ai.util.LogUtils;

/**
 * The bodies of ResponseListener's default methods. A failed request has already been shown to the
 * user by the request builder's error toast, so a message is only logged here, and an exception is
 * handed on as its message.
 */
public final class ResponseDispatcher {
    private ResponseDispatcher() {
    }

    public static void dispatchMessage(ResponseListener listener, String message) {
        // The log line names the listener's class, so it shows which caller got the message.
        LogUtils.logWarning(listener.getClass().getName() + ": " + message);
    }

    public static void dispatchError(ResponseListener listener, Exception e) {
        // A null exception passes a null message on.
        listener.onMessage(e == null ? null : e.getMessage());
    }
}
