/*
 * Exposes two ImageViews, one for the animation and one for going back, as public final fields.
 * The protected constructor assigns them once after ViewDataBinding is set up.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGifBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView ivBack;

  protected ActivityGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gifImage,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifImage = gifImage;
    this.ivBack = ivBack;
  }
}
