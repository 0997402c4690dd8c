/*
 * Kotlin extension helpers: a vararg add for ArrayList, and a throttled click binding that sends
 * each accepted click through PageTracer before the listener runs.
 */
package com.pellerex.ai.util

import android.annotation.SuppressLint
import android.view.View
import com.pellerex.ai.aspectj.PageTracer
import com.jakewharton.rxbinding2.view.RxView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Lets callers pass the items as separate arguments; they are added in argument order.
 */
fun <T> ArrayList<T>.addAll(vararg values: T) {
    this.addAll(values)
}

@SuppressLint("CheckResult")
fun View.delayClick(time: Long = 1L, listener: View.OnClickListener) {
    // throttleFirst lets the first click of each window through and drops the rest, so with the
    // default of 1 second a second tap 0.5 s later is ignored.
    RxView.clicks(this)
        .throttleFirst(time, TimeUnit.SECONDS)
        .subscribe {
            PageTracer.traceView(this)
            listener.onClick(this)
        }
}
