/*
 * Exposes a single named LinearLayout, llParent, as a final field that the protected constructor
 * sets after passing its other arguments to the parent.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ModelPopMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  protected ModelPopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
  }
}
