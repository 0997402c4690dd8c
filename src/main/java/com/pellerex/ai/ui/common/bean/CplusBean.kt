package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 *   des:c+身份标签
 */
data class CplusBean (
    var cplusIcon: String = "",
    var expiryAt: String = "",
    var getCoinCount: Int = 0,
    var getDiamondCount: Int = 0,
    var userId: Long = 0,
    var cplusCombo: CplusComboBean? = null
) : Serializable
