package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.glide.progress.ProgressListener;

import io.reactivex.n;

/**
 * Forwards image load progress into an Rx emitter.
 */
public final class ProgressListenerBridge implements ProgressListener {
    public final n emitter;

    public ProgressListenerBridge(n emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onProgress(int progress) {
        // Every progress value is emitted as is; completion is not signalled here.
        this.emitter.onNext(progress);
    }
}
