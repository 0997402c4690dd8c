/*
 * A callback that takes one argument; ReplyCommand runs it from executeWith(T).
 */
package com.pellerex.ai.util.binding;

public interface Consumer <T>{
    void accept(T t);
}
