/*
 * A state view for lists, built in code as a centred vertical stack of spinner, message and retry
 * link. Each public show method makes the whole view visible and chooses the spinner, text and
 * retry link for its state. Only the error and no-network states show the retry link, whose taps
 * go to the listener given to setRetryClickListener. No method here hides the view again.
 */
package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的异常状态页：加载中、空数据、加载失败、无网络。失败与无网络时显示“重新加载”，点击交给setRetryClickListener的监听
 */
public class ExceptionView extends LinearLayout {

    /**
     * Shown by showEmpty until setEmptyTxt replaces it.
     */
    private static final String DEFAULT_EMPTY = "暂无数据";

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView retryView;
    private String emptyTxt = DEFAULT_EMPTY;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context);
        // A fixed 36 dp spinner, shown only in the loading state.
        addView(progressBar, new LayoutParams(dp(36), dp(36)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryView = new TextView(context);
        retryView.setText("重新加载");
        retryView.setTextColor(Color.parseColor("#3539CA"));
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryView.setPadding(dp(16), dp(8), dp(16), dp(8));
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The spinner and retry link start hidden and the message empty, but the view itself is
        // not hidden here.
        progressBar.setVisibility(GONE);
        retryView.setVisibility(GONE);
    }

    private int dp(float value) {
        // The result is truncated, not rounded; for example, 36 dp at density 1.33 gives 47.88, so
        // 47 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * All four states go through here, so each call resets every child and nothing from the
     * previous state remains.
     */
    private void show(boolean loading, String message, boolean retry) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        retryView.setVisibility(retry ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(true, "加载中…", false);
    }

    public void showEmpty() {
        // emptyTxt is read at call time, so setEmptyTxt must come first to take effect; a null
        // text shows an empty message.
        show(false, emptyTxt, false);
    }

    public void showError() {
        show(false, "加载失败", true);
    }

    public void showNoNetwork() {
        show(false, "网络连接失败，请检查网络", true);
    }

    /**
     * The text showEmpty shows, e.g. a search's "nothing found for …".
     */
    public void setEmptyTxt(String emptyTxt) {
        this.emptyTxt = emptyTxt;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        // Only the retry link gets the listener, so taps elsewhere on the view do nothing.
        retryView.setOnClickListener(listener);
    }
}
