/*
 * Holds the two views of the video play layout, each under two field names.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final VideoView videoPlayer;
    /** The names VideoPlayActivity reads: the close image and the player. */
    @NonNull
    public final ImageView iv;
    @NonNull
    public final VideoView videoplayer;

    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageView,VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        // coverImage and iv point to the same ImageView, and videoPlayer and videoplayer to the
        // same player VideoView, so either name reaches one object.
        this.coverImage = imageView;
        this.videoPlayer = videoView;
        this.iv = imageView;
        this.videoplayer = videoView;
    }
}
