package com.pellerex.ai.action

import com.pellerex.ai.util.SpUtils

/**
 * Counts the user's likes, collects and comments, kept across launches.
 */
object UserActionRecorder {
    private const val KEY = "userActionCount"

    fun record() {
        SpUtils.put(KEY, count() + 1)
    }

    /**
     * Zero until record() first runs; the stored value is read back as an Int.
     */
    fun count(): Int = SpUtils.get(KEY, 0) as Int
}
