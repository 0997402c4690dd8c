/*
 * Mutable, Java-serializable record of a named configuration with ids, prompt texts and a cover
 * image link.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * Only isSelected lacks a default, so every constructor call must pass it.
 */
data class Config(
        var categoryId: Long = 0,
        var coverImageUrl: String = "",
        var defaultPrompt: String = "",
        var id: Long = 0,
        var name: String = "",
        var negativePrompt: String = "",
        var tagId: Long = 0,
        var isSelected: Boolean
):Serializable
