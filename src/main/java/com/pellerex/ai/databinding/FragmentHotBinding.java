/*
 * Abstract data binding for a layout that exposes one view, a FrameLayout; the subclass passes
 * that view in and this class keeps it as frameLayout.
 */
package com.pellerex.ai.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHotBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected FragmentHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
