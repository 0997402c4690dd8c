/*
 * Holds the background layout, label and mark image of a download option row as final fields that
 * the adapter reads directly.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A download quality option, with the downloaded mark (DownloadPictureAdapter).
 */
public abstract class ItemDownloadPictureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * The views arrive already found and cast by the subclass; this constructor only stores them,
   * and the fields never change afterwards.
   */
  protected ItemDownloadPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, TextView textView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.textView = textView;
    this.imageView = imageView;
  }
}
