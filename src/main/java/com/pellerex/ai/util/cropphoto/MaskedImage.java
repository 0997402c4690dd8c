/*
 * Draws the image into an offscreen layer, then draws the subclass's mask over it with DST_IN, so
 * only the pixels under the mask's opaque parts survive when the layer is composited. The mask is
 * built lazily and rebuilt after each size change.
 */
package com.pellerex.ai.util.cropphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture only where the mask of createMask() is opaque, e.g. a
 * circle in CircularImage.
 */
public abstract class MaskedImage extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mask;

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the mask follows the view's size
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing at zero size, so createMask is never asked for a mask before the view has
        // a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mask == null) {
            mask = createMask();
        }
        // The layer confines DST_IN to the image just drawn; without it, the mask would also cut
        // into whatever the canvas already held.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
