package com.pellerex.ai.util

import android.widget.CompoundButton
import com.pellerex.ai.aspectj.PageTracer

class CheckedChangeWrapper(private val onClickListener: CompoundButton.OnCheckedChangeListener) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The wrapped listener runs before the tracing.
        onClickListener.onCheckedChanged(buttonView, isChecked)
        PageTracer.traceView(buttonView)
    }
}
