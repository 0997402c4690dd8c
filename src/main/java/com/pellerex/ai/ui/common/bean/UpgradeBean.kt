/*
 * Serializable upgrade data where every field defaults to empty or false, and fileSize is kept as
 * a String.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class UpgradeBean(
    var appVersion :String = "",
    var fileMd5 : String ="",
    var fileSize:String = "",
    var fileUrl:String = "",
    var forceUpgrade:Boolean = false,
    var hasUpdate:Boolean=false,
    var upgradeContent:String = ""
) :Serializable
