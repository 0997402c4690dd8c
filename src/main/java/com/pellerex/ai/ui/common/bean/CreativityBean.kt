/*
 * Holds one record's title, description, status, follow count, end time, and target and total
 * prices.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * Every field has a default, so an instance can be built without arguments, with zero numbers and
 * empty strings.
 */
data class CreativityBean(
    var coverImageId: Long  =0,
    var description: String = "",
    var doujin: String = "",
    var endAt: String = "",
    var followNum: Int = 0,
    var id: Long = 0,
    var status: Int = 0,
    var targetPrice: Double = 0.00,
    var title: String = "",
    var totalPrice: Double = 0.00
):Serializable
