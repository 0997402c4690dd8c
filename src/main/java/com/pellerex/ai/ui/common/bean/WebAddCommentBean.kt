/*
 * Serializable set of reply and resource identifiers; every field has a default, so it can be
 * built with no arguments.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class WebAddCommentBean(
    var replyCommentId: Long = 0,
    var replyToUserName: String = "",
    var resourceId: Long = 0,
    var resourceType: Int = 0
) : Serializable
