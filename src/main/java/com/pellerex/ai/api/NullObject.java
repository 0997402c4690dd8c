package com.pellerex.ai.api;

/**
 * Stands for the empty data of a successful response; the request builder hands it on as null.
 */
public class NullObject {
}
