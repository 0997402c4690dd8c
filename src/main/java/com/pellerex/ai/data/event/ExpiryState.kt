/*
 * Holds a millisecond time value together with an on/off flag.
 */
package com.pellerex.ai.data.event

class ExpiryState(
    val timeMillis: Long,
    val enabled: Boolean
)
