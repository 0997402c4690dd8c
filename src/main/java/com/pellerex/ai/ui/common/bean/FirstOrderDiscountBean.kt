/*
 * Serializable pair of a discount and its expireTime, both defaulting to zero.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class FirstOrderDiscountBean(
    var discount:Double = 0.0,
    var expireTime:Long = 0
): Serializable
