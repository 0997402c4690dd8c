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
import com.scwang.smart.refresh.layout.a.d;
import com.scwang.smart.refresh.layout.a.e_2;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.b;

import java.text.SimpleDateFormat;

/**
 * 下拉刷新控件
 */
public class CustomRefreshHeader extends LinearLayout implements d {

    private RefreshHeaderBinding binding;
    private Context context;
    private int finishDelay = 100; // 加载完成延迟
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
    public void q(@NonNull e_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void p(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        String s = "percent:"+percent;
        if (percent == 0) {
            if (animator != null) {
                if (!animator.isPaused()) {
                    animator.pause();
                }
            }
            triggered = false;//reset
            binding.imageView.setImageResource(R.drawable.refresh_header_img);
        }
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
            binding.imageView.setImageResource(0);
            animator.resume();
        }
    }

    @Override
    public void r(f_2 refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState){
            case PullDownToRefresh:
                binding.imageView.setImageResource(R.drawable.refresh_header_img);
                break;
            default:
                break;
        }
    }

    @Override
    public int o(f_2 layout, boolean success) {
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
    public boolean g() {
        return false;
    }


    @Override
    public void a(@NonNull f_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public void s(f_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public void d(float percent, int offset, int height) {

    }

    @Override
    @NonNull
    public b getSpinnerStyle() {
        return b.Translate;
    }


    @NonNull
    @Override
    public View getView() {
        return binding.getRoot();
    }
}
