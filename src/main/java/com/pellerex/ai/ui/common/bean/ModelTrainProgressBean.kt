/*
 * Pairs a training progress value with a seconds count, both defaulting to zero.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class ModelTrainProgressBean(
    var progress: Float = 0f,//训练进度
    var seconds: Long = 0L//预计完成时间
) : Serializable
