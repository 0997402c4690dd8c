/*
 * Shows a drawable scaled to fit and centred, with a draggable crop frame over it and the picture
 * outside the frame darkened. getCropImage cuts the framed part out at the drawable's intrinsic
 * size. Layout is lazy: setDrawable and size changes only set layoutPending, and the next onDraw
 * or getCropImage runs layoutCrop. imageRect and cropRect, in view pixels, are shared by drawing,
 * dragging and cropping.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪图片：图片按比例居中显示，上面一个可拖动的裁剪框，框外压暗；getCropImage 取出框内的图。
 * setDrawable 的裁剪框宽高以 dp 计，超出图片显示区域时缩到图片内。
 */
public class CropImageView extends View {
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Drawable drawable;
    private int cropWidthDp;
    private int cropHeightDp;
    /**
     * Set by setDrawable and onSizeChanged and cleared by layoutCrop. Because layoutCrop recentres
     * the frame, a size change also resets a frame that was dragged.
     */
    private boolean layoutPending;
    /**
     * The last touch position; each move applies only the change since this point.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidthDp = cropWidth;
        this.cropHeightDp = cropHeight;
        layoutPending = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPending = true;
    }

    private void layoutCrop() {
        layoutPending = false;
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        // Without a usable intrinsic size, or before the view has a size, the picture area is the
        // whole view.
        if (iw <= 0 || ih <= 0 || getWidth() == 0 || getHeight() == 0) {
            imageRect.set(0, 0, getWidth(), getHeight());
        } else {
            // Fit-centre scale: for example, a 1000x500 picture in a 400x400 view gets scale 0.4
            // and is shown at 400x200 with its top at 100.
            float scale = Math.min(getWidth() / (float) iw, getHeight() / (float) ih);
            float dw = iw * scale;
            float dh = ih * scale;
            imageRect.set((getWidth() - dw) / 2, (getHeight() - dh) / 2, (getWidth() + dw) / 2, (getHeight() + dh) / 2);
        }
        float density = getResources().getDisplayMetrics().density;
        // The frame size in px is capped by the shown picture; for example, 300x300 dp at density
        // 2 in that 400x200 picture becomes 400x200.
        float cw = Math.min(cropWidthDp * density, imageRect.width());
        float ch = Math.min(cropHeightDp * density, imageRect.height());
        cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        // The drawable draws into these bounds, so onDraw can draw it without scaling the canvas.
        drawable.setBounds(Math.round(imageRect.left), Math.round(imageRect.top), Math.round(imageRect.right), Math.round(imageRect.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        if (layoutPending) {
            layoutCrop();
        }
        drawable.draw(canvas);
        // Four shade bands surround the frame: full width above and below it, then left and right
        // within the frame's rows, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on down is what makes the following move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // the frame follows the finger but never leaves the picture
                float dx = Math.max(imageRect.left - cropRect.left, Math.min(event.getX() - lastX, imageRect.right - cropRect.right));
                // For example, with the frame top 10 px below the picture top, a 30 px upward drag
                // moves the frame only 10 px.
                float dy = Math.max(imageRect.top - cropRect.top, Math.min(event.getY() - lastY, imageRect.bottom - cropRect.bottom));
                cropRect.offset(dx, dy);
                // The raw finger position is stored rather than the clamped one, so after hitting
                // an edge the frame moves back as soon as the finger reverses.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The part of the picture inside the frame, at the picture's own resolution; null before a picture is set. */
    public Bitmap getCropImage() {
        if (drawable == null) {
            return null;
        }
        if (layoutPending) {
            layoutCrop();
        }
        // The output uses the intrinsic size, or the shown size for drawables that have none. It
        // is at least 1 px so createBitmap accepts it.
        int iw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, Math.round(imageRect.width()));
        int ih = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, Math.round(imageRect.height()));
        Bitmap full = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
        // The shown bounds are saved and restored around the full-size draw, so the next onDraw
        // still draws the fitted picture.
        Rect shown = drawable.copyBounds();
        drawable.setBounds(0, 0, iw, ih);
        drawable.draw(new Canvas(full));
        drawable.setBounds(shown);
        // Converts view px to picture px; for example, 1000 px shown at 400 gives 2.5. One factor
        // serves both axes because the fit keeps the aspect ratio.
        float scale = imageRect.width() > 0 ? iw / imageRect.width() : 1f;
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, iw - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, ih - 1);
        // Clamping keeps the rectangle inside the bitmap and at least 1x1. For example, at scale
        // 2.5 a frame 100 px into the picture and 200 px wide gives x 250 and w 500.
        int w = clamp(Math.round(cropRect.width() * scale), 1, iw - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, ih - y);
        return Bitmap.createBitmap(full, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }
}
