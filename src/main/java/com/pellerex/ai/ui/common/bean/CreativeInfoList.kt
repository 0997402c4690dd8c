/*
 * Holds one named value with a privacy flag; no field has a default, so all three must be passed.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class CreativeInfoList(
    var name:String,
    var privacy:Boolean,
    var value:String):Serializable
