/*
 * Serializable diamond range string and two Int counts, all empty or zero by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class ReceiveDiamondInfoBean(
    var diamondRange: String = "",
    var maxReceiveCount: Int = 0,
    var receiveCount: Int = 0,
) : Serializable
