package com.pellerex.ai.api;

/**
 * Receives the result of one request: the parsed data on success, a message or an exception on
 * failure. onSuccess is the single abstract method, so a lambda can stand for a listener.
 */
@FunctionalInterface
public interface ResponseListener<T> {
    void onSuccess(T data);

    default void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    /**
     * An overridden onMessage also receives exceptions, as their message, unless onError is
     * overridden as well.
     */
    default void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }
}
