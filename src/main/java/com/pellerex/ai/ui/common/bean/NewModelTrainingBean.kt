/*
 * Holds one training image as an optional Bitmap and a url, with offsize and cover flags.
 */
package com.pellerex.ai.ui.common.bean

import android.graphics.Bitmap
import java.io.Serializable

data class NewModelTrainingBean(
    var bitmap: Bitmap? = null,
    var isOffSize: Boolean = false,//是否不合格
    var isCover: Boolean = false,//是否为封面
    var url: String = ""
) : Serializable
