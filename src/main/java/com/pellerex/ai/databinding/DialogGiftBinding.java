/*
 * Declares the typed binding base for a dialog layout with no named child views, holding only the
 * inherited root.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogGiftBinding extends ViewDataBinding {
  protected DialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
