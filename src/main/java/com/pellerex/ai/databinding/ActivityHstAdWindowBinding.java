/*
 * Holds final references to four views of one layout, set once by the protected constructor from
 * the view tree a subclass maps.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHstAdWindowBinding extends ViewDataBinding {
  /**
   * In ActivityHstAdWindowBindingImpl this argument is bindings[0], the root view itself, so
   * frameLayout and the binding's root are the same object.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected ActivityHstAdWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout,
      ImageView ivAd,
      ImageView ivClose,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
  }
}
