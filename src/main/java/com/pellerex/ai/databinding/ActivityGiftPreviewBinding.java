/*
 * Holds direct references to twelve views of one layout, so callers reach them as fields instead
 * of looking them up by id. A subclass resolves each view and hands it to the protected
 * constructor, which stores it once. The fields are final and marked non-null, so they stay fixed
 * for the binding's lifetime.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.bigimg.PhotoView;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityGiftPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final PhotoView ivPreview;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvLockTip;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView typeTag;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable fields. ActivityGiftPreviewBindingImpl passes 0 here because it observes nothing.
   */
  protected ActivityGiftPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar,
      TextView button,
      FrameLayout flContainer,
      PhotoView ivPreview,
      ImageView ivReturn,
      RelativeLayout titleBar,
      TextView tvDefinition,
      TextView tvLockTip,
      TextView tvSize,
      TextView tvTitle,
      TextView typeTag,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.button = button;
    this.flContainer = flContainer;
    this.ivPreview = ivPreview;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.tvDefinition = tvDefinition;
    this.tvLockTip = tvLockTip;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.typeTag = typeTag;
    this.videoView = videoView;
  }
}
