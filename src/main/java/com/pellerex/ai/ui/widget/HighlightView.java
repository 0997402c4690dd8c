/*
 * Draws a square crop frame over an image area given by setImageBounds and darkens the whole view
 * outside the frame. A drag moves the frame, or resizes it from a corner. On touch-down modeAt
 * picks the mode; moves then go to move or grow, which both keep the square within bounds, and any
 * other action ends the gesture. getCropRect returns a copy of the frame in this view's
 * coordinates.
 */
package com.pellerex.ai.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：在图片上方画出正方形裁剪区域，区域外压暗；拖动框内移动位置，拖动四角缩放，始终保持在图片范围内
 */
@SuppressLint("ViewConstructor")
public class HighlightView extends View {

    /**
     * 修改模式
     */
    enum ModifyMode {
        None, //无操作
        Move,//移动位置
        Grow
    }

    private final RectF bounds = new RectF();
    private final RectF crop = new RectF();
    private final Paint outsidePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 24 dp. This is the corner touch radius, and twice it is the smallest side grow allows.
     */
    private final float handle;
    private ModifyMode mode = ModifyMode.None;
    private float lastX;
    private float lastY;
    /**
     * The corner opposite the one grabbed; modeAt sets it and grow keeps it fixed.
     */
    private float anchorX;
    private float anchorY;

    public HighlightView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handle = 24 * density;
        outsidePaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * The image's area on screen; the crop square starts centred, at 4/5 of its short side.
     */
    public void setImageBounds(RectF imageBounds) {
        bounds.set(imageBounds);
        // For example, a 1000x600 area gives a 480 px square centred in it.
        float side = Math.min(bounds.width(), bounds.height()) * 0.8f;
        crop.set(bounds.centerX() - side / 2, bounds.centerY() - side / 2, bounds.centerX() + side / 2, bounds.centerY() + side / 2);
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(crop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // With EVEN_ODD, the crop rectangle inside the full-view rectangle becomes a hole, so one
        // path darkens everything but the frame.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(crop, Path.Direction.CW);
        canvas.drawPath(path, outsidePaint);
        canvas.drawRect(crop, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = modeAt(x, y);
                lastX = x;
                lastY = y;
                // Touches outside the frame and its corners return false, so the rest of that
                // gesture is not delivered here.
                return mode != ModifyMode.None;
            case MotionEvent.ACTION_MOVE:
                if (mode == ModifyMode.Move) {
                    move(x - lastX, y - lastY);
                } else if (mode == ModifyMode.Grow) {
                    grow(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                mode = ModifyMode.None;
                return true;
        }
    }

    /**
     * Near a corner: Grow, keeping the opposite corner fixed; inside: Move.
     */
    private ModifyMode modeAt(float x, float y) {
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (float[] corner : corners) {
            // Corners are tested before the inside, so a grab near a corner resizes even when it
            // falls inside the frame; the first matching corner, top-left first, wins.
            if (Math.abs(x - corner[0]) < handle && Math.abs(y - corner[1]) < handle) {
                // Comparing with crop.left and crop.top selects the opposite sides; for example,
                // grabbing the top-right corner anchors the bottom-left one.
                anchorX = corner[0] == crop.left ? crop.right : crop.left;
                anchorY = corner[1] == crop.top ? crop.bottom : crop.top;
                return ModifyMode.Grow;
            }
        }
        return crop.contains(x, y) ? ModifyMode.Move : ModifyMode.None;
    }

    private void move(float dx, float dy) {
        // The step is limited so the frame stops flush at a bounds edge; for example, 5 px from
        // the right edge, a 20 px drag moves it 5 px.
        dx = Math.max(bounds.left - crop.left, Math.min(bounds.right - crop.right, dx));
        dy = Math.max(bounds.top - crop.top, Math.min(bounds.bottom - crop.bottom, dy));
        crop.offset(dx, dy);
    }

    private void grow(float x, float y) {
        // Which side of the anchor the finger is on sets the growth direction, so dragging past
        // the anchor flips the square to the other side.
        float signX = x < anchorX ? -1 : 1;
        float signY = y < anchorY ? -1 : 1;
        // Taking the larger of the two distances keeps the frame square.
        float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
        float maxX = signX < 0 ? anchorX - bounds.left : bounds.right - anchorX;
        float maxY = signY < 0 ? anchorY - bounds.top : bounds.bottom - anchorY;
        // The side is capped by the room from the anchor to bounds in both growth directions, then
        // raised to at least two handles. For example, with the anchor at (100,100), the finger at
        // (300,250), bounds right 250 and bottom 400, and handle 48: side 200, room 150, result
        // 150.
        side = Math.max(handle * 2, Math.min(side, Math.min(maxX, maxY)));
        float otherX = anchorX + signX * side;
        float otherY = anchorY + signY * side;
        crop.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }
}
