/*
 * Pairs an integer event code with its list of URL strings.
 */
package com.pellerex.ai.manage.bean

import java.io.Serializable

data class Monitor(
    var event: Int = 0,
    var urls: List<String> = listOf()
): Serializable
