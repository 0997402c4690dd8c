/*
 * Draws the current progress as a percentage label on top of the standard ProgressBar drawing.
 */
package com.pellerex.ai.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.pellerex.ai.R;
import com.pellerex.ai.util.DensityUtils;

public class MyProgressBar extends ProgressBar {

    private Paint paint;

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The paint is built once in every constructor because onDraw uses it on every frame.
        paint.setColor(getResources().getColor(R.color.color_A3BDFF));
        paint.setTextSize(DensityUtils.sp2px(getContext(), 12.0F));
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String progressText = getProgress() + "%";
        // The paint keeps its default left alignment, so the text starts at the horizontal
        // midpoint; a 300x30 bar puts its start at x 150 and its baseline at y 20.
        canvas.drawText(progressText, getWidth() / 2, getHeight() * 2 / 3, paint);
    }
}
