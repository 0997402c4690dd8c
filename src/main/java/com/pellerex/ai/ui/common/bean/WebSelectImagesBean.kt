/*
 * Read-only serializable request where maxCount is required, callback may be null, and tokenType
 * has a default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class WebSelectImagesBean(
    val maxCount: Int,
    val callback: String? = null,
    val tokenType: String = ""
) : Serializable
