/*
 * Holds the two image views of one strip cell as final public fields. A subclass constructor fills
 * them once from views found in the inflated layout, so callers can reach them without searching
 * the view tree again.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.DarkModeImageView;

/**
 * A square work cover of a horizontal strip (ImageAdapter), over its colour placeholder.
 */
public abstract class ItemImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final DarkModeImageView secondaryImage;

  protected ItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView primaryImage, DarkModeImageView secondaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }
}
