/*
 * Abstract base whose subclasses each supply a long through getValue.
 */
package com.pellerex.ai.data.event;

public abstract class ValueSource {

    public abstract long getValue();

}
