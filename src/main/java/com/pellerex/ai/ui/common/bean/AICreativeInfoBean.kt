/*
 * Holds one creative entry's prompts, style, image, rate values and owner id, plus optional Works
 * and nested CreativeInfoList items. Every field has a default, so the bean can be built empty,
 * and it can be sent through Java serialization.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class AICreativeInfoBean(
    var createAt: String="",
    var description: String="",
    var id: Int=0,
    var imageUrl: String="",
    var imgShape: Int=0,
    var negativePromptZh: String="",
    var promptZh: String="",
    var styleName: String="",
    var tags: String="",
    var title: String="",
    var detailRate: Float = 0f,
    var similarityVal: String="",
    var type: Int = 0,
    var userId: Long = 0L,
    var works: Works?=null,
    var creativeModelName: String="",
    var creativeInfoList: MutableList<CreativeInfoList> = mutableListOf(),
    var drawSameConsumeCount: Int = 0
) : Serializable
