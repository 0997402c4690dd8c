/*
 * Declares an empty public class with no fields or methods.
 */
package com.pellerex.ai.api.placeholder;

public class ApiPlaceholder {
}
