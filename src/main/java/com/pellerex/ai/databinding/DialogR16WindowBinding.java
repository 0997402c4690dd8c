/*
 * Declares the typed binding base for a window layout with no named child views; only the root is
 * held.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogR16WindowBinding extends ViewDataBinding {
  protected DialogR16WindowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
