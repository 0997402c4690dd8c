/*
 * Mutable, Java-serializable description of one image or media file: paths, size, format,
 * dimensions, duration and status.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * Every field has a default, so constructing with no arguments yields zeros, empty strings and
 * false.
 */
data class CoverImage(
        var ave: String = "",
        var centerAnchor: String = "",
        var duration: Double = 0.0,
        var fileSize: Int = 0,
        var format: String = "",
        var height: Int = 0,
        var id: Int = 0,
        var originalPath: String = "",
        var path: String = "",
        var status: String = "",
        var thumbnailPath: String = "",
        var width: Int = 0,
        var zoomIn: Boolean = false
) : Serializable
