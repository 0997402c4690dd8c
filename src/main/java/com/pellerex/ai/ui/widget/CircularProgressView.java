/*
 * Draws a ring progress indicator: a full grey circle with a coloured arc over it. The arc sweeps
 * progress/100 of 360 degrees, starting at the top and going clockwise. setProgress clamps the
 * value to 0..100 and invalidates, and onDraw recomputes the oval from the view's current size and
 * padding on every draw.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按0到100的进度画出彩色圆弧，从顶部顺时针
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4 dp stroke shared by both paints, so the arc lies exactly over the ring.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the coloured arc gets round ends; the grey ring is a closed circle and needs none.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3539CA"));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke because a stroke is centred on its path; without
        // the inset, half of it would fall outside the padded area.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Angles start at 3 o'clock and grow clockwise, so -90 is the top; for example, progress
        // 25 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
