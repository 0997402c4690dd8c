package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 打赏bean类
 *
 */
data class DonateBean(
    var goodsList: List<Goods> = listOf(),
    var tipText: String = "",
):Serializable
