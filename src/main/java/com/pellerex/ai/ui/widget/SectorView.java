package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 大图下载进度：圆框内按百分比画出的扇形，从顶部顺时针
 */
public class SectorView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public SectorView(Context context) {
        this(context, null);
    }

    public SectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
        sectorPaint.setStyle(Paint.Style.FILL);
        sectorPaint.setColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(oval, ringPaint);
        oval.inset(stroke * 1.5f, stroke * 1.5f);
        canvas.drawArc(oval, -90, 360f * percent / 100, true, sectorPaint);
    }
}
