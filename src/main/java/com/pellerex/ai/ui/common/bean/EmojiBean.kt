/*
 * Holds an emoji's name and url, both empty strings by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class EmojiBean(var name:String = "",
                     var url:String = ""
):
    Serializable
