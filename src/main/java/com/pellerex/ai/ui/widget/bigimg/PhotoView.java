package com.pellerex.ai.ui.widget.bigimg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的大图：双指缩放与旋转、拖动、双击放大/还原。图片先按scaleType（默认FIT_CENTER，支持CENTER_INSIDE）
 * 摆在视图中，用户的缩放、平移和旋转叠加在其上；rotateLeft/rotateRight整体旋转视图90度。
 */
public class PhotoView extends AppCompatImageView implements RotationListener {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleType fitType;
    private float mScale = 1f;
    private float degrees;
    private boolean enabled;
    private boolean backPressed;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private RotateGestureDetector rotateDetector;
    /**
     * Run when the view is next laid out; idle until a scale is set before layout.
     */
    private Runnable pendingLayout = new IdleRunnable();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
    }

    /**
     * Turns the gestures on.
     */
    public void init() {
        if (enabled) {
            return;
        }
        enabled = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    setScale(1f);
                } else {
                    mScale = DOUBLE_TAP_SCALE;
                    userMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (backPressed && getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                    return true;
                }
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        rotateDetector = new RotateGestureDetector(this);
    }

    @Override
    public void onRotate(float degrees, float focalX, float focalY) {
        this.degrees += degrees;
        userMatrix.postRotate(degrees, focalX, focalY);
        applyMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.handleEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || mScale > 1f) {
            // while zoomed in, the pager must not take the drag
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && degrees != 0) {
            snapRotation();
        }
        return true;
    }

    /**
     * A two-finger rotation ends on the nearest quarter turn.
     */
    private void snapRotation() {
        float target = Math.round(degrees / 90f) * 90f;
        PointF center = new PointF(getWidth() / 2f, getHeight() / 2f);
        userMatrix.postRotate(target - degrees, center.x, center.y);
        degrees = target % 360;
        applyMatrix();
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Zooms to the given scale about the view's centre, dropping any panning.
     */
    public void setScale(float scale) {
        final float target = Math.max(1f, Math.min(MAX_SCALE, scale));
        if (getWidth() == 0) {
            pendingLayout = () -> setScale(target);
            return;
        }
        mScale = target;
        userMatrix.reset();
        if (degrees != 0) {
            userMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        }
        userMatrix.postScale(target, target, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /**
     * When set, a single tap presses back on the hosting activity instead of clicking.
     */
    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    public void rotateLeft() {
        animate().rotation(getRotation() - 90).start();
    }

    public void rotateRight() {
        animate().rotation(getRotation() + 90).start();
    }

    /**
     * Back to the fitted image: no zoom, panning, rotation or flip.
     */
    public void resetImage() {
        animate().cancel();
        setRotation(0);
        setScaleX(1f);
        setScaleY(1f);
        degrees = 0;
        mScale = 1f;
        userMatrix.reset();
        applyMatrix();
    }

    /**
     * FIT_CENTER and CENTER_INSIDE place the image; the view itself always draws by matrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
            return;
        }
        fitType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
        Runnable pending = pendingLayout;
        pendingLayout = new IdleRunnable();
        pending.run();
    }

    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            // called from ImageView's constructor, before the fields exist
            return;
        }
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        if (fitType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(scale, 1f);
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        applyMatrix();
    }

    /**
     * Keeps the image covering the view where it is larger than the view, and centred where
     * it is smaller.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        } else {
            drawMatrix.reset();
        }
        setImageMatrix(drawMatrix);
    }
}
