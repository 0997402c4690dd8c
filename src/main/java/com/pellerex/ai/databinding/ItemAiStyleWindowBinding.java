/*
 * Holds a row's LinearLayout root, a divider View and a TextView as public final fields, each
 * fixed in the constructor, with no variables bound.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A style category row in the style filter window (AIStyleWindowAdapter).
 */
public abstract class ItemAiStyleWindowBinding extends ViewDataBinding {
  /**
   * parent is the row's root view, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView textView;

  protected ItemAiStyleWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parent, View dividerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.dividerView = dividerView;
    this.textView = textView;
  }
}
