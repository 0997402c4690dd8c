package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Named by the binding mapper only; no code reads a view of it.
 */
public abstract class ItemDateWorkBinding extends ViewDataBinding {
  /**
   * Holds no views besides the root; the implementation passes a field count of 0.
   */
  protected ItemDateWorkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
