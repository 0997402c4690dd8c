package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows a hint followed by the time left until an end time, as HH:mm:ss, ticking once a second
 * while attached; at the end it shows zero and stops.
 */
public class CountdownView extends AppCompatTextView {
    private String hintText = "";
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0, so a past end time shows 00:00:00 once and the ticking stops.
            long left = Math.max(0, endTime - System.currentTimeMillis());
            show(left);
            if (left > 0 && running) {
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
    }

    /**
     * @param endTime the end, in milliseconds since the epoch
     */
    public void setTime(long endTime) {
        this.endTime = endTime;
    }

    public void start() {
        // Drops any queued tick, so repeated start calls never run two chains of ticks.
        removeCallbacks(tick);
        running = true;
        tick.run();
    }

    private void show(long left) {
        long seconds = left / 1000;
        // Hours do not wrap: 3725 s shows 01:02:05, and 90000 s shows 25:00:00.
        setText(String.format(Locale.ROOT, "%s%02d:%02d:%02d", hintText, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the queued tick but left running true, so the countdown resumes here
        // with the current time left.
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
