/*
 * Defines an unchecked exception, so callers need not declare or catch it, whose constructors pass
 * the message, the cause and the suppression and stack-trace options straight to RuntimeException.
 */
package com.pellerex.ai.api.exception;

public class LoginRequiredException extends RuntimeException {
    public LoginRequiredException() {
    }

    public LoginRequiredException(String message) {
        super(message);
    }

    public LoginRequiredException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoginRequiredException(Throwable cause) {
        super(cause);
    }

    public LoginRequiredException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
