package com.pellerex.ai.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A one-shot or repeating timer whose callback runs on the main thread. A timer that never ran,
 * was cancelled or has fired its one shot counts as cancelled, and may be started again.
 */
public class RxTimer {
    private Disposable disposable;

    public interface ActionCallback {
        void action(long number);
    }

    /** Calls back once, after the delay in milliseconds. */
    public void startTimer(long delay, ActionCallback callback) {
        // Any running timer is stopped first, so one RxTimer drives at most one callback.
        cancel();
        // The one-shot callback is given 0.
        disposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action);
    }

    /** Calls back every period in milliseconds, with the count of earlier calls, until cancelled. */
    public void startInterval(long period, ActionCallback callback) {
        cancel();
        // The first call comes after one full period, with number 0.
        disposable = Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isCancelled() {
        return disposable == null || disposable.isDisposed();
    }
}
