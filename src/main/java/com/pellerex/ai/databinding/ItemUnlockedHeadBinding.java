/*
 * Keeps the avatar's DarkModeImageView as a public final field, set once in the constructor from
 * the view the generated subclass found, after the super call hands the root to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.ui.widget.DarkModeImageView;

/**
 * An avatar of a user who unlocked a content (UnlockedHeadAdapter).
 */
public abstract class ItemUnlockedHeadBinding extends ViewDataBinding {
  @NonNull
  public final DarkModeImageView darkModeImageView;

  protected ItemUnlockedHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DarkModeImageView darkModeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkModeImageView = darkModeImageView;
  }
}
