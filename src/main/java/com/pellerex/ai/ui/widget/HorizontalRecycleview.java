package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleview extends RecyclerView {
    private float downX;
    private float downY;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    public HorizontalRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each event first blocks parent interception, so the parent only regains it on a MOVE whose
     * ratio test below passes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //    此方法是所有事件的第一入口，先禁止父级截获事件。
        getParent().requestDisallowInterceptTouchEvent(true);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;//手指按下的x坐标
                downY = y;//手指按下的y坐标
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x) - Math.abs(downX);//移动的x坐标
                float deltaY = Math.abs(y) - Math.abs(downY);//移动的y坐标
                // With deltaX at 0 the ratio is Infinity or NaN; Infinity passes this test and
                // releases the parent, NaN fails it, so the parent stays blocked.
                if (Math.abs(deltaY) / Math.abs(deltaX) > 1) {//纵向移动多于横向时放开父级截获
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
