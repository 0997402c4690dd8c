/*
 * Adapts a progress listener to an RxJava emitter, so each progress update becomes an onNext value
 * of an Observable.
 */
package com.pellerex.ai.util;

import com.pellerex.ai.glide.progress.ProgressListener;

import io.reactivex.ObservableEmitter;

public final class ProgressEmitter implements ProgressListener {
  
  public final ObservableEmitter emitter;

  public ProgressEmitter(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onProgress(int progress) {
    // Only onNext is called. Completion and errors have to be signalled on the emitter by whoever
    // owns it.
    emitter.onNext(progress);
  }
}
