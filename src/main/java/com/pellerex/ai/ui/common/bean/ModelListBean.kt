/*
 * Holds one model's fields as mutable, defaulted, Serializable properties, so the whole record can
 * be copied or passed as one object.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * Only select has no default, so every caller must pass it.
 */
data class ModelListBean(
    var aiTrainingState: Int = 0,
    var coverDetailId: Long = 0L,
    var coverImageUrl: String = "",
    var createAt: String = "",
    var deleted: Boolean = false,
    var id: Long = 0,
    var modeConfigId: Long = 0,
    var modelName: String = "",
    var modelType: Long = 0,
    var platform: Int = 0,
    var spiritChangeId: Long = 0,
    var updateAt: String = "",
    var paintingSign: String = "",
    var useSpirit: Int = 0,/*使用训练消耗的灵感*/
    var progress: Float = 0f,
    var seconds: Long = 0L,
    var userId: Long = 0L,
    var select: Boolean
) : Serializable
