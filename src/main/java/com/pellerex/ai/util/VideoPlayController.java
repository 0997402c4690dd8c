/*
 * A player controller whose controls are built in code: initControlComponents adds one
 * PlayControlView, which the player's ControlWrapper drives through the IControlComponent
 * callbacks with play-state changes and progress updates. Taps and gestures go through
 * GestureVideoController, except that with singleTapConfirmedPause set a confirmed single tap
 * toggles playback. The view's play button and seek bar call back into the wrapper to toggle play
 * and to seek.
 */
package com.pellerex.ai.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放控制器：标题、播放/暂停按钮、加载中提示和（点播时）进度条，手势沿用GestureVideoController
 */
public class VideoPlayController extends GestureVideoController {

    /**
     * Read on every confirmed single tap; false keeps the library's default tap handling.
     */
    private boolean singleTapConfirmedPause;

    public VideoPlayController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // the controls are built in code
        return 0;
    }

    /**
     * Adds the controls: the title (when not empty), the play button, the loading spinner and,
     * unless the stream is live, a seek bar.
     */
    public void initControlComponents(String title, boolean isLive) {
        addControlComponent(new PlayControlView(getContext(), title, isLive));
    }

    /**
     * When set, a single tap pauses or resumes instead of showing or hiding the controls.
     */
    public void setSingleTapConfirmedPause(boolean pause) {
        this.singleTapConfirmedPause = pause;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // mControlWrapper is null until the controller is attached to a player, and the tap then
        // falls to the default handling. Returning true consumes the tap.
        if (singleTapConfirmedPause && mControlWrapper != null) {
            mControlWrapper.togglePlay();
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }

    /**
     * The controls overlay: the title at the top, the play button and spinner stacked in the
     * centre, and the seek bar at the bottom. Its only own state is the tracking flag.
     */
    private static class PlayControlView extends FrameLayout implements IControlComponent {
        private final TextView playButton;
        private final ProgressBar loading;
        private final SeekBar seekBar;
        private ControlWrapper controlWrapper;
        /**
         * True while the user drags the seek bar, so progress updates don't move the thumb under
         * the finger.
         */
        private boolean tracking;

        PlayControlView(Context context, String title, boolean isLive) {
            super(context);
            // 12 dp in pixels, used as the padding of the title and of the seek bar.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            if (title != null && !title.isEmpty()) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.WHITE);
                titleView.setPadding(padding, padding, padding, padding);
                addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
            playButton = new TextView(context);
            playButton.setTextColor(Color.WHITE);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            playButton.setText("▶");
            playButton.setOnClickListener(v -> {
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            });
            addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loading = new ProgressBar(context);
            loading.setVisibility(GONE);
            addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            seekBar = new SeekBar(context);
            seekBar.setPadding(padding, padding, padding, padding);
            // For live streams it is still created but hidden, so seekBar is never null in the
            // callbacks below.
            seekBar.setVisibility(isLive ? GONE : VISIBLE);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    tracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    tracking = false;
                    if (controlWrapper != null) {
                        // Seeks to the thumb's position, in the same units that setProgress sets
                        // as duration and position.
                        controlWrapper.seekTo(bar.getProgress());
                    }
                }
            });
            addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
            this.controlWrapper = controlWrapper;
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
            // Alpha rather than visibility hides the seek bar with the other controls while
            // keeping its place in the layout.
            seekBar.setAlpha(isVisible ? 1f : 0f);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Example: STATE_BUFFERING shows the spinner and hides the button; STATE_PAUSED shows
            // the ▶ button; STATE_ERROR shows the button with the failure text.
            boolean busy = playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING;
            loading.setVisibility(busy ? VISIBLE : GONE);
            playButton.setVisibility(busy || playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED ? GONE : VISIBLE);
            playButton.setText(playState == VideoView.STATE_ERROR ? "播放失败" : "▶");
            if (playState == VideoView.STATE_PLAYING && controlWrapper != null) {
                // Starts the wrapper's periodic progress updates, which arrive in setProgress.
                controlWrapper.startProgress();
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
            // Skipped while the user drags and while the duration is still 0. The max is reset on
            // each update, so it follows the latest duration.
            if (!tracking && duration > 0) {
                seekBar.setMax(duration);
                seekBar.setProgress(position);
            }
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
