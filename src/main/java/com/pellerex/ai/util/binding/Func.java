/*
 * A callback that takes no argument and returns a value; ReplyCommand uses it as a Boolean gate.
 */
package com.pellerex.ai.util.binding;

public interface Func<T> {
     T call();
}
