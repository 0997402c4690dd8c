/*
 * Base for a binding that exposes no view fields, only passing the binding component, root view
 * and observed-field count up to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WindowSharePhotoBinding extends ViewDataBinding {
  protected WindowSharePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
