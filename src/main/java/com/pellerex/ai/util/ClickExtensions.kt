package com.pellerex.ai.util

import android.view.View

/**
 * Sets a click listener that ignores clicks coming sooner than [time] milliseconds after the last
 * one it let through (0 lets every click through), so a double tap doesn't run an action twice.
 */
fun View.setThrottledClickListener(time: Long = 500L, onClick: (View) -> Unit) {
    // Each listener has its own timestamp, so views throttle separately; starting at 0 lets the
    // first click through.
    var last = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        // E.g. with 500, clicks at 0, 300 and 600 ms run the first and the third.
        if (time <= 0L || now - last >= time) {
            last = now
            onClick(view)
        }
    }
}

/**
 * Both functions compile to the same static signature; the distinct JVM name avoids the clash.
 */
@JvmName("setThrottledClickListenerOf")
fun setThrottledClickListener(view: View, time: Long = 500L, onClick: (View) -> Unit) =
    view.setThrottledClickListener(time, onClick)

fun View.throttleClick(onClick: (View) -> Unit) = setThrottledClickListener(onClick = onClick)

fun View.setClickListenerWithInterval(time: Long, onClick: (View) -> Unit) = setThrottledClickListener(time, onClick)

fun View.clickedWithDoubleClick(onClick: (View) -> Unit) = setThrottledClickListener(onClick = onClick)
