/*
 * Replaces a text range with the same text, redrawn in its own colour and size over a rounded
 * rectangle that is either filled or outlined. getSize reports the width of the text at the span's
 * size. draw paints the background first and then the text, centred vertically in the line.
 * Padding is given in dp and text size in sp, and both are converted to pixels.
 */
package com.pellerex.ai.util.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.pellerex.ai.util.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    private Context context;
    /**
     * Stored in sp and converted to pixels on every createTextPaint call.
     */
    private int textSize;
    private int textColor;
    /**
     * Stored in pixels; it moves only the background to the right, not the text.
     */
    int paddingHorizontal;
    int paddingVertical;
    private GradientDrawable background;

    /**
     * 圆角背景
     *
     * @param paddingHorizontal 水平方向边距(dp)
     * @param paddingVertical   垂直方向边距(dp)
     * @param textSize          文本字体大小(sp)
     * @param textColor         文本颜色
     * @param bgColor           背景颜色
     * @param isStroke          是否是描边
     */
    public RoundBackgroundSpan(Context context, float paddingHorizontal, float paddingVertical, int textSize, int textColor, int bgColor, boolean isStroke) {
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.paddingHorizontal = DensityUtils.dp2px(context, paddingHorizontal);
        this.paddingVertical = DensityUtils.dp2px(context, paddingVertical);
        // The border is 0.5dp wide and the corners have a 2dp radius, whatever arguments are
        // passed.
        int strokePX = DensityUtils.dp2px(context, 0.5f);
        int radiusPX = DensityUtils.dp2px(context, 2);
        background = new GradientDrawable();
        background.setCornerRadius(radiusPX);

        // bgColor becomes the border colour in outline mode and the fill colour otherwise; outline
        // mode sets no fill colour.
        if (isStroke) {//描边
            background.setStroke(strokePX, bgColor);
        } else//实心
            background.setColor(bgColor);
    }

    private TextPaint createTextPaint(Paint paint) {
        // Works on a copy, so the paint passed in for the line is left unchanged.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.sp2px(context, textSize));
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        text = text.subSequence(start, end);
        paint = createTextPaint(paint);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int oneDpPx = DensityUtils.dp2px(context, 1);
        int width = (int) (paint.measureText(text.toString()) - oneDpPx);
        // Background height runs from the line's top to baseline y minus 1dp, shifted down by the
        // vertical padding.
        background.setBounds(0, top, width, y - oneDpPx);
        canvas.save();
        canvas.translate(x + paddingHorizontal, this.paddingVertical);
        background.draw(canvas);
        canvas.restore();
        // Moves the baseline so the middle of the text lines up with the middle of the line. With
        // top 0, bottom 60, y 45, ascent -30 and descent 8, the shift is (53 + 15) / 2 - 30 = 4,
        // so the baseline is 41 and the text is centred at 30.
        canvas.drawText(text.toString(), x, y - (((fm.descent + y) + (fm.ascent + y)) / 2 - (bottom + top) / 2), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        paint = createTextPaint(paint);
        // Padding is not added, so the width reserved for the span is the text width alone.
        return (int) (paint.measureText(text.toString()));
    }
}
