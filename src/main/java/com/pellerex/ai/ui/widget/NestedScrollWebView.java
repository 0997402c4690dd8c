/*
 * A WebView that takes part in nested scrolling as a child. During a vertical drag, it offers the
 * movement to its nested parent before and after scrolling itself, and shifts a copied touch event
 * by however far the parent moved it. It also tells the nearest ScrollView or ViewPager, searched
 * up to five ancestors, not to intercept touches until the page is clamped horizontally. The clamp
 * flags from onOverScrolled feed back into onTouchEvent, and the two listeners hear whether nested
 * scrolling is active and when over-scrolling occurs.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.pellerex.ai.util.LogUtils;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public interface ScrollChangedListener {
        public void onScrollChanged(int l, int t,boolean clampedX, boolean clampedY);
    }

    public interface  NestedScrollListener {
        public void onNestedScrollActive(boolean active);
    }

    private int lastMotionY;
    private int nestedOffsetY;
    /**
     * Reused output arrays for the nested-scroll dispatches; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    private NestedScrollingChildHelper childHelper;
    private NestedScrollListener nestedScrollListener;
    private ScrollChangedListener scrollChangedListener;
    private boolean clampedX = false;
    private boolean clampedY = false;

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    public NestedScrollWebView(Context context) {
        super(withConfiguration(context));
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(withConfiguration(context), attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(withConfiguration(context), attrs, defStyleAttr);
        init();
    }

    /**
     * With a starting level of 4, it checks the parent and then up to four more ancestors,
     * returning the first ScrollView or ViewPager it finds, or null.
     */
    private ViewParent findScrollParent(View view, int level) {
        if (level < 0) {
            return null;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }

        if (parent instanceof ScrollView || parent instanceof ViewPager) {
            return parent;
        }

        return findScrollParent((View) parent, level - 1);
    }

    /**
     * On API 17 and later, the WebView is built on a context created from an empty Configuration
     * rather than on the caller's context; older versions use the given context.
     */
    private static Context withConfiguration(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    private void init() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        LogUtils.logVerbose("clampedX=" + clampedX + ",clampedY=" + clampedY);
        // Stored for the next touch move: horizontal clamping lets ancestors intercept again, and
        // vertical clamping turns the nested-scroll listener inactive.
        this.clampedX = clampedX;
        this.clampedY = clampedY;
        if(scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A copy is used so it can be shifted by the accumulated nested offset without changing
        // the original event, which other branches still pass through.
        MotionEvent trackedEvent = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);
        boolean result = false;
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no nested offset.
            nestedOffsetY = 0;
        }
        int eventY = (int) event.getY();
        trackedEvent.offsetLocation(0, nestedOffsetY);
        final int eventX = (int) event.getRawX();
        final int eventYRaw = (int) event.getRawY();

        ViewParent scrollParent = findScrollParent(this, 4);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clampedX = false;
                clampedY = false;
                lastMotionY = eventY;
                if(scrollParent != null) {
                    // Ancestors are stopped from intercepting at touch down, before any scroll
                    // direction is known.
                    scrollParent.requestDisallowInterceptTouchEvent(true);
                }
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL | ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up: a lastMotionY of 500 and an eventY
                // of 470 give 30.
                int deltaY = lastMotionY - eventY;
                if(nestedScrollListener != null) {
                    nestedScrollListener.onNestedScrollActive(!clampedY);
                }

                if(scrollParent != null) {
                    // Interception is allowed again only after the page reports a horizontal
                    // clamp, so a ViewPager can take over a swipe once the page hits its side
                    // edge.
                    scrollParent.requestDisallowInterceptTouchEvent(!clampedX);
                }

                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent's share comes off first; if the parent takes 10 of 30, the
                    // WebView is left with 20.
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                final int oldY = getScrollY();

                lastMotionY = eventY - scrollOffset[1];
                // Scroll position cannot go above 0, so at the top a delta of -30 gives dyConsumed
                // 0 and dyUnconsumed -30, which goes to the parent.
                final int newScrollY = Math.max(0, oldY + deltaY);
                final int dyConsumed = newScrollY - oldY;
                final int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    // If the parent moved this view on screen, the last position is shifted by the
                    // same amount so the next delta does not count that movement.
                    lastMotionY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The WebView scrolls by itself only when the parent neither consumed part of the
                // drag nor moved the view.
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    result = super.onTouchEvent(trackedEvent);
                    trackedEvent.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger down also ends nested scrolling and lets ancestors intercept
                // again.
                stopNestedScroll();
                if(scrollParent != null) {
                    scrollParent.requestDisallowInterceptTouchEvent(false);
                }
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    public void setNestedScrollListener(NestedScrollListener listener) {
        this.nestedScrollListener = listener;
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The listener hears active before the helper looks for a nested parent, whether or not
        // one accepts.
        if(nestedScrollListener != null) {
            nestedScrollListener.onNestedScrollActive(true);
        }
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if(nestedScrollListener != null) {
            // The listener hears inactive every time this is called, including on up, cancel and
            // second-finger events.
            nestedScrollListener.onNestedScrollActive(false);

        }
        childHelper.stopNestedScroll();
    }
}
