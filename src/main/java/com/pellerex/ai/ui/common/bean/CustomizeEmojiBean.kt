/*
 * Holds an emoji entry's id and url and three flags, all false by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class CustomizeEmojiBean(
    var id: Long = 0L,
    var url: String = "",
    var visible: Boolean = false,
    var own: Boolean = false,
    var select: Boolean = false,
): Serializable
