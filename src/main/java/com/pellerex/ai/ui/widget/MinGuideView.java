/*
 * Dims the activity window and cuts a highlighted hole over each target view in a list of
 * GuideStep entries, placing each step's tip image beside its target and drawing a confirm button
 * near the bottom. show() adds the view to the activity's decor FrameLayout and registers a global
 * layout listener. The first onGlobalLayout places every tip image once and sets laidOut, and
 * onDraw draws nothing until then. onDraw then runs every step through drawHighlight, which shares
 * currentIndex, bitmap, overlayCanvas and center across calls. A static Builder configures one
 * shared instance.
 */
package com.pellerex.ai.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellerex.ai.R;
import com.pellerex.ai.util.DensityUtils;

public class MinGuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private final String tag = MinGuideView.class.getSimpleName();
    /**
     * When true, onDraw draws the confirm button and only a tap inside it closes the guide; when
     * false, any touch release closes it.
     */
    private boolean drawText = true;
    /**
     * Set by show() and cleared by dismiss(); while it is true, show() returns at once.
     */
    private boolean showing = false;
    private Context context;
    private Bitmap bitmap;
    private Paint paint;
    /**
     * Rebuilt on every confirm-button draw and hit-tested in onTouchEvent; it stays null until the
     * first draw, so taps before then close nothing while drawText is true.
     */
    private RectF textRect;
    private Paint textPaint;
    /**
     * Circle radius for steps with no shape. drawHighlight keeps it across its step-0 reset, but
     * dismiss() zeroes it.
     */
    private int radius;
    private MyShape currentShape;

    private void prepare() {
    }

    public void setOnclickListener(ClickListener clickListener) {
    }

    public void setOnClickExit(boolean clickExit) {
    }

    interface ClickListener {
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * The context is later cast to Activity in show(), dismiss() and onTouchEvent, so it must be
     * an Activity.
     */
    public MinGuideView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    private void init() {

    }


    // Cuts each step's highlight out of the overlay bitmap; the bitmap is drawn once the last step is done.
    private void drawHighlight(Canvas canvas) {
        // A canvas with zero width or height skips all drawing and hides the whole guide instead.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            Paint bitmapPaint = new Paint();
            // Step 0 starts a new pass. reset() drops the old bitmap and also zeroes offsetX and
            // offsetY; the radius is kept. A fresh full-canvas bitmap is then filled with the dim colour,
            // and later steps cut their holes into it.
            if (currentIndex == 0) {
                int keptRadius = radius;
                reset();
                radius = keptRadius;
                bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                overlayCanvas = new Canvas(bitmap);
                bitmapPaint.setColor(getResources().getColor(R.color.mask_color));
                overlayCanvas.drawRect(0.0F, 0.0F, overlayCanvas.getWidth(), overlayCanvas.getHeight(), bitmapPaint);
            }
            // The center is in screen coordinates and is used as is on the overlay canvas; for
            // example, a target at (100, 400) that is 200x80 gives a center of (200, 440).
            mView = mParam[currentIndex].targetView;
            location = new int[2];
            mView.getLocationOnScreen(location);
            center = new int[2];
            center[0] = location[0] + mView.getWidth() / 2;
            center[1] = location[1] + mView.getHeight() / 2;
            if (paint == null) {
                paint = new Paint();
            }
            // SRC_OUT scales the drawn shape by one minus the mask's existing alpha, so the shape
            // removes dim pixels rather than painting over them; where the mask is opaque it
            // leaves a fully clear hole.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
            paint.setXfermode(xfermode);
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.color_40000000));
            currentShape = mParam[currentIndex].getShape();
            if (currentShape != null) {
                RectF rect = new RectF();
                switch (currentShape) {
                    case CIRCULAR:
                        if (mParam[currentIndex].getRadius() > 0) {
                            overlayCanvas.drawCircle(center[0], center[1], mParam[currentIndex].getRadius(), paint);
                        } else {
                            // With no step radius, the circle takes half the target's height, so
                            // an 80-pixel-tall target gets a 40-pixel hole.
                            overlayCanvas.drawCircle(center[0], center[1], mView.getHeight() / 2, paint);
                        }
                        break;
                    case ELLIPSE:
                        // The ellipse is a fixed 300x100-pixel box around the center, whatever the
                        // target's size.
                        rect.left = center[0] - 150;
                        rect.top = center[1] - 50;
                        rect.right = center[0] + 150;
                        rect.bottom = center[1] + 50;
                        overlayCanvas.drawOval(rect, paint);
                        break;
                    case RECTANGULAR:
                        rect.left = center[0] - mView.getWidth() / 2;
                        rect.top = center[1] - mView.getHeight() / 2;
                        // The +1 makes up for pixels lost to integer halving: with a 201-pixel
                        // width the center is left+100, so right reaches left+201 rather than
                        // left+200.
                        rect.right = center[0] + mView.getWidth() / 2 + 1;
                        rect.bottom = center[1] + mView.getHeight() / 2 + 1;
                        // Corner radius comes from the step, so a step radius of 0 gives square
                        // corners.
                        overlayCanvas.drawRoundRect(rect, mParam[currentIndex].getRadius(), mParam[currentIndex].getRadius(), paint);
                        break;
                    default:
                        break;
                }
            } else {
                // With no shape, the view-level radius is used.
                overlayCanvas.drawCircle(center[0], center[1], radius, paint);
            }
            // Holes build up on the off-screen overlay, and only the last step copies it to the
            // real canvas, so every hole appears in one frame.
            if (currentIndex == mParam.length - 1) {
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, bitmapPaint);
            }
            return;
        }
        setVisibility(View.GONE);
    }

    /**
     * The button is 150dp wide, centred and then shifted left by textOffsetX, and 39dp tall. Its
     * bottom sits a fourteenth of the height above the bottom, less textOffsetY; at a height of
     * 1400 with no offset, the bottom is at 1300.
     */
    private void drawConfirmButton(Canvas canvas) {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setColor(getResources().getColor(R.color.color_FFFFFF));
            textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0F));
            textPaint.setTextSize(DensityUtils.sp2px(getContext(), 15.0F));
        }
        // The paint is shared by the outline and the label, so its style is switched to stroke
        // here and then to fill for the text on every call.
        textPaint.setStyle(Paint.Style.STROKE);
        textRect = new RectF();
        textRect.left = getWidth() / 2 - textOffsetX - DensityUtils.dp2px(getContext(), 75.0F);
        textRect.top = getHeight() - getHeight() / 14 - textOffsetY - DensityUtils.dp2px(getContext(), 39.0F);
        textRect.right = getWidth() / 2 - textOffsetX + DensityUtils.dp2px(getContext(), 75.0F);
        textRect.bottom = getHeight() - getHeight() / 14 - textOffsetY;
        // currentIndex still holds the last step after onDraw's loop, so the button's corner
        // radius is the last step's radius.
        canvas.drawRoundRect(textRect, mParam[currentIndex].getRadius(), mParam[currentIndex].getRadius(), textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        // The label's baseline starts 45dp in from the left and 25dp down from the top of the
        // button rect.
        canvas.drawText("我知道了", textRect.left + DensityUtils.dp2px(getContext(), 45.0F), textRect.top + DensityUtils.dp2px(getContext(), 25.0F), textPaint);
    }

    /**
     * It acts only if mView is set, which show() does from the first step's target; it then drops
     * the listener and tip images, detaches from the decor view and clears drawing state.
     */
    public void dismiss() {
        showing = false;
        String TAG = "hide" + mView;
        if (mView != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            removeAllViews();
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(this);
            reset();
        }
    }

    public int[] getCenter() {
        return center;
    }

    public void setCenter(int[] center) {
        this.center = center;
    }

    private boolean isShowing() {
        return showing;
    }

    private GuideStep[] mParam;
    private boolean laidOut; //是否渲染完毕
    private int[] location;
    private int[] center;
    private ExitListener mExitListener;
    private Canvas overlayCanvas;
    private PorterDuffXfermode xfermode;
    private View mView;

    /**
     * Half the target's diagonal: a 60x80 target gives sqrt(3600 + 6400) / 2 = 50. It returns -1
     * before the first layout pass.
     */
    private int getTargetViewRadius() {
        if (laidOut) {
            int[] size = getTargetViewSize();
            int w = size[0];
            int h = size[1];
            return (int) (Math.sqrt(w * w + h * h) / 2.0);

        } else {
            return -1;
        }
    }

    /**
     * Both entries stay -1 until laidOut is set, because sizes read earlier may still be zero.
     */
    private int[] getTargetViewSize() {
        int[] sizes = new int[]{-1, -1};
        if (laidOut) {
            sizes[0] = mView.getWidth();
            sizes[1] = mView.getHeight();
        }
        return sizes;
    }


    /**
     * Besides clearing the drawing state that drawHighlight rebuilds at step 0, this zeroes the
     * offsets and radius that the Builder set.
     */
    public void reset() {
        offsetY = 0;
        offsetX = 0;
        radius = 0;
        paint = null;
        center = null;
        xfermode = null;
        bitmap = null;
        overlayCanvas = null;
    }

    /**
     * Places one step's tip image as a child of this layout, with margins computed from the
     * target's screen position and the step's direction.
     */
    private void layoutStep(int index) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = 0;
        View viewTip = mParam[index].getTipImage();
        // The image is removed before being added again, since addView rejects a child that
        // already has a parent.
        removeView(viewTip);
        Direction direction = mParam[index].getDirection();
        View mView = mParam[index].targetView;
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        int[] center = new int[]{location[0] + mView.getWidth() / 2, location[1] + mView.getHeight() / 2};
        if (viewTip != null) {
            if (direction != null) {
                int width = getWidth();
                int height = getHeight();
                int tipOffsetX = mParam[index].getOffsetX();  //引导图片的margin
                margin = mParam[index].getMargin();
                int viewTop = center[1] - mView.getHeight() / 2;
                int tipOffsetY = mParam[index].getTipOffsetY();
                switch (direction) {
                    case LEFT:
                        // setGravity applies to the whole layout, so each later step that sets
                        // gravity replaces this one for every child.
                        setGravity(Gravity.RIGHT);
                        // The left and right margins cancel out, as do the top and bottom ones, so
                        // the tip moves without losing room to the margins; its top lines up with
                        // the target's top plus offsetY.
                        layoutParams.setMargins(offsetX - width + tipOffsetX, viewTop + offsetY, width - tipOffsetX - offsetX, -viewTop - offsetY);
                        break;
                    case TOP:
                        // The image's bottom ends tipOffsetY above the target; for example, a
                        // target top of 500, tipOffsetY of 20 and a 120-pixel image give a top
                        // margin of 360, so the image ends at 480.
                        layoutParams.setMargins((getWidth() / 4), viewTop - tipOffsetY - mParam[index].tipImage.getDrawable().getIntrinsicHeight() - offsetY, 0, 0);
                        break;
                    case RIGHT:
                        // The tip starts just past the target's right edge, with its top at the
                        // target's vertical center.
                        layoutParams.setMargins(center[0] + mView.getWidth() / 2 + offsetX, center[1], 0, 0);
                        break;
                    case BOTTOM:
                        setGravity(Gravity.CENTER_HORIZONTAL);
                        // The tip sits directly under the target and is centred horizontally by
                        // the gravity set above.
                        layoutParams.setMargins(offsetX, viewTop + mView.getHeight() + offsetY, -offsetX, 0);
                        break;
                    case LEFT_TOP:
                        if (mParam[index].centered) {
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        }
                        // The centered flag picks a centred or a left-aligned tip, raised one
                        // target height plus tipOffsetY above the target's top.
                        layoutParams.setMargins(tipOffsetX, viewTop - tipOffsetY - mView.getHeight(), margin, tipOffsetY);
                        break;
                    case LEFT_BOTTOM:
                        setGravity(Gravity.RIGHT);
                        layoutParams.setMargins(offsetX - width + tipOffsetX, tipOffsetY + offsetY + viewTop, width - tipOffsetX - offsetX, -tipOffsetY - offsetY - viewTop);
                        break;
                    case RIGHT_TOP:
                        if (mParam[index].centered) {
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        }
                        layoutParams.setMargins(tipOffsetX, viewTop - tipOffsetY - mView.getHeight(), margin, tipOffsetY);
                        break;
                    case RIGHT_BOTTOM:
                        layoutParams.setMargins(offsetX + tipOffsetX + mView.getWidth(), tipOffsetY + offsetY + viewTop, -margin - offsetX, -viewTop - offsetY);
                        break;
                }

            } else {
                // With no direction, the tip is placed only by the view-level offsets from the
                // top-left corner.
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(offsetX, offsetY, -offsetX, -offsetY);
            }
            addView(viewTip, layoutParams);
        }
    }

    /**
     * It uses the first step's target because currentIndex starts at 0. A null target means no
     * layout listener, so laidOut never becomes true and only the background shows.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        showing = true;
        mView = mParam[currentIndex].getTargetView();
        if (mView != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        setBackgroundResource(R.color.color_40000000);
        ((FrameLayout) ((Activity) context).getWindow().getDecorView()).addView(this);

    }

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
    }

    private int textOffsetX;
    private int textOffsetY;
    private int currentIndex;
    private int offsetY;
    private int offsetX;


    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }


    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }


    /**
     * Each frame rebuilds the whole overlay, since drawHighlight starts a new bitmap whenever it
     * sees step 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!laidOut){
            return;
        }
        if(mView ==null){
            return;
        }
        for (int i = 0; i < mParam.length; i++) {
            // drawHighlight reads the step through this shared field rather than through a
            // parameter.
            currentIndex = i;
            drawHighlight(canvas);
        }
        if (drawText) {
            drawConfirmButton(canvas);
        }
    }



    /**
     * This runs once, because laidOut blocks repeats, and only then are the view sizes that
     * layoutStep needs known.
     */
    @Override
    public void onGlobalLayout() {
        if (laidOut) {
            return;
        }
        for (int i = 0; i < mParam.length; i++) {
            layoutStep(i);
        }
        laidOut = true;
    }

    /**
     * Press position from ACTION_DOWN, checked on ACTION_UP so that only a press and release both
     * inside the button count.
     */
    float downX;
    float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (drawText) {
                    // The bounds checks are strict, so a touch exactly on the button's edge does
                    // not count.
                    if (textRect != null && downX > textRect.left && downX < textRect.right && downY > textRect.top && downY < textRect.bottom) {
                        if (event.getX() > textRect.left && event.getX() < textRect.right && event.getY() > textRect.top && event.getY() < textRect.bottom) {
                            if (mExitListener != null) {
                                // The exit listener runs before the view removes itself from the
                                // decor view. That removal skips dismiss(), so showing and the
                                // layout listener stay as they were.
                                mExitListener.onExit();
                            }
                            //主动移除MinGuidView
                            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(this);
                        }
                    }
                } else {
                    //移除MinGuidView
                    ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(this);
                }
                break;
        }
        // Returning true consumes every touch, so nothing under the guide receives input while it
        // is attached.
        return true;
    }


    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
    }

    public void setExitListener(ExitListener exitListener) {
        this.mExitListener = exitListener;
    }

    public void setSteps(GuideStep[] steps) {
        this.mParam = steps;
    }

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR;
    }

    public interface ExitListener {
        void onExit();
    }

    public static class Builder {
        /**
         * One static view and builder are shared by all callers: each create() replaces the view,
         * and every later with* call and build() act on the latest one.
         */
        static MinGuideView guideView;
        static Builder builder = new Builder();

        private Builder() {

        }

        public Builder(Context context) {
        }

        public static Builder create(Context context) {
            guideView = new MinGuideView(context);
            return builder;
        }

        public MinGuideView build() {
            guideView.prepare();
            return guideView;
        }

        public Builder withSteps(GuideStep[] guideSteps) {
            guideView.setSteps(guideSteps);
            return builder;
        }

        public Builder withOffset(int offsetX, int offsetY) {
            guideView.setOffsetX(offsetX);
            guideView.setOffsetY(offsetY);
            return builder;
        }

        public Builder withClickExit(boolean clickExit) {
            guideView.setOnClickExit(clickExit);
            return builder;
        }

        public Builder withRadius(int radius) {
            guideView.setRadius(radius);
            return builder;
        }

        public Builder withTextOffset(int textOffsetX, int textOffsetY) {
            guideView.setTextOffsetX(textOffsetX);
            guideView.setTextOffsetY(textOffsetY);
            return builder;
        }

        public Builder withExitListener(ExitListener exitListener) {
            guideView.setExitListener(exitListener);
            return builder;
        }

    }

    public static class GuideStep {
        private int radius;
        private View targetView;
        private MyShape shape;
        private ImageView tipImage;
        private Direction direction;
        private int margin;
        private int offsetX;
        private int tipOffsetY;
        private boolean centered;

        public int getTipOffsetY() {
            return tipOffsetY;
        }

        /**
         * A null shape makes drawHighlight cut a circle of the view-level radius, a null direction
         * places the tip by offsets only, and a null image adds no tip.
         */
        public GuideStep(View view, ImageView image, Direction direction, MyShape shape, boolean centered) {
            this.targetView = view;
            this.tipImage = image;
            this.direction = direction;
            this.shape = shape;
            this.centered = centered;
        }

        public View getTipImage() {
            return tipImage;
        }

        public Direction getDirection() {
            return direction;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public MyShape getShape() {
            return shape;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getMargin() {
            return margin;
        }

        public View getTargetView() {
            return targetView;
        }
    }


}
