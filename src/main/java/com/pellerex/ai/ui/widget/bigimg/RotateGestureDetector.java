/*
 * Turns two-finger moves into rotation steps for a RotationListener. When a pointer goes down or
 * up leaving two pointers down, it records the slope of the line between the first two pointers.
 * Each later move computes the new slope, converts both slopes to degrees with atan, and reports
 * the difference with the pointers' midpoint as the focus.
 */
package com.pellerex.ai.ui.widget.bigimg;

import android.view.MotionEvent;

public class RotateGestureDetector
{
    private RotationListener listener;
    private float previousSlope;
    private float currentSlope;

    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;

    public RotateGestureDetector(RotationListener listener)
    {
        super();
        this.listener = listener;
    }

    private float computeSlope(MotionEvent event)
    {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void handleEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    // Because atan covers only -90 to 90 degrees, a line passing vertical makes
                    // the difference jump near 180. Steps larger than 120 are dropped, but the new
                    // slope is still kept as the reference.
                    double angle = Math.toDegrees(Math.atan(currentSlope))
                            - Math.toDegrees(Math.atan(previousSlope));
                    if(Math.abs(angle)<=120) {
                        listener.onRotate((float) angle, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    previousSlope = currentSlope;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2)
                    previousSlope = computeSlope(event);
                break;
        }
    }
}
