/*
 * Wraps a RadioGroup listener so each selection change goes to the wrapped listener first; then
 * the child whose id matches checkedId is passed to PageTracer.traceView.
 */
package com.pellerex.ai.util

import android.widget.RadioGroup
import com.pellerex.ai.aspectj.PageTracer

class RadioGroupCheckWrapper(private val listener: RadioGroup.OnCheckedChangeListener) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        listener.onCheckedChanged(group, checkedId)
        var i = 0
        // Only direct children are scanned, so a button nested inside another layout within the
        // group is never traced.
        while (i < group.childCount) {
            if (group.getChildAt(i).id == checkedId) {
                PageTracer.traceView(group.getChildAt(i))
            }
            i++
        }
    }
}
