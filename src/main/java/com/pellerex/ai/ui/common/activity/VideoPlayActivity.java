/*
 * Plays one video on its own screen from the "url" intent extra. initView sets a black status bar
 * and a 300 ms enter and exit transition, closes at once when the URL is empty, and otherwise
 * attaches a VideoPlayController and starts playback. The pause, resume and destroy callbacks
 * pause, resume and release the player, and Back goes to the player first.
 */
package com.pellerex.ai.ui.common.activity;

import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.base.BaseViewModel;
import com.pellerex.ai.base.BasesActivity;
import com.pellerex.ai.databinding.ActivityVideoPlayBinding;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.VideoPlayController;

public class VideoPlayActivity extends BasesActivity<ActivityVideoPlayBinding, BaseViewModel> {

    @Override
    protected int loadViewLayout(Bundle bundle) {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .init();
        // Clip, transform, bounds and fade changes run together for 300 ms both when the screen
        // opens and when it closes.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeClipBounds());
        transitionSet.addTransition(new ChangeTransform());
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade());
        transitionSet.setDuration(300);
        getWindow().setEnterTransition(transitionSet);
        getWindow().setExitTransition(transitionSet);
        String videoUrl = getIntent().getStringExtra("url");
        // A null or empty URL closes the screen before the player is given anything.
        if (StringUtils2.isEmpty(videoUrl)) {
            finish();
            return;
        }
        // Tapping iv closes the screen; the plain listener is wrapped in TrackingClickListener.
        binding.iv.setOnClickListener(new TrackingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        binding.videoplayer.setUrl(videoUrl);
        VideoPlayController videoPlayController = new VideoPlayController(this);
        videoPlayController.initControlComponents("", false);
        binding.videoplayer.setVideoController(videoPlayController);
        binding.videoplayer.start();
    }

    @Override
    public void onBackPressed() {
        // The activity handles Back only when the player's onBackPressed returns false.
        if (!binding.videoplayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player when the screen goes away, including the early finish
        // taken when the URL is empty.
        binding.videoplayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoplayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoplayer.resume();
    }
}
