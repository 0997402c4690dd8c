/*
 * Wraps a checked-change listener so each change reaches the wrapped listener first, and only then
 * passes the button to PageTracer.traceView.
 */
package com.pellerex.ai.util

import android.widget.CompoundButton
import com.pellerex.ai.aspectj.PageTracer

class CheckedChangeWrapper(private val listener: CompoundButton.OnCheckedChangeListener) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener.onCheckedChanged(buttonView, isChecked)
        PageTracer.traceView(buttonView)
    }
}
