/*
 * Smooth-scrolls so the target item's top edge lines up with the list's top edge, whichever way
 * the list moves.
 */
package com.pellerex.ai.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller : LinearSmoothScroller {
    /**
     * Constructor.
     *
     * @param context Current context
     */
    constructor(context: Context) : super(context)

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
