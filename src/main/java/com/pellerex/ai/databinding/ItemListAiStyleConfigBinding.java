/*
 * Holds a filter window cell's frame, image and name text as final public fields. A subclass
 * constructor passes them in once, from views found in the inflated layout, and they are never
 * reassigned.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A style of the style filter window, framed while chosen (AIStyleWindowConfigAdapter).
 */
public abstract class ItemListAiStyleConfigBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ImageView configImage;

  @NonNull
  public final TextView configName;

  protected ItemListAiStyleConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parent, ImageView configImage, TextView configName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.configImage = configImage;
    this.configName = configName;
  }
}
