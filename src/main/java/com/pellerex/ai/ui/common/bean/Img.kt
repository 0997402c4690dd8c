/*
 * Serializable image record; showInpaint and disabledInpaint have no defaults, so every
 * constructor call must pass both.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Img(
    var pid:Long = 0,
    var url: String = "",
    var auditMsg:String = "",
    var upscale:Boolean = false,
    var showInpaint:Boolean,
    var disabledInpaint:Boolean
): Serializable
