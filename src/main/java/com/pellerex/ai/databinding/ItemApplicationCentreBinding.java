/*
 * Exposes the views of one application-centre tile as fields: the root and an inner frame layout,
 * two image views and the title text. The Impl subclass finds them and passes them in. rootLayout
 * receives the root view itself, the same view getRoot returns.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A square tile of the application centre (ApplicationCentreAdapter): cover, name and a "new"
 * badge.
 */
public abstract class ItemApplicationCentreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView titleText;

  protected ItemApplicationCentreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, FrameLayout parent, ImageView firstImageView,
      ImageView secondImageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.parent = parent;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.titleText = titleText;
  }
}
