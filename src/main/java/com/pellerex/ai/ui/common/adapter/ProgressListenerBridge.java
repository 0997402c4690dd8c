/*
 * Turns ProgressListener callbacks into Rx items: each onProgress value is boxed and emitted
 * through the captured ObservableEmitter.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.glide.progress.ProgressListener;

import io.reactivex.ObservableEmitter;

public final class ProgressListenerBridge implements ProgressListener {
    public final ObservableEmitter emitter;

    public ProgressListenerBridge(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onProgress(int progress) {
        this.emitter.onNext(progress);
    }
}
