/*
 * Serializable public key string with a Long timestamp, defaulting to empty and zero.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class PublicKeyBean(
    var publicKey: String = "",
    var timestamp: Long = 0,
) : Serializable
