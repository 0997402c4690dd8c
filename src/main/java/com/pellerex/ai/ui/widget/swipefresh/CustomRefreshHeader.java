/*
 * Supplies the pull-to-refresh header for the smart refresh layout library, which drives it
 * through the RefreshHeader callbacks while it shows one image view from the inflated
 * refresh_header layout. While the user drags, onMoving scales a static image by the drag percent.
 * Once the percent reaches 1 it clears that image and resumes a looping FrameAnimator on the same
 * view, and the triggered flag limits that resume to once per crossing. onFinish pauses the
 * animator, clears the image and returns a short delay for the layout to wait before closing the
 * header.
 */
package com.pellerex.ai.ui.widget.swipefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pellerex.ai.R;
import com.pellerex.ai.databinding.RefreshHeaderBinding;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;

/**
 * 下拉刷新控件
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private RefreshHeaderBinding binding;
    private Context context;
    /**
     * Returned from onFinish as the delay in milliseconds that the refresh layout waits before
     * collapsing the header.
     */
    private int finishDelay = 100; // 加载完成延迟
    /**
     * Set once the drag reaches the full header height and the frame animation has been resumed.
     * It is cleared when the drag falls back below that height, when it returns to zero, or when
     * the refresh finishes.
     */
    private boolean triggered = false;
    private FrameAnimator animator;

    public CustomRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The layout is inflated without being attached to this LinearLayout, and its root is what
        // getView hands to the refresh layout.
        binding =  DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false));
        this.context = context;
        // 初始化图片序列帧
        animator = new FrameAnimator(context, binding.imageView, R.array.refresh_imgs, 15, true);
        animator.pause();
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        String s = "percent:"+percent;
        // A percent of 0 means the header is fully closed, so the animation stops and the static
        // image returns for the next pull.
        if (percent == 0) {
            if (animator != null) {
                if (!animator.isPaused()) {
                    animator.pause();
                }
            }
            triggered = false;//reset
            binding.imageView.setImageResource(R.drawable.refresh_header_img);
        }
        // Below full height the image grows with the drag, so percent 0.5 draws it at half size.
        // Dragging back under 1 also clears triggered, so crossing 1 again restarts the animation.
        if (percent < 1) {
            binding.imageView.setScaleX(percent);
            binding.imageView.setScaleY(percent);
            if (triggered) {
                //drag up
                triggered = false;
            }
        }

        if (percent >= 1 && !triggered) {
            //drag down
            //开始加载动画
            triggered = true;
            // Resource 0 clears the static drawable. The animator draws its frames as the view's
            // background, so they only show once the foreground image is gone. Resuming continues
            // from the frame where the animation was paused.
            binding.imageView.setImageResource(0);
            animator.resume();
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState){
            case PullDownToRefresh:
                // Entering the pull-down state puts the static image back in place of any cleared
                // one.
                binding.imageView.setImageResource(R.drawable.refresh_header_img);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The animator is paused and the image cleared, so the header is empty while it collapses
        // over finishDelay.
        if (animator != null) {
            if (!animator.isPaused()) {
                animator.pause();
            }
        }
        triggered = false;
        binding.imageView.setImageResource(0);
        return finishDelay;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }


    @NonNull
    @Override
    public View getView() {
        return binding.getRoot();
    }
}
