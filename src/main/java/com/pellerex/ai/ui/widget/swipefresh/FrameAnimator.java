/*
 * Plays a sequence of drawables, read from an array resource, as the background of one ImageView
 * by chaining postDelayed calls. Each posted runnable shows one frame and then posts the runnable
 * for the next frame. Four schedulers differ only in how they pick each delay, and the constructor
 * starts the fixed-interval one at frame 0. pause just sets a flag, and the next runnable to run
 * records its mode and frame index and breaks the chain. resume then restarts the recorded
 * scheduler at that index.
 */
package com.pellerex.ai.ui.widget.swipefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

public class FrameAnimator {
    private ImageView imageView;
    /**
     * Delay in milliseconds before each frame in the fixed and one-shot schedulers.
     */
    private int interval;
    private int[] frameIds;
    /**
     * Index of the final frame. Reaching it decides between looping back to frame 0 and ending.
     */
    private int lastIndex;
    private boolean repeat;
    private boolean finished; // 播放至指定尾元素时的标记
    private int overrideDuration; // 播放至指定尾元素后的新值
    private boolean paused; // 暂停标志
    /**
     * Selects the scheduler that resume restarts: 1 is scheduleWithOverride, 2 scheduleOneShot, 3
     * scheduleDurations and 4 scheduleFixed. The initial value 0 makes resume restart nothing.
     */
    private int pendingMode; // 要暂停时的状态：模式
    /**
     * The frame the stopped runnable was about to show. Resume starts from this frame, so none is
     * skipped.
     */
    private int pendingFrame; // 要暂停时的状态：当前序列帧索引
    private int[] frameDurations;
    private FrameAnimationListener listener;

    public FrameAnimator(Context context, ImageView imageView, int resId, int interval, boolean repeat) {
        this.imageView = imageView;
        this.interval = interval;
        // 加载序列帧
        frameIds = loadFrameIds(context, resId);
        // The array resource needs at least one entry, because the first runnable reads index 0.
        lastIndex = frameIds.length - 1;
        // 启动播放
        this.repeat = repeat;
        // Playback starts immediately, but the first frame appears only after one interval has
        // passed.
        scheduleFixed(0);
    }

    private int[] loadFrameIds(Context context, int resId) {
        TypedArray ta = context.getResources().obtainTypedArray(resId);
        int[] frameIds = new int[ta.length()];
        for(int n=0; n<frameIds.length; n++) {
            // An entry that holds no resource reference yields -1.
            frameIds[n] = ta.getResourceId(n, -1);
        }
        ta.recycle();
        return frameIds;
    }

    /**
     * 1.轮播间隔固定。
     */
    private void scheduleFixed(final int index)  {
        // Runnables are posted on the view's handler, so frames run one at a time on the UI
        // thread. The chain continues only while each runnable posts its successor.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pause flag is checked when the runnable runs, not when it is posted. A frame
                // already queued at pause time is therefore not shown, and its index is kept for
                // resume.
                if (paused) {
                    if (paused) {
                        pendingMode = 4;
                        pendingFrame = index;
                    }
                    return;
                }
                // 根据索引取出图片
                if (index == 0 && listener != null) {
                    listener.onFirstFrame();
                }
                imageView.setBackgroundResource(frameIds[index]);
                // With repeat set, the last frame posts frame 0 again, which loops without end.
                // Without repeat, the chain stops after the last frame.
                if (index == lastIndex) {
                    // 最后一张时循环播放/结束回调
                    if (repeat){
                        if (listener != null) {
                            listener.onLoopEnd();
                        }
                        scheduleFixed(0);
                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else {
                    // 未到最后一张时继续播放
                    scheduleFixed(index + 1);
                }
            }
        }, interval);
    }

    /**
     * 2.轮播间隔固定。可在序列帧结束时更改间隔。
     */
    private void scheduleOneShot(final int index)  {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused){
                    if (paused) {
                        pendingMode = 2;
                        pendingFrame = index;
                    }
                    return;
                }
                finished = false;
                // 根据索引取出图片
                if (index == 0 && listener != null) {
                    listener.onFirstFrame();
                }
                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastIndex) {
                    // 最后一张时至指定尾元素停止,并重新开始轮播
                    if (listener != null) {
                        listener.onLoopEnd();
                    }
                    finished = true;
                    scheduleOneShot(0);
                } else {
                    // 未到最后一张时继续播放
                    scheduleOneShot(index + 1);
                }
            }
        }, finished ? overrideDuration > 0 ? overrideDuration : interval : interval);
    }

    /**
     * 3.轮播间隔不固定，使用动态间隔数组frameDurations。
     */
    private void scheduleDurations(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingMode = 3;
                        pendingFrame = index;
                    }
                    return;
                }
                // 根据索引取出图片
                if (index == 0 && listener != null) {
                    listener.onFirstFrame();
                }
                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastIndex) {
                    // 最后一张时循环播放
                    if (repeat){
                        if (listener != null) {
                            listener.onLoopEnd();
                        }
                        scheduleDurations(0);
                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else {
                    // 未到最后一张时继续播放
                    scheduleDurations(index + 1);
                }
            }
        }, frameDurations[index]);
    }

    /**
     * 4.轮播间隔使用frameDurations，播放至序列帧结束后可通过overrideDuration锁定间隔时间。
     */
    private void scheduleWithOverride(final int index)  {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused){
                    pendingMode = 1;
                    pendingFrame = index;
                    return;
                }
                // 根据索引取出图片
                if (index == 0 && listener != null) {
                    listener.onFirstFrame();
                }
                imageView.setBackgroundResource(frameIds[index]);
                if (index == lastIndex) {
                    // 最后一张时至指定尾元素停止,并重新开始轮播
                    if (listener != null) {
                        listener.onLoopEnd();
                    }
                    finished = true;
                    scheduleWithOverride(0);
                } else {
                    // 未到最后一张时继续播放
                    scheduleWithOverride(index + 1);
                }
            }
        }, finished ? overrideDuration > 0 ? overrideDuration : frameDurations[index] : frameDurations[index]);
    }

    /**
     * 当前是否暂停中
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 暂停序列帧播放
     */
    public void pause() {
        // Only sets the flag. A runnable already posted still fires, records its place and stops.
        paused = true;
    }

    /**
     * 恢复序列帧播放
     */
    public void resume() {
        // 若未暂停则不需要任何操作
        if(!paused) return;
        // 若已暂停需要按照暂停时的序列帧索引和模式重启
        paused = false;
        // Restarts the recorded scheduler from the stored frame.
        switch (pendingMode) {
            case 1:
                scheduleWithOverride(pendingFrame);
                break;
            case 2:
                scheduleOneShot(pendingFrame);
                break;
            case 3:
                scheduleDurations(pendingFrame);
                break;
            case 4:
                scheduleFixed(pendingFrame);
                break;
            default:
                break;
        }
    }

    /**
     * onFirstFrame fires when frame 0 is shown, and onLoopEnd when the last frame is shown and
     * play continues. onAnimationEnd fires when a non-repeating fixed or duration run shows its
     * last frame.
     */
    public interface FrameAnimationListener {
        void onFirstFrame();

        void onLoopEnd();

        void onAnimationEnd();
    }
}
