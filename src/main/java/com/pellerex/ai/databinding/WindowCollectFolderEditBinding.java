/*
 * Adds no view fields; the protected constructor only passes the component, root and observable
 * field count to ViewDataBinding.
 */
package com.pellerex.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WindowCollectFolderEditBinding extends ViewDataBinding {
  protected WindowCollectFolderEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
