package com.pellerex.ai.api.exception;

/**
 * A business error that the server reports with its code and a message meant for the user.
 */
public class BizException extends RuntimeException {
    /**
     * The server's error code, kept apart from the message the user sees.
     */
    private final int code;

    public BizException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
