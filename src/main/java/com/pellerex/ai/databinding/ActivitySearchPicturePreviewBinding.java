/*
 * Holds final public references to four views of one layout: a TextView btnConfirm, a
 * CropImageView, an ImageView ivAppComBack and a FrameLayout toolbarLayout. A subclass finds these
 * views and passes them to the protected constructor, which stores them.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.CropImageView;

public abstract class ActivitySearchPicturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final ImageView ivAppComBack;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Each argument has a different type, so an argument passed in the wrong position fails at
   * compile time unless it is passed as a common supertype.
   */
  protected ActivitySearchPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm,
      CropImageView cropView,
      ImageView ivAppComBack,
      FrameLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cropView = cropView;
    this.ivAppComBack = ivAppComBack;
    this.toolbarLayout = toolbarLayout;
  }
}
