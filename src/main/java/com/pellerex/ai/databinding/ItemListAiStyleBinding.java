/*
 * Holds the style cell's frame, preview image and name text as final public fields. A subclass
 * constructor gives them once from views found in the inflated layout, so callers can set them
 * without searching the view tree again.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A style of the AI style strip, framed while chosen (AIListStyleAdapter).
 */
public abstract class ItemListAiStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ImageView styleImage;

  @NonNull
  public final TextView styleName;

  protected ItemListAiStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, ImageView styleImage, TextView styleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.styleImage = styleImage;
    this.styleName = styleName;
  }
}
