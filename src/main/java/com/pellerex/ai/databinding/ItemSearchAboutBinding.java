/*
 * Holds the five views of a search suggestion row as public final fields. The generated subclass
 * finds them by id and passes them to the constructor in slot order, and the super call hands the
 * root and local field count to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.DarkModeImageView;

/**
 * A search suggestion: picture or avatar, name and kind, with a divider before each new kind
 * (SearchSuggestAdapter).
 */
public abstract class ItemSearchAboutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DarkModeImageView darkModeImageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Arguments must arrive in this exact order. Each one is stored as given, and nothing is read
   * from any view here.
   */
  protected ItemSearchAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout constraintLayout, DarkModeImageView darkModeImageView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.constraintLayout = constraintLayout;
    this.darkModeImageView = darkModeImageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
