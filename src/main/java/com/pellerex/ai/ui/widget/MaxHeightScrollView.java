/*
 * Limits a ScrollView's height to a maximum read from the maxHeightScroll attribute or set in
 * code, letting content beyond it scroll. onMeasure replaces the height spec with an AT_MOST cap
 * whenever the maximum is positive.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pellerex.ai.R;

/**
 * @Description: 最大高度Scrollview
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // A missing attribute keeps the default 0, and match_parent or wrap_content come back
        // negative, so in all three cases the view measures normally.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeightScroll, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // With a 300 px cap, 500 px of content gives a 300 px view that scrolls, while 200 px
            // of content gives 200 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // The new value is used on the next measure pass.
        this.maxHeight = maxHeight;
    }
}
