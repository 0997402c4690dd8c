/*
 * Holds a copy of an image view's geometry: its rectangles, pivot, minimum scale and scale type.
 * The constructor copies values into its own RectF and PointF instances with set, so later edits
 * to the caller's objects leave the snapshot unchanged.
 */
package com.pellerex.ai.ui.widget.bigimg;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageSnapshot {
    RectF baseRect = new RectF();
    RectF viewRect = new RectF();
    RectF drawRect = new RectF();
    RectF cropRect = new RectF();
    PointF pivot = new PointF();
    ImageView.ScaleType scaleType;

    float minScale;

    public ImageSnapshot(RectF baseRect, RectF viewRect,
                         RectF drawRect, RectF cropRect, PointF pivot,
                         float scale,float minScale, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.drawRect.set(drawRect);
        this.scaleType = scaleType;
        this.minScale = minScale;
        this.cropRect.set(cropRect);
        this.pivot.set(pivot);
    }
}
