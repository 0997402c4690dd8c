/*
 * Serializable holder for a corpId string and a url string.
 */
package com.pellerex.ai.ui.module.mine.bean

import java.io.Serializable

data class ServiceConfigBean(
    var corpId: String = "",
    var url: String = "",
): Serializable
