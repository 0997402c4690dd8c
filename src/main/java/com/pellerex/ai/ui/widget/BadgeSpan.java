/*
 * Draws a drawable inline in text as a replacement span. getSize reports a width derived from the
 * font's line height and the drawable's aspect ratio. draw paints the drawable at that size from
 * the ascent line down to the descent line, with no gap around it. A null drawable takes no width
 * and draws nothing.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 文字中的图标标记（作者、本人、文件类型）：图标按行高缩放、保持宽高比，并与文字垂直居中
 */
public class BadgeSpan extends ReplacementSpan {

    private final Drawable drawable;

    public BadgeSpan(Context context, @DrawableRes int resId) {
        this(ContextCompat.getDrawable(context, resId));
    }

    public BadgeSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The badge height is the font's ascent-to-descent extent; for example, ascent -30 and descent
     * 8 give 38 px.
     */
    private int badgeHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    /**
     * Keeps the drawable's intrinsic ratio at the given height; for example, a 48x24 drawable at
     * height 38 gives round(38*48/24) = 76. If either intrinsic side is not positive, it falls
     * back to a square.
     */
    private int badgeWidth(int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return w > 0 && h > 0 ? Math.round((float) height * w / h) : height;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's own metrics keeps the span from changing the line height.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return drawable == null ? 0 : badgeWidth(badgeHeight(paint));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable == null) {
            return;
        }
        int height = badgeHeight(paint);
        int width = badgeWidth(height);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the badge starts at the ascent line and its
        // height reaches exactly the descent line.
        int badgeTop = y + fm.ascent;
        drawable.setBounds(0, 0, width, height);
        canvas.save();
        // Translating the canvas keeps the bounds at the origin, and save/restore undoes the
        // translation for whatever is drawn next.
        canvas.translate(x, badgeTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
