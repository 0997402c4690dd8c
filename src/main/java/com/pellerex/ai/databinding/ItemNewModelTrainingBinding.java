package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An image chosen for a new model: the image, its cover or size tag, the bottom action and the
 * remove button (NewModelTrainingAdapter).
 */
public abstract class ItemNewModelTrainingBinding extends ViewDataBinding {
  /**
   * A child whose id is parent, in slot 1. The row's root is a separate view, reached through
   * getRoot().
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final ImageView ivClose;

  /**
   * Parameter order must match the subclass's cast order. Views of the same type swapped there
   * would still compile.
   */
  protected ItemNewModelTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, ImageView ivImage, TextView tvTag, TextView tvBottom, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.ivImage = ivImage;
    this.tvTag = tvTag;
    this.tvBottom = tvBottom;
    this.ivClose = ivClose;
  }
}
