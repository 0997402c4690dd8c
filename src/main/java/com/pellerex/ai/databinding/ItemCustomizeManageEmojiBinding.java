package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A custom emoji in the manage grid, with its selection mark and the cover shown while it is
 * selected (CustomizeEmojiManageAdapter).
 */
public abstract class ItemCustomizeManageEmojiBinding extends ViewDataBinding {
  /**
   * The root FrameLayout, from slot 0; the other three come from ids.
   */
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView roundImageView;

  /**
   * A plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView imageView;

  protected ItemCustomizeManageEmojiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout item, ImageView roundImageView, View view,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.roundImageView = roundImageView;
    this.view = view;
    this.imageView = imageView;
  }
}
