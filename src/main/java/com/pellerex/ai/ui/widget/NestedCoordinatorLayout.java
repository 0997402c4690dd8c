/*
 * A CoordinatorLayout that, besides being a nested scroll parent for its children, also acts as a
 * nested scroll child of its own ancestors. Each nested callback from a descendant first goes
 * through the CoordinatorLayout's own behaviors and is then passed up through a
 * NestedScrollingChildHelper. The helper is created in every constructor before nested scrolling
 * is enabled, because setNestedScrollingEnabled here delegates to it.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    private NestedScrollingChildHelper helper;

    public NestedCoordinatorLayout(Context context) {
        super(context);
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx,  dy,  consumed,  offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed,  dyConsumed,  dxUnconsumed,  dyUnconsumed,  offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A fling counts as consumed if either this layout or the outer parent consumes it.
        boolean value = super.onNestedFling(target, velocityX, velocityY, consumed);
        return dispatchNestedFling(velocityX, velocityY, consumed) || value;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean ret = super.onNestedPreFling(target, velocityX, velocityY);
        return dispatchNestedPreFling(velocityX, velocityY) || ret;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Row 0 collects what this layout's behaviors consume and row 1 what the outer parent
        // consumes. Both receive the full dx and dy rather than the remainder.
        final int [][]nestedScrollingParentConsumed = new int[2][2];
        super.onNestedPreScroll(target, dx, dy, nestedScrollingParentConsumed[0]);
        dispatchNestedPreScroll(dx, dy, nestedScrollingParentConsumed[1], null);
        // The reported consumption is the sum of both rows: if the behaviors take 30 of a dy of 50
        // and the outer parent takes 20, the child sees 50 consumed.
        consumed[0] = nestedScrollingParentConsumed[0][0] + nestedScrollingParentConsumed[1][0];
        consumed[1] = nestedScrollingParentConsumed[0][1] + nestedScrollingParentConsumed[1][1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The outer parent gets the child's consumed and unconsumed amounts unchanged, without
        // subtracting what this layout's behaviors used.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean value = super.onStartNestedScroll(child, target, axes);
        // This accepts the nested scroll if either its behaviors or an outer parent do, so it
        // keeps getting callbacks when only the outer parent wants them.
        return startNestedScroll(axes)|| value;
    }

    @Override
    public void onStopNestedScroll (View target) {
        super.onStopNestedScroll(target);
        // Ending the child's nested scroll here also ends this layout's own nested scroll with its
        // ancestor.
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }
}
