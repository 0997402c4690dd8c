/*
 * Wraps a click listener so that each click is first passed to PageTracer.traceView and then
 * forwarded to the wrapped listener.
 */
package com.pellerex.ai.util;

import android.view.View;

import com.pellerex.ai.aspectj.PageTracer;

public class TrackingClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;

    public TrackingClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onClick(View v) {
        PageTracer.INSTANCE.traceView(v);
        delegate.onClick(v);
    }
}
