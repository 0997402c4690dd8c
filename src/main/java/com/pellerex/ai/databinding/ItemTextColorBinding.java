/*
 * Holds the four views of a name colour row as public final fields: a RoundTextView swatch, two
 * image views and a title text view. Each is stored once, as given by the generated subclass.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.RoundTextView;

/**
 * A comment name colour, showing its gradient, the chosen mark, the lock and its title
 * (TextColorAdapter).
 */
public abstract class ItemTextColorBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView viewColor;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The two ImageView parameters differ only by position, iconView before imageView, so callers
   * must keep that order.
   */
  protected ItemTextColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView viewColor, ImageView iconView, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewColor = viewColor;
    this.iconView = iconView;
    this.imageView = imageView;
    this.textView = textView;
  }
}
