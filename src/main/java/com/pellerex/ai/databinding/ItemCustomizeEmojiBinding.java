/*
 * Gives adapter code typed access to the two views of an emoji cell: the FrameLayout root and the
 * ImageView inside it, each filled once by the Impl class.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A custom emoji cell; the first cell is the manage button (CustomizeEmojiAdapter).
 */
public abstract class ItemCustomizeEmojiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView emojiImage;

  protected ItemCustomizeEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout item, ImageView emojiImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.emojiImage = emojiImage;
  }
}
