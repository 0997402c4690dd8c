/*
 * Exposes the hint row's container as one final public field, set once by a subclass constructor
 * from the view found in the inflated layout.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The hint row that opens the works layout setting (LayoutWorksHintAdapter).
 */
public abstract class ItemLayoutWorksHintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected ItemLayoutWorksHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
