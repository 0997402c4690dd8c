package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 胶囊形背景的文字按钮：背景是两端半圆的圆角矩形，颜色与填充/描边方式由setPaint设置
 */
public class RoundTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] gradientColors;
    private int gradientRadius;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPaint(int color, Paint.Style style) {
        mPaint.setColor(color);
        mPaint.setStyle(style);
        invalidate();
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 在胶囊背景上居中画一个半径为radius的渐变色圆（从左到右），背景色留作一圈边框；没有颜色时不画
     */
    public void setGradientColors(int[] colors, int radius) {
        gradientColors = colors;
        gradientRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStyle() == Paint.Style.FILL ? 0 : mPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        if (gradientColors != null && gradientColors.length > 0) {
            float r = gradientRadius - 2 * mPaint.getStrokeWidth();
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            if (gradientColors.length == 1) {
                gradientPaint.setShader(null);
                gradientPaint.setColor(gradientColors[0]);
            } else {
                gradientPaint.setShader(new LinearGradient(cx - r, cy, cx + r, cy, gradientColors, null, Shader.TileMode.CLAMP));
            }
            canvas.drawCircle(cx, cy, r, gradientPaint);
        }
        super.onDraw(canvas);
    }
}
