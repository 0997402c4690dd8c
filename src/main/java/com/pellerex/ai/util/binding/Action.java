/*
 * A callback that takes no argument and returns nothing; ReplyCommand runs it from execute().
 */
package com.pellerex.ai.util.binding;

public interface Action {
    void call();
}
